/*
 * Gson model for one entry of a promotion links response, holding the url and promotionUrl strings
 * read from JSON keys of the same names.
 */
package com.fenritix.mama.hym.Data_Bean_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PramotionUrl {


    /**
     * Expose takes effect only when Gson is built with excludeFieldsWithoutExposeAnnotation; a
     * plain new Gson() ignores it.
     */
    @SerializedName("promotionUrl")
    @Expose
    private String promotionUrl;
    @SerializedName("url")
    @Expose
    private String url;

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
