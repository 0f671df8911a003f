/*
 * Holds public static endpoint strings: four promotion API base paths that share one prefix and
 * differ only in the final method segment, plus a store listing link used for sharing. Note that
 * baseUrl and baseurl differ only in letter case.
 */
package com.fenritix.mama.hym.Const_Var;

public class Url {
    public static String baseUrl = "https://gw.api.alibaba.com/openapi/param2/2/portals.open/api.listPromotionProduct/";
    public static String baseurl = "https://gw.api.alibaba.com/openapi/param2/2/portals.open/api.getPromotionLinks/";
    public static String baseurldes = "https://gw.api.alibaba.com/openapi/param2/2/portals.open/api.listPromotionCreative/";
    public static String hotbaseUrl = "https://gw.api.alibaba.com/openapi/param2/2/portals.open/api.listHotProducts/";
    public  static String SHARE_URL="https://play.google.com/store/apps/details?id=com.hymproject.main&hl=en";
}
