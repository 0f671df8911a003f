/*
 * Lowest new and used offer prices, the first and last steps of the price fallback.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * The lowest prices of an item's offers.
 */
public class OfferSummary {
    public Price lowestNewPrice;
    public Price lowestUsedPrice;
}
