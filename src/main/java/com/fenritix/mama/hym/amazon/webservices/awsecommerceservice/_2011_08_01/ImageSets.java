/*
 * Wraps the list of image sets belonging to one item.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * The image sets of an item.
 */
public class ImageSets {
    public List<ImageSet> imageSet;
}
