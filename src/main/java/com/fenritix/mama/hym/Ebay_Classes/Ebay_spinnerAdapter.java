package com.fenritix.mama.hym.Ebay_Classes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritix.mama.hym.R;

/**
 * Spinner adapter pairing icon drawables with names by index. getCount uses icons.length, so name
 * must have at least that many entries.
 */
public class Ebay_spinnerAdapter extends BaseAdapter {
    private Context context; //context
    private int[] icons; //category icons
    private String[] categoryNames; //category names
    private LayoutInflater inflter;

    //calling a constructor for passing category names and their icons
    Ebay_spinnerAdapter(@NonNull Context applicationContext, int[] imageid, @NonNull String[] name) {
        context = applicationContext;
        icons = imageid;
        categoryNames = name;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    /**
     * Items carry no data; callers use the selected position to index their own arrays.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The drop-down row shows icon and name, while the closed spinner shows only the name. Rows
     * are inflated fresh each time.
     */
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custem_spinner_rad, null);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView names = view.findViewById(R.id.textView);
        icon.setImageResource(icons[i]);
        names.setText(categoryNames[i]);
        return view;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custem_spinner_rad2, null);
        TextView names = view.findViewById(R.id.textView);
        names.setText(categoryNames[i]);
        return view;
    }
}
