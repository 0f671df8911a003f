/*
 * Keeps the price text from the "__value__" key as a String, with no parsing.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Search_CurrentPrice {

    @SerializedName("__value__")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

}
