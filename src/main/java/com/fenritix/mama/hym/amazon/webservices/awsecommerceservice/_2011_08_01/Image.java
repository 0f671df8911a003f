/*
 * Holds only the address of one item image.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * An image of an item.
 */
public class Image {
    public String url;
}
