/*
 * Gson reads the "item" array of a search answer into item; getItem returns that list, or null
 * when the key is absent.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search_SearchResult {

    @SerializedName("item")
    @Expose
    private List<Ebay_Item> item;

    public List<Ebay_Item> getItem() {
        return item;
    }

}
