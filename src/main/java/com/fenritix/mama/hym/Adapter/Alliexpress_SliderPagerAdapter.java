package com.fenritix.mama.hym.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenritix.mama.hym.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Pages one product image per URL, each loaded with Picasso.
 */
public class Alliexpress_SliderPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imageUrls;

    public Alliexpress_SliderPagerAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.custemview_pager, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.img);
        Picasso.get().load(imageUrls.get(position)).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
