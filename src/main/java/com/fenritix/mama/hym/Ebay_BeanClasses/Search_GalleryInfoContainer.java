/*
 * Empty class with no fields, so Gson maps any JSON object here to a bare instance and skips its
 * contents.
 */
package com.fenritix.mama.hym.Ebay_BeanClasses;

public class Search_GalleryInfoContainer {

}
