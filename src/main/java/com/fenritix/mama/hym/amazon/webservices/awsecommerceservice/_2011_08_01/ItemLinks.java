/*
 * Wraps the list of links belonging to one item.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * The links of an item.
 */
public class ItemLinks {
    public List<ItemLink> itemLink;
}
