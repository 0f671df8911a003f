/*
 * Turns a list of ProductDetail objects into RecyclerView rows and wires each row's heart and card
 * taps. The row layout is chosen once per adapter from viewvalue. onCreateViewHolder inflates that
 * layout. onBindViewHolder fills in the title and price, then either a Picasso image or an image
 * slider with dots, colours the heart from the saved favorites, and attaches the listeners. The
 * heart toggles the saved state through SharedPreferenceFavorite. The card tap places the product
 * in the static ProductDetail field before starting Alliexpress_Product_Des. That static is shared
 * by every instance, so it holds the last product tapped in any list.
 */
package com.fenritix.mama.hym.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Alliexpress_Product_Des;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceFavorite;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.fenritix.mama.hym.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

/**
 * Product rows. viewvalue picks the row: 1 a one-column row, 2 a grid cell, 3 a large row with an
 * image slider; any other value keeps the one-column row.
 */
public class AlliExpressHome_Adapter extends RecyclerView.Adapter<AlliExpressHome_Adapter.ViewHolder> {
    /**
     * The product of the last tapped row; the detail screen reads it.
     */
    public static ProductDetail ProductDetail;
    /**
     * Used for favorites storage, toasts, the dot views and starting the detail screen; inflation
     * uses the parent's context instead.
     */
    Context context;
    /**
     * Held by reference, so addItem and FavoriteAdapter's removal change the caller's list as
     * well.
     */
    List<ProductDetail> products;
    /**
     * Fixed for the adapter's lifetime and getItemViewType is not overridden, so every row shares
     * one layout and viewType is ignored; it is also sent to the detail screen.
     */
    int viewvalue;
    /**
     * The "pos" of the toolbar spinner: 0 shows all images and the score, others only imageUrl.
     */
    int hotcatvalue;
    /**
     * Shared with FavoriteAdapter, which removes favorites through this same object.
     */
    SharedPreferenceFavorite sharedPreference;

    public AlliExpressHome_Adapter(Context context, List<ProductDetail> products, int viewvalue, int hotcatvalue) {
        this.context = context;
        this.products = products;
        this.viewvalue = viewvalue;
        this.hotcatvalue = hotcatvalue;
        sharedPreference = new SharedPreferenceFavorite();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row1 is the default, so an unknown mode falls back to it: viewvalue 5 gives
        // alliexpress_row1.
        int layout = R.layout.alliexpress_row1;
        if (viewvalue == 2) {
            layout = R.layout.alliexpress_row2;
        } else if (viewvalue == 3) {
            layout = R.layout.alliexpress_row3;
        }
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    /**
     * Appends a further page to the list given to the constructor.
     */
    public void addItem(List<ProductDetail> more) {
        // notifyDataSetChanged redraws every row rather than only the appended range.
        products.addAll(more);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductDetail product = products.get(position);
        holder.text_title.setText(product.getProductTitle());
        holder.text_price.setText(product.getSalePrice());
        if (viewvalue == 3) {
            // With hotcatvalue 0, "a,b,c" from getAllImageUrls splits into three pages and three
            // dots; otherwise the single imageUrl is one page unless it contains commas.
            List<String> images = Arrays.asList((hotcatvalue == 0 ? product.getAllImageUrls() : product.getImageUrl()).split(","));
            holder.vp_slider.setAdapter(new Alliexpress_SliderPagerAdapter(context, images));
            // The first page is shown at start, so dot 0 starts selected.
            addBottomDots(holder, images.size(), 0);
            // A recycled holder still carries the listener of its earlier product; clearing it
            // first stops two listeners redrawing the dots.
            holder.vp_slider.clearOnPageChangeListeners();
            holder.vp_slider.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int page) {
                    // The count comes from the adapter currently set on this pager, so it always
                    // matches this row's images.
                    addBottomDots(holder, holder.vp_slider.getAdapter().getCount(), page);
                }
            });
        } else {
            // Rows 1 and 2 have no slider (vp_slider is null there), so they get a single image.
            Picasso.get().load(product.getImageUrl()).into(holder.img);
        }
        // The heart is set on every bind because a recycled holder may still show the previous
        // product's heart.
        showHeart(holder, checkFavoriteItem(product));
        holder.favtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag mirrors the icon: "grey" means not saved, "red" saved.
                if (holder.favtrate.getTag().toString().equalsIgnoreCase("grey")) {
                    sharedPreference.addFavorite(context, product);
                    Toast.makeText(context, "Added", Toast.LENGTH_SHORT).show();
                    // showHeart also flips the tag, so the next tap takes the other branch.
                    showHeart(holder, true);
                } else {
                    sharedPreference.removeFavorite(context, product);
                    Toast.makeText(context, "Remove", Toast.LENGTH_SHORT).show();
                    showHeart(holder, false);
                }
            }
        });
        holder.custem_allgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be assigned before startActivity so the detail screen finds this product;
                // the next tap anywhere overwrites it.
                ProductDetail = product;
                Intent intent = new Intent(context, Alliexpress_Product_Des.class);
                // The detail screen gets the same view mode and spinner position this list was
                // built with.
                intent.putExtra("viewidalli", viewvalue);
                intent.putExtra("hotcatvalue", hotcatvalue);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    void showHeart(ViewHolder holder, boolean favorite) {
        // Icon and tag always change together, because the click listener decides only from the
        // tag.
        holder.favtrate.setImageResource(favorite ? R.drawable.ic_favorite_black_24dp : R.drawable.ic_favorite_gray);
        holder.favtrate.setTag(favorite ? "red" : "grey");
    }

    /**
     * One dot per slider image, the selected one orange.
     */
    private void addBottomDots(ViewHolder holder, int count, int selected) {
        // Old dots are removed first so the count stays right on page changes and reuse: 3 images
        // with page 1 selected draw black, orange, black.
        holder.ll_dots.removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView dot = new TextView(context);
            // &#8226; is the HTML entity for a bullet character.
            dot.setText(Html.fromHtml("&#8226;"));
            dot.setTextSize(35);
            dot.setTextColor(i == selected ? ContextCompat.getColor(context, R.color.orange) : Color.BLACK);
            holder.ll_dots.addView(dot);
        }
    }

    /**
     * Favorites match on productUrl, ignoring case.
     */
    private boolean checkFavoriteItem(ProductDetail checkProduct) {
        // Re-read on every bind, so a favorite changed on another screen shows at the next bind; a
        // null result counts as not saved.
        List<ProductDetail> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (ProductDetail product : favorites) {
                // Linear scan, so each bound row costs one pass over all favorites.
                if (product.getProductUrl().equalsIgnoreCase(checkProduct.getProductUrl())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Views of the three row layouts; those a layout lacks stay null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CardView custem_allgame;
        ImageView img, favtrate;
        TextView text_title, text_price;
        /**
         * Only alliexpress_row3 has the slider and dots, which is why binding touches them only
         * when viewvalue is 3.
         */
        ViewPager vp_slider;
        LinearLayout ll_dots;

        ViewHolder(View view) {
            super(view);
            custem_allgame = view.findViewById(R.id.custem_allgame);
            img = view.findViewById(R.id.img);
            favtrate = view.findViewById(R.id.favtrate);
            text_title = view.findViewById(R.id.text_title);
            text_price = view.findViewById(R.id.text_price);
            vp_slider = view.findViewById(R.id.vp_slider);
            ll_dots = view.findViewById(R.id.ll_dots);
        }
    }
}
