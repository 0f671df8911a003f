/*
 * Plain request fields: responseGroup lists the named groups the answer should carry, and itemPage
 * is a BigInteger page number, so asking for page 2 means BigInteger.valueOf(2).
 */
package com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01;

import java.math.BigInteger;
import java.util.List;

/**
 * The search parameters of an ItemSearch: what to search, in which index and browse node, which
 * response groups to return and which result page.
 */
public class ItemSearchRequest {
    public String searchIndex;
    public String keywords;
    public String browseNode;
    public String sort;
    public String includeReviewsSummary;
    public List<String> responseGroup;
    public BigInteger itemPage;
}
