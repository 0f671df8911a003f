/*
 * Wraps the list of items of one result group.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * One group of found items (a result page).
 */
public class Items {
    public List<Item> item;
}
