/*
 * Pairs the name of a text's source with the text itself.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * One editorial text about an item, e.g. the source "Product Description".
 */
public class EditorialReview {
    public String source;
    public String content;
}
