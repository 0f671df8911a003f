/*
 * Gives the detail screen its own slider type with nothing added; the constructor passes the
 * context and ImageSet list unchanged to Amazon_SliderPagerAdapter.
 */
package com.fenritix.mama.hym.Amazon_adapter;

import android.content.Context;

import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ImageSet;

import java.util.List;

/**
 * Slider of the detail screen: the same pages as the list rows' slider, one per ImageSet.
 */
public class AmazonPro_Desc_SliderPagerAdapter extends Amazon_SliderPagerAdapter {

    public AmazonPro_Desc_SliderPagerAdapter(Context context, List<ImageSet> allImageUrls) {
        super(context, allImageUrls);
    }
}
