/*
 * Binds a list of eBay items to RecyclerView rows whose layout and image handling are fixed for
 * the whole adapter by ebayval. Each row shows an HTML-decoded title and a dollar price, shares or
 * opens the item's view URL, and toggles a favorite kept through Ebay_SharedPreferenceFavorite.
 * The heart's state is rebuilt on every bind by matching view URLs against the stored favorites,
 * and the ImageView tag holds that state for the click handler. Layouts 1 and 2 load one gallery
 * image with Picasso, while layout 3 splits the gallery URL on commas into a ViewPager slider
 * whose dot row is redrawn on each page change.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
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
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_CurrentPrice;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_Sellingstatus;
import com.fenritix.mama.hym.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class Search_adapter extends RecyclerView.Adapter<Search_adapter.ViewHolder> {

    private Context context;
    private List<Ebay_Item> product_categories;
    /**
     * Chooses the row layout (1, 2 or 3) and whether a row gets a single image (1 and 2) or a
     * slider (3).
     */
    private int ebayval;
    private Ebay_SharedPreferenceFavorite sharedPreference;

    /**
     * The list is kept by reference, so addItem also grows the caller's list.
     */
    Search_adapter(FragmentActivity activity, List<Ebay_Item> product_categories, int ebayval) {
        this.context = activity;
        this.product_categories = product_categories;
        this.ebayval = ebayval;
        sharedPreference = new Ebay_SharedPreferenceFavorite();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // This layout stays in use when ebayval is none of 1, 2 or 3.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_custemhome, parent, false);
        if (ebayval == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_custemhome, parent, false);
        } else if (ebayval == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_row2, parent, false);
        } else if (ebayval == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_row3, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Appends to the shared list and refreshes every row, not just the new ones.
     */
    void addItem(List<Ebay_Item> categories) {
        product_categories.addAll(categories);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Only the first entry of each list field is shown, so an empty title or price list throws
        // IndexOutOfBoundsException.
        holder.text_title.setText(Html.fromHtml(product_categories.get(position).getTitle().get(0)));
        // The value is printed as it comes after a dollar sign, with no currency formatting.
        holder.text_price.setText("$" + product_categories.get(position).getSellingStatus().get(0).getCurrentPrice().get(0).getValue());

        holder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // Sends the first view URL as plain text to whichever app handles ACTION_SEND.
                share.putExtra(Intent.EXTRA_TEXT, product_categories.get(position).getViewItemURL().get(0));
                share.setType("text/plain");
                v.getContext().startActivity(share);
            }
        });
        holder.imageFavrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag, not the drawable, records the state, and the bind always sets it below,
                // so it is set before any click.
                if (holder.imageFavrite.getTag().toString().equalsIgnoreCase("grey")) {
                    sharedPreference.addFavorite(context, product_categories.get(position));
                    Toast.makeText(context, "Added", Toast.LENGTH_SHORT).show();
                    holder.imageFavrite.setTag("red");
                    holder.imageFavrite.setImageResource(R.drawable.ic_favorite_black_24dp);
                } else {
                    sharedPreference.removeFavorite(context, product_categories.get(position));
                    holder.imageFavrite.setTag("grey");
                    holder.imageFavrite.setImageResource(R.drawable.ic_favorite_gray);
                    Toast.makeText(context, "Remove", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Runs on every bind, because a recycled holder still carries the previous item's tag and
        // image.
        if (checkFavoriteItem(product_categories.get(position))) {
            holder.imageFavrite.setImageResource(R.drawable.ic_favorite_black_24dp);
            holder.imageFavrite.setTag("red");
        } else {
            holder.imageFavrite.setImageResource(R.drawable.ic_favorite_gray);
            holder.imageFavrite.setTag("grey");
        }

        // A missing or null gallery URL throws here and is only logged, so the row still binds
        // without an image. An empty one clears the picture (a null path loads nothing), and so
        // does a missing one in layouts 1 and 2.
        try {
            // The image is loaded only for layouts 1 and 2, since layout 3 shows these URLs in its
            // slider.
            if (product_categories.get(position).getGalleryURL().get(0).length() > 0) {
                if (ebayval == 1 || ebayval == 2) {
                    Picasso.get().load(product_categories.get(position).getGalleryURL().get(0)).into(holder.img);
                }
            } else {
                Picasso.get().load((String) null).into(holder.img);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (ebayval == 1 || ebayval == 2) {
                Picasso.get().load((String) null).into(holder.img);
            }
        }

        holder.custem_allgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item page in whatever app handles ACTION_VIEW for the URL.
                String url = product_categories.get(position).getViewItemURL().get(0);
                Intent inten = new Intent(Intent.ACTION_VIEW);
                inten.setData(Uri.parse(url));
                context.startActivity(inten);
            }
        });

        if (ebayval == 3) {  /// for slider
            init(holder, position);
            // The first dot starts highlighted, and the listener added in init moves the highlight
            // as pages change.
            addBottomDots(0, holder);
        }
    }


    @Override
    public int getItemCount() {
        return product_categories.size();
    }

    /**
     * Holds the views of one row, plus the slider's image list and pager adapter for layout 3.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, imageFavrite, imageShare;
        TextView text_title, text_price;
        RatingBar rating;
        CardView custem_allgame;
        ProgressBar progressbar;
        ViewPager vp_slider;
        LinearLayout ll_dots;
        List<String> slider_image_list;
        Ebay_SliderPagerAdapter sliderPagerAdapter;

        ViewHolder(View itemView) {
            super(itemView);

            // vp_slider is looked up only for layout 3, so it stays null in the other layouts.
            if (ebayval == 1 || ebayval == 2) {
                img = itemView.findViewById(R.id.img);
            } else if (ebayval == 3) {
                vp_slider = itemView.findViewById(R.id.vp_slider);
            }

            // Views that the chosen layout does not contain come back null from findViewById.
            progressbar = itemView.findViewById(R.id.progressbar);
            img = itemView.findViewById(R.id.img);
            rating = itemView.findViewById(R.id.rating);
            text_price = itemView.findViewById(R.id.text_price);
            text_title = itemView.findViewById(R.id.text_title);
            custem_allgame = itemView.findViewById(R.id.custem_allgame);
            imageShare = itemView.findViewById(R.id.share);
            imageFavrite = itemView.findViewById(R.id.favtrate);
            ll_dots = itemView.findViewById(R.id.ll_dots);
        }
    }

    /**
     * Builds the slider for one layout-3 row, giving one page per comma-separated gallery URL.
     */
    private void init(final ViewHolder holder, int position) {
        try {
            // For example, "a.jpg,b.jpg" gives two pages. If this throws, the slider gets no pages
            // and addBottomDots draws nothing, so a recycled holder keeps none of its earlier
            // item's pictures.
            holder.slider_image_list = Arrays.asList(product_categories.get(position).getGalleryURL().get(0).split(","));
            holder.sliderPagerAdapter = new Ebay_SliderPagerAdapter(context, holder.slider_image_list);
            holder.vp_slider.setAdapter(holder.sliderPagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            holder.slider_image_list = Arrays.asList();
            holder.vp_slider.setAdapter(null);
        }
        // A recycled holder drops the listener an earlier bind added.
        holder.vp_slider.clearOnPageChangeListeners();
        // The listener keeps the final holder, so page changes redraw that row's dots.
        holder.vp_slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(position, holder);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the whole dot row on each call: one black bullet per slider image, with the
     * selected page in orange. For example, three images with page 1 give black, orange, black. It
     * does nothing while slider_image_list is null, which is the case before init has run.
     */
    private void addBottomDots(int page_position, ViewHolder holder) {
        if (holder.slider_image_list != null) {
            TextView[] dots = new TextView[holder.slider_image_list.size()];
            // Clears the earlier dots so that a repeated call or a recycled holder does not stack
            // them.
            holder.ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                holder.ll_dots.addView(dots[i]);
            }
            // An empty list has no dots, so indexing page 0 would be out of range.
            if (dots.length > 0)
                dots[page_position].setTextColor(ContextCompat.getColor(context, R.color.orange));
        }
    }

    /**
     * Reports whether the item is a stored favorite. The check fetches the favorites on every call
     * and scans them in order, comparing first view URLs while ignoring case, and stops at the
     * first match. A null favorites list counts as no match.
     */
    private boolean checkFavoriteItem(Ebay_Item checkProduct) {
        boolean check = false;
        List<Ebay_Item> favorites = sharedPreference.getFavorites(context);
        if (favorites != null) {
            for (Ebay_Item product : favorites) {
                if (product.getViewItemURL().get(0).equalsIgnoreCase(checkProduct.getViewItemURL().get(0))) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }
}
