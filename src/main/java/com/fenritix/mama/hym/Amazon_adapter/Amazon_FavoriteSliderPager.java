/*
 * A PagerAdapter with one page per ImageSet in the given list. Each page inflates custemview_pager
 * and loads that set's large image URL into it with Picasso. The constructor is package-private,
 * so only classes in this package can create it.
 */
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

public class Amazon_FavoriteSliderPager extends PagerAdapter {
    private Context context;
    private List<ImageSet> allImageUrls;

    Amazon_FavoriteSliderPager(Context context, List<ImageSet> allImageUrls) {
        this.context = context;
        this.allImageUrls = allImageUrls;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;

            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custemview_pager, container, false);
            ImageView img = view.findViewById(R.id.img);
            try {
                // If the ImageSet or its largeImage is null, the exception is caught before
                // addView. The view is still returned but is never attached to the container.
                Picasso.get().load(allImageUrls.get(position).largeImage.url).into(img);
                container.addView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return view;
    }

    @Override
    public int getCount() {
        return allImageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are compared by identity, because the object returned from instantiateItem is the
        // page view itself. destroyItem relies on this too when it casts and removes it.
        return view == object;
    }
}
