/*
 * Refusals are found at operationRequest.errors and found products in items, one Items entry per
 * result group.
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.util.List;

/**
 * The ItemSearch answer: the request as the service understood it (with its errors) and the
 * groups of found items.
 */
public class ItemSearchResponse {
    public OperationRequest operationRequest;
    public List<Items> items;
}
