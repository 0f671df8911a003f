/*
 * Pages through a list of image URLs, one image per page. instantiateItem inflates the page
 * layout, has Picasso load the URL at that position into its ImageView, adds the view to the
 * container and returns it as the page key. isViewFromObject matches by identity and destroyItem
 * removes that view, so the view itself serves as the key. The page count is the size of the URL
 * list.
 */
package com.fenritix.mama.hym.Ebay_Classes;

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

public class Ebay_SliderPagerAdapter extends PagerAdapter {

    private Context context;

    private List<String> allImageUrls;


    public Ebay_SliderPagerAdapter(Context context, List<String> allImageUrls) {
        this.context = context;
        this.allImageUrls = allImageUrls;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custemview_pager, container, false);
        ImageView imageView = view.findViewById(R.id.img);
        String imageUrl = allImageUrls.get(position);

        Picasso.get().load(imageUrl).into(imageView);
        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return allImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
