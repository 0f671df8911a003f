/*
 * Request element pairing the associate tag with the shared search parameters.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

/**
 * The ItemSearch operation's request element: the associate tag and the shared search parameters.
 */
public class ItemSearch {
    public String associateTag;
    public ItemSearchRequest shared;
}
