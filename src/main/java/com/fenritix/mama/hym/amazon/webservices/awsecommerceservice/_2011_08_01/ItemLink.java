/*
 * Pairs a link's description with its address.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * One link of an item, e.g. "All Customer Reviews".
 */
public class ItemLink {
    public String description;
    public String url;
}
