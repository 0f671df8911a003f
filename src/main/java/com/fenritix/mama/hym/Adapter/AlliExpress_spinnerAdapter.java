/*
 * Adds no behaviour: the constructor swaps icons and names into the Amazon spinner adapter's
 * parameter order, and all drawing happens there.
 */
package com.fenritix.mama.hym.Adapter;

import android.content.Context;

import com.fenritix.mama.hym.Amazon_adapter.Amazon_spinnerAdapter;

/**
 * Toolbar spinner adapter pairing icons with category names by index: the same rows as the Amazon
 * spinner's, with the arguments in this section's order.
 */
public class AlliExpress_spinnerAdapter extends Amazon_spinnerAdapter {

    public AlliExpress_spinnerAdapter(Context applicationContext, int[] icons, String[] names) {
        super(applicationContext, names, icons);
    }
}
