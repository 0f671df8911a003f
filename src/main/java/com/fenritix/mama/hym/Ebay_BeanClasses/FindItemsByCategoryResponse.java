/*
 * Holds the answer's searchResult array; Gson leaves it null when that key is missing.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindItemsByCategoryResponse {

    @SerializedName("searchResult")
    @Expose
    private List<SearchResult> searchResult;

    public List<SearchResult> getSearchResult() {
        return searchResult;
    }

}
