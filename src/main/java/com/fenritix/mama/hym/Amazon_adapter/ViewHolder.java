/*
 * Holds the two views of a store-chooser row, found once in the constructor so binding code can
 * set the text and picture without looking them up again. The class is package-private, so only
 * code in Amazon_adapter can use it.
 */
package com.fenritix.mama.hym.Amazon_adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritix.mama.hym.R;

/**
 * Row of the store chooser (custem_select_country): the store's name and its picture.
 */
class ViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    ImageView imageView;

    ViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.textView);
        imageView = itemView.findViewById(R.id.imageView);
    }
}
