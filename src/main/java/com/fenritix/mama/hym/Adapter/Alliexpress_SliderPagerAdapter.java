/*
 * Gives AliExpress rows their own slider type with nothing added; the constructor hands the
 * context and URL list unchanged to the eBay adapter.
 */
package com.fenritix.mama.hym.Adapter;

import android.content.Context;

import com.fenritix.mama.hym.Ebay_Classes.Ebay_SliderPagerAdapter;

import java.util.List;

/**
 * Pages one product image per URL, as the eBay slider does.
 */
public class Alliexpress_SliderPagerAdapter extends Ebay_SliderPagerAdapter {

    public Alliexpress_SliderPagerAdapter(Context context, List<String> imageUrls) {
        super(context, imageUrls);
    }
}
