/*
 * Binds a list of eBay items to recycled rows in one of three layouts, chosen by the mode passed
 * to the constructor. Every row shows the HTML-decoded title and a dollar price. Each row has
 * share and open-in-browser actions that use the item's view URL, and a favorite toggle stored
 * through Ebay_SharedPreferenceFavorite. Modes 1 and 2 load one picture with Picasso; mode 3
 * builds a ViewPager slider through init and draws its page dots with addBottomDots. Favorite
 * state is found by matching view URLs against the stored list on every bind.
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

public class Ebay_adapter extends RecyclerView.Adapter<Ebay_adapter.ViewHolder> {

    private Context context;
    /**
     * The caller's list object is kept as is, so appends made by addItem also appear in the
     * caller's list.
     */
    private List<Ebay_Item> product_categories;
    private Ebay_SharedPreferenceFavorite sharedPreference;
   /**
    * Selects layout and binding: 1 and 2 show a single picture, 3 a slider; any other value keeps
    * ebay_custemhome and loads no picture.
    */
   private int ebayval = 1;

    Ebay_adapter(FragmentActivity parent_context, List<Ebay_Item> product_categories, int event) {
        this.context = parent_context;
        this.product_categories = product_categories;
        this.ebayval = event;
        sharedPreference = new Ebay_SharedPreferenceFavorite();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_custemhome, parent, false);

         // Mode 1 inflates the same layout as the default above, while modes 2 and 3 replace it
         // with their own row layouts.
         if (ebayval == 1) {
             v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_custemhome, parent, false);
        } else if (ebayval == 2) {
             v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_row2, parent, false);
        } else if (ebayval == 3) {
             v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ebay_row3, parent, false);
        }

        return new ViewHolder(v);
    }

    /**
     * Appends to the shared list, then redraws every row, since notifyDataSetChanged does not say
     * which positions were added.
     */
    void addItem(List<Ebay_Item> category_News) {
        product_categories.addAll(category_News);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final Ebay_adapter.ViewHolder holder, final int position) {
        // Uses the first entry of the title list; fromHtml turns entities such as &amp; into plain
        // characters.
        holder.text_title.setText(Html.fromHtml( product_categories.get(position).getTitle().get(0)));
        // Reads the value of the first current price of the first selling status and prefixes it
        // with "$".
        holder.text_price.setText("$"+product_categories.get(position).getSellingStatus().get(0).getCurrentPrice().get(0).getValue());
        holder.imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the item's view URL as plain text to whichever app the system picks for
                // ACTION_SEND.
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, product_categories.get(position).getViewItemURL().get(0));
                i.setType("text/plain");
                v.getContext().startActivity(i);
            }
        });
        holder.imageFavrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's tag holds the favorite state: "grey" means not stored, so a click
                // adds the item, and any other tag removes it. The tag is always set further down
                // before the row can be clicked.
                if (holder.imageFavrite.getTag().toString().equalsIgnoreCase("grey")){
                    sharedPreference.addFavorite(context, product_categories.get(position));
                    Toast.makeText(context, "Added", Toast.LENGTH_SHORT).show();
                    holder.imageFavrite.setTag("red");
                    holder.imageFavrite.setImageResource(R.drawable.ic_favorite_black_24dp);

                }else{
                    sharedPreference.removeFavorite(context, product_categories.get(position));
                    holder.imageFavrite.setTag("grey");
                    holder.imageFavrite.setImageResource(R.drawable.ic_favorite_gray);
                    Toast.makeText(context, "Remove", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Reloads the stored favorites for this row, so a rebound holder shows the current state
        // rather than the state of its previous item.
        boolean addlive = checkFavoriteItem(product_categories.get(position));

        if (addlive) {
            holder.imageFavrite.setImageResource(R.drawable.ic_favorite_black_24dp);
            holder.imageFavrite.setTag("red");
        } else {
            holder.imageFavrite.setImageResource(R.drawable.ic_favorite_gray);
            holder.imageFavrite.setTag("grey");
        }
        // Picture errors are only logged, such as an empty list or a missing URL. The picture is
        // cleared first (a null path loads nothing), so a recycled ImageView never keeps the last
        // item's picture.
        if (ebayval == 1||ebayval==2) {
            Picasso.get().load((String) null).into(holder.img);
        }
        try {
            if (product_categories.get(position).getPictureURLSuperSize().get(0).length() > 0) {
                if (ebayval == 1||ebayval==2) {
                    Picasso.get().load(product_categories.get(position).getPictureURLSuperSize().get(0)).into(holder.img);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Tapping anywhere on the card opens the view URL with ACTION_VIEW through the adapter's
        // context.
        holder.custem_allgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = product_categories.get(position).getViewItemURL().get(0);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
        });
        // Only mode 3 has a slider: it is rebuilt on each bind, and dot 0 is highlighted to match
        // the first page.
        if (ebayval == 3) {

            init(holder, position);
            addBottomDots(0, holder);
        }
    }

    @Override
    public int getItemCount() {
        return product_categories.size();
    }

    /**
     * Every lookup runs in every mode, and an id missing from the inflated layout leaves its field
     * null; vp_slider, for example, is used only in mode 3.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        RatingBar rating;
        TextView text_price, text_title;
        CardView custem_allgame;
        ImageView imageShare;
        ImageView imageFavrite;
        ProgressBar progressbar;
        Ebay_SliderPagerAdapter sliderPagerAdapter;
        List<String> slider_image_list;
        LinearLayout ll_dots;
        ViewPager vp_slider;

        ViewHolder(View view) {
            super(view);
            if (ebayval == 1||ebayval==2) {
                img = view.findViewById(R.id.img);

            }  else if (ebayval == 3) {

                vp_slider = view.findViewById(R.id.vp_slider);

            }
            img = view.findViewById(R.id.img);
            rating = view.findViewById(R.id.rating);
            text_price = view.findViewById(R.id.text_price);
            text_title = view.findViewById(R.id.text_title);
            custem_allgame = view.findViewById(R.id.custem_allgame);
            imageShare = view.findViewById(R.id.share);
            imageFavrite = view.findViewById(R.id.favtrate);
            ll_dots = view.findViewById(R.id.ll_dots);


        }
    }
    /**
     * The picture field is split on commas, and each piece becomes one slider page; "a.jpg,b.jpg"
     * gives two pages. If this fails, e.g. for an empty picture list, the slider gets no pages and
     * addBottomDots draws no dots, so a recycled holder shows nothing of its earlier item.
     */
    private void init(@NonNull ViewHolder holder, int posi) {
        try {
            holder.slider_image_list = Arrays.asList(product_categories.get(posi).getPictureURLSuperSize().get(0).split(","));
            holder.sliderPagerAdapter = new Ebay_SliderPagerAdapter(context, holder.slider_image_list);
            holder.vp_slider.setAdapter(holder.sliderPagerAdapter);
        }catch (Exception e){
            e.printStackTrace();
            holder.slider_image_list = Arrays.asList();
            holder.vp_slider.setAdapter(null);
        }
        // A recycled holder drops the listener an earlier bind added.
        holder.vp_slider.clearOnPageChangeListeners();
        holder.vp_slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                addBottomDots(i, holder);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    /**
     * Rebuilds the dots from scratch, one black bullet per slider image, then colors the one at
     * position orange. For example, three images with position 1 give three dots with the second
     * one orange. A null list, as in modes 1 and 2, adds nothing, and an empty list leaves no
     * dots.
     */
    private void addBottomDots(int position, @NonNull ViewHolder holder) {
        if(holder.slider_image_list!=null) {
            TextView[] dots = new TextView[holder.slider_image_list.size()];
            holder.ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                holder.ll_dots.addView(dots[i]);
            }
            if (dots.length > 0)
                dots[position].setTextColor(ContextCompat.getColor(context, R.color.orange));
        }

    }
    /**
     * Returns true at the first stored favorite whose first view URL matches this item's, ignoring
     * case. If no favorites are stored (null), the result is false.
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
