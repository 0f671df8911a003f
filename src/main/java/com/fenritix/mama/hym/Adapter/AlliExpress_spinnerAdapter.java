package com.fenritix.mama.hym.Adapter;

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
 * Toolbar spinner adapter pairing icons with category names by index.
 */
public class AlliExpress_spinnerAdapter extends BaseAdapter {
    private int[] flags;
    private String[] names;
    private LayoutInflater inflter;

    public AlliExpress_spinnerAdapter(@NonNull Context applicationContext, int[] flags, @NonNull String[] names) {
        this.flags = flags;
        this.names = names;
        inflter = LayoutInflater.from(applicationContext);
    }

    @Override
    public int getCount() {
        return flags.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * The drop-down row shows icon and name, the closed spinner only the name.
     */
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custem_spinner_rad, null);
        ImageView icon = (ImageView) view.findViewById(R.id.imageView);
        TextView name = (TextView) view.findViewById(R.id.textView);
        icon.setImageResource(flags[i]);
        name.setText(names[i]);
        return view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflter.inflate(R.layout.custem_spinner_rad2, null);
        TextView name = (TextView) view.findViewById(R.id.textView);
        name.setText(names[i]);
        return view;
    }
}
