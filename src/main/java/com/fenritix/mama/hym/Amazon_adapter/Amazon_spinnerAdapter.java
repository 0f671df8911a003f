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
 * Spinner adapter. The dropdown rows show flag and name, while the closed spinner shows only the
 * name. flags must be at least as long as countryNames.
 */
public class Amazon_spinnerAdapter extends BaseAdapter {
    Context context;
    private int[] flags;
    private String[] countryNames;
    private LayoutInflater inflter;

    public Amazon_spinnerAdapter(Context applicationContext, String[] countryNames, int[] flags) {
        this.context = applicationContext;
        this.flags = flags;
        this.countryNames = countryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return countryNames.length;
    }



    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the recycled view passed in is ignored.
        view = inflter.inflate(R.layout.custem_spinner_rad, null);
        ImageView icon = view.findViewById(R.id.imageView);
        TextView names = view.findViewById(R.id.textView);
        icon.setImageResource(flags[i]);
        names.setText(countryNames[i]);
        return view;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        convertView = inflter.inflate(R.layout.custem_spinner_rad2, null);
        TextView names = convertView.findViewById(R.id.textView);
        names.setText(countryNames[i]);
        return convertView;
    }

    @Override
    public Object getItem(int i) {
        // Gives no item or id, so a selection has to be read by its position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
