/*
 * Plain fields that Gson fills by name, as the tests do from JSON; any key missing from the data
 * stays null, so readers check each nested object, for example offerSummary before lowestNewPrice.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * One found product, as the list, detail, favorites and recent screens read it (also stored as
 * JSON in the preferences).
 */
public class Item {
    public String asin;
    public String detailPageURL;
    public String salesRank;
    public ItemLinks itemLinks;
    public Image largeImage;
    public List<ImageSets> imageSets;
    public ItemAttributes itemAttributes;
    public OfferSummary offerSummary;
    public EditorialReviews editorialReviews;
}
