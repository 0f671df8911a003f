/*
 * Holds the public, mutable base address of the eBay Finding service.
 */
package com.fenritix.mama.hym.Ebay_Constant_var;

public class Ebay_Url {
    public static String ebaybaseUrl = "https://svcs.ebay.com/services/search/FindingService/";
}
