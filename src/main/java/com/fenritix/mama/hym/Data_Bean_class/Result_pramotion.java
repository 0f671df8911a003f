/*
 * Gson model for a promotion link result: the list of PramotionUrl entries plus the reported total
 * count.
 */
package com.fenritix.mama.hym.Data_Bean_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result_pramotion {

    /**
     * Stays null when the JSON lacks promotionUrls, so callers must check it before iterating.
     */
    @SerializedName("promotionUrls")
    @Expose
    private List<PramotionUrl> promotionUrls = null;
    /**
     * This is an Integer, not an int, so an absent totalResults reads as null, and unboxing it
     * would throw.
     */
    @SerializedName("totalResults")
    @Expose
    private Integer totalResults;

    public List<PramotionUrl> getPromotionUrls() {
        return promotionUrls;
    }

    public void setPromotionUrls(List<PramotionUrl> promotionUrls) {
        this.promotionUrls = promotionUrls;
    }

    public Integer getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(Integer totalResults) {
        this.totalResults = totalResults;
    }

}
