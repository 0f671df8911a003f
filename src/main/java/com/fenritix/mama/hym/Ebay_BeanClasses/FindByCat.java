/*
 * Gson root for a find-items-by-category response, whose top-level key holds a JSON array of
 * FindItemsByCategoryResponse objects rather than a single object.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindByCat {

    /**
     * Stays null when the key is missing from the JSON.
     */
    @SerializedName("findItemsByCategoryResponse")
    @Expose
    private List<FindItemsByCategoryResponse> findItemsByCategoryResponse = null;

    public List<FindItemsByCategoryResponse> getFindItemsByCategoryResponse() {
        return findItemsByCategoryResponse;
    }

    public void setFindItemsByCategoryResponse(List<FindItemsByCategoryResponse> findItemsByCategoryResponse) {
        this.findItemsByCategoryResponse = findItemsByCategoryResponse;
    }

}
