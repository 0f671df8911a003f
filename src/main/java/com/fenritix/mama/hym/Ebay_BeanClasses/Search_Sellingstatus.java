/*
 * Gson reads the "currentPrice" array of a selling status into currentPrice, which stays null when
 * the answer lacks that key.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search_Sellingstatus {

    @SerializedName("currentPrice")
    @Expose
    private List<Search_CurrentPrice> currentPrice;

    public List<Search_CurrentPrice> getCurrentPrice() {
        return currentPrice;
    }

}
