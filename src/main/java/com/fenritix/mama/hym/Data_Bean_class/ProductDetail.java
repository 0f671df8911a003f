/*
 * Gson model for one product, mapped from JSON keys of the same names. Gson also writes it back
 * out when the favorites and recent lists are saved. Every field, prices and scores included, is
 * kept as a String, so any numeric use needs parsing. productUrl is the identity the preference
 * stores compare, ignoring case, when finding or removing an entry.
 */
package com.fenritix.mama.hym.Data_Bean_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetail {

    /**
     * This is a single String, so parsing fails if the JSON value under this key is an array.
     */
    @SerializedName("allImageUrls")
    @Expose
    private String allImageUrls;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * If this is null on the product passed to removeFavorite or isContaint, the call throws
     * NullPointerException. A null on a stored entry simply never matches.
     */
    @SerializedName("productUrl")
    @Expose
    private String productUrl;
    @SerializedName("productTitle")
    @Expose
    private String productTitle;
    @SerializedName("evaluateScore")
    @Expose
    private String evaluateScore;
    @SerializedName("volume")
    @Expose
    private String volume;
    /**
     * Gson also accepts JSON numbers for String fields and stores them as their text, so a numeric
     * price still parses here.
     */
    @SerializedName("salePrice")
    @Expose
    private String salePrice;

    public String getAllImageUrls() {
        return allImageUrls;
    }

    public void setAllImageUrls(String allImageUrls) {
        this.allImageUrls = allImageUrls;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public void setEvaluateScore(String evaluateScore) {
        this.evaluateScore = evaluateScore;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

}
