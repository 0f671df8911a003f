/*
 * Holds an item's title and its list price, the middle step of the price fallback.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * The descriptive attributes of an item.
 */
public class ItemAttributes {
    public String title;
    public Price listPrice;
}
