/*
 * Holds one image set, of which only largeImage is kept.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * One set of an item's images; the app shows the large one.
 */
public class ImageSet {
    public Image largeImage;
}
