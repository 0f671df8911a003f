/*
 * Maps a search answer's "ack" status and its searchResult array, both JSON arrays; either list is
 * null when its key is absent, so callers should check before reading.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search_FindItemsByCategoryResponse {

    @SerializedName("ack")
    @Expose
    private List<String> ack;

    @SerializedName("searchResult")
    @Expose
    private List<Search_SearchResult> searchResult;

    public List<String> getAck() {
        return ack;
    }

    public List<Search_SearchResult> getSearchResult() {
        return searchResult;
    }

}
