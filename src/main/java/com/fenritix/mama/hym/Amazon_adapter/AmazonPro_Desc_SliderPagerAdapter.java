package com.fenritix.mama.hym.Amazon_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ImageSet;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Slider of the detail screen: one page per ImageSet, each showing that set's large image.
 */
public class AmazonPro_Desc_SliderPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageSet> allImageUrls;

    public AmazonPro_Desc_SliderPagerAdapter(Context context, List<ImageSet> allImageUrls) {
        this.context = context;
        this.allImageUrls = allImageUrls;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.custemview_pager, container, false);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // An image set without a large image leaves its page blank.
        if (allImageUrls.get(position).largeImage != null) {
            Picasso.get().load(allImageUrls.get(position).largeImage.url).into(img);
        }
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        return allImageUrls.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
