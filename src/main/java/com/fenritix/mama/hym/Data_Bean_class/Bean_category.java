/*
 * Gson maps the JSON's result.products array into Result and then into ProductDetail objects;
 * callers reach the page through getResult().getProducts().
 */
package com.fenritix.mama.hym.Data_Bean_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of listPromotionProduct and listHotProducts: the products of one page under "result".
 */
public class Bean_category {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

    /**
     * Static, so Gson can create it without an outer Bean_category instance.
     */
    public static class Result {

        /**
         * Stays null when the response lacks this key.
         */
        @SerializedName("products")
        @Expose
        private List<ProductDetail> products = null;

        public List<ProductDetail> getProducts() {
            return products;
        }
    }
}
