/*
 * Every call to getView or getDropDownView inflates a new row and ignores any view passed in for
 * reuse. getItem always returns null and getItemId always returns 0, so a selection can only be
 * read by its position.
 */
package com.fenritix.mama.hym.Amazon_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritix.mama.hym.R;

/**
 * Spinner adapter. The dropdown rows show icon and name, while the closed spinner shows only the
 * name. icons must be at least as long as categoryNames.
 */
public class Amazon_spinnerAdapter extends BaseAdapter {
    Context context;
    private int[] icons;
    private String[] categoryNames;
    private LayoutInflater inflter;

    public Amazon_spinnerAdapter(Context applicationContext, String[] categoryNames, int[] icons) {
        this.context = applicationContext;
        this.icons = icons;
        this.categoryNames = categoryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        // The count comes from categoryNames alone, so any extra icons are never shown.
        return categoryNames.length;
    }



    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // Inflated with a null root, so the parent's layout params are not applied to the row's
        // root view.
        view = inflter.inflate(R.layout.custem_spinner_rad, null);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView names = view.findViewById(R.id.textView);
        icon.setImageResource(icons[i]);
        names.setText(categoryNames[i]);
        return view;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        convertView = inflter.inflate(R.layout.custem_spinner_rad2, null);
        TextView names = convertView.findViewById(R.id.textView);
        names.setText(categoryNames[i]);
        return convertView;
    }

    @Override
    public Object getItem(int i) {
        // Callers such as getSelectedItem get null here, whatever the position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
