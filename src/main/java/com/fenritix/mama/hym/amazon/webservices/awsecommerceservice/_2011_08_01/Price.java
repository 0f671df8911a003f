/*
 * Holds a price already formatted as text, such as INR 1.00.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * A price as the store shows it.
 */
public class Price {
    public String formattedPrice;
}
