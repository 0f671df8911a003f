/*
 * Wraps the list of an item's editorial texts, null when absent.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * The editorial reviews of an item.
 */
public class EditorialReviews {
    public List<EditorialReview> editorialReview;
}
