/*
 * Gson root for a keyword search response. The findItemsByKeywordsResponse key maps to a JSON
 * array of Search_FindItemsByCategoryResponse objects, and the field stays null when that key is
 * missing.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Search_Example {

    @SerializedName("findItemsByKeywordsResponse")
    @Expose
    private List<Search_FindItemsByCategoryResponse> findItemsByKeywordsResponse = null;

    public List<Search_FindItemsByCategoryResponse> getFindItemsByKeywordsResponse() {
        return findItemsByKeywordsResponse;
    }

    public void setFindItemsByKeywordsResponse(List<Search_FindItemsByCategoryResponse> findItemsByKeywordsResponse) {
        this.findItemsByKeywordsResponse = findItemsByKeywordsResponse;
    }

}
