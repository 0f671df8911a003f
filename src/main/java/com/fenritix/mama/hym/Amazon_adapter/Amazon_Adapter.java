/*
 * Shows a list of product Items as RecyclerView rows, in one of three layouts picked by a mode
 * value given at construction. Modes 1 and 2 show one image loaded with Picasso. Mode 3 shows a
 * ViewPager slider built from the item's first image set, with a row of dots under it. Every row
 * shows the title, a price taken from a chain of fallbacks, and the sales rank. The heart icon
 * keeps the favorite state in its tag and toggles the item in the IN favorites store, but only
 * while the shared allcat is 4. Clicking a row opens the description screen.
 */
package com.fenritix.mama.hym.Amazon_adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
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

import com.fenritix.mama.hym.Amazon_classes.Amazon_DEU_SharedPreferenceFavorite;
import com.fenritix.mama.hym.Amazon_classes.Amazon_IN_SharedPreferenceFavorite;
import com.fenritix.mama.hym.Amazon_classes.Amazon_Product_description;
import com.fenritix.mama.hym.Amazon_classes.Amazon_UK_SharedPreferenceFavorite;
import com.fenritix.mama.hym.Amazon_classes.Amazon_Usa_SharedPreferenceFavorite;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ImageSet;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Amazon_Adapter extends RecyclerView.Adapter<Amazon_Adapter.ViewHolder> {

    private Context context;
    private List<Item> product_categories;
    /**
     * Static, so one value is shared by every instance. A row click sets it to that row's item
     * just before Amazon_Product_description is started.
     */
    public static Item senditem;
    /**
     * Static, yet each constructor writes it through this.allcat. The last adapter built therefore
     * decides, for all adapters still alive, whether the favorite methods act, since they only act
     * when it is 4.
     */
    public static int allcat = 1;
    private Amazon_UK_SharedPreferenceFavorite amazon_uk_sharedPreferenceFavorite;
    private Amazon_Usa_SharedPreferenceFavorite amazon_usa_sharedPreferenceFavorite;
    private Amazon_IN_SharedPreferenceFavorite amazon_in_sharedPreferenceFavorite;
    private Amazon_DEU_SharedPreferenceFavorite amazon_deu_sharedPreferenceFavorite;


    //View type changing value
    private int amazonval1search = 1;

    /**
     * The list is stored as given, not copied, so addItem appends to the caller's own list.
     */
    public Amazon_Adapter(Context context,List<Item> product_categories,int allcat_chang,int amazonval11search) {
        this.context = context;
        this.amazonval1search = amazonval11search;
        this.allcat = allcat_chang;
        this.product_categories = product_categories;
        amazon_uk_sharedPreferenceFavorite = new Amazon_UK_SharedPreferenceFavorite();
        amazon_usa_sharedPreferenceFavorite = new Amazon_Usa_SharedPreferenceFavorite();
        amazon_in_sharedPreferenceFavorite = new Amazon_IN_SharedPreferenceFavorite();
        amazon_deu_sharedPreferenceFavorite = new Amazon_DEU_SharedPreferenceFavorite();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This default inflate leaves amazon2 in place for any mode other than 1, 2 or 3, so a
        // view is never missing.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amazon2, parent, false);

        if(amazonval1search == 2){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amazon2, parent, false);
        }else if(amazonval1search == 1){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amazon_custemhome, parent, false);
        }else if(amazonval1search == 3){
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.amazon3, parent, false);
        }

        return new ViewHolder(itemView);
    }


    /**
     * Appends without dropping duplicates. notifyDataSetChanged then rebinds every row, not just
     * the new ones.
     */
    public  void addItem(List<Item> product_categories1){
        product_categories.addAll(product_categories1);
        notifyDataSetChanged();
    }



    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // item may be null. The text is then left empty, but the click listeners and the favorite
        // state are still set. The text is emptied first, as the holder may show an earlier item.
        final Item item = product_categories.get(position);
        holder.text_title.setText("");
        holder.text_price.setText("");
        holder.sales_rank.setText("");


        if(item != null) {
            try {
                // If itemAttributes is null, this throws and the outer catch skips both the price
                // and the rank. They stay empty, as cleared above.
                if (item.itemAttributes.title != null) {

                    holder.text_title.setText(item.itemAttributes.title);
                    holder.text_title.setSelected(true);
                }

                try {
                    // The price falls back in this order: lowest new price, then list price, then
                    // lowest used price. For example, with no new price, a list price and a used
                    // price, the list price is shown. Without offerSummary, only the list price is
                    // tried. If none is set, the text stays empty.
                    if (item.offerSummary != null) {
                        if (item.offerSummary.lowestNewPrice != null) {
                            holder.text_price.setText(item.offerSummary.lowestNewPrice.formattedPrice);
                        } else if (item.itemAttributes.listPrice != null) {
                            holder.text_price.setText(item.itemAttributes.listPrice.formattedPrice);
                        } else if (item.offerSummary.lowestUsedPrice != null) {
                            holder.text_price.setText(item.offerSummary.lowestUsedPrice.formattedPrice);
                        }
                    } else {
                        if (item.itemAttributes.listPrice != null) {
                            holder.text_price.setText(item.itemAttributes.listPrice.formattedPrice);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (item.salesRank != null) {
                        // salesRank is joined by string concatenation, so for a rank of 42 the
                        // text is "Rank: 42".
                        holder.sales_rank.setText("Rank: " + item.salesRank);
                    } else {
                        holder.sales_rank.setText("Rank: (N/A)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }


        // The listener captures this holder and this bind's item. A recycled holder gets a new
        // listener each bind, so a click always acts on the item shown now.
        holder.imageFavrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                favoriteData(holder, item);

            }
        });

        // Runs on every bind so the recycled icon and tag match the stored favorites rather than
        // the holder's earlier item. favoriteData depends on the tag set here.
        checkfavData(holder,item);







        // Without a large image URL, Picasso is not called and the ImageView is left as it was.
        if (amazonval1search == 1 || amazonval1search == 2) {
            if (item != null) {
                if (item.largeImage != null) {
                    if (item.largeImage.url != null) {
                        Picasso.get().load(item.largeImage.url).into(holder.img);
                    }
                }
            }
        }

        // The slider is built first so that addBottomDots sizes the dots from the list just set by
        // init, with the first dot highlighted.
        if(amazonval1search == 3){
            init(holder,position);
            addBottomDots(0,holder);
        }

        holder.custem_allgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up at click time, from the position captured when the row was
                // bound.
                senditem = product_categories.get(position);
                    Intent intent = new Intent(context, Amazon_Product_description.class);
                    // Passes the mode under "viewid" alongside the static senditem.
                    intent.putExtra("viewid",amazonval1search);
                    context.startActivity(intent);
            }
        });

    }


    @Override
    public int getItemCount() {
        return product_categories.size();
    }


    /**
     * One holder type serves all three layouts. findViewById gives null for ids the inflated
     * layout lacks; for example vp_slider is only looked up in mode 3.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img,imageFavrite;
        ViewPager vp_slider;
        CardView custem_allgame;
        TextView sales_rank,text_price,text_title;
        LinearLayout ll_dots;
        /**
         * Set by init for the bound item. addBottomDots reads its size to decide how many dots to
         * draw.
         */
        List<ImageSet> slider_image_list;
        Amazon_SliderPagerAdapter sliderPagerAdapter;

        ViewHolder(View itemView) {
            super(itemView);

            if(amazonval1search == 2 || amazonval1search == 1){
                img = itemView.findViewById(R.id.img);
            }else if(amazonval1search == 3){
                vp_slider = itemView.findViewById(R.id.vp_slider);
            }

            img = itemView.findViewById(R.id.img);
            sales_rank = itemView.findViewById(R.id.sales_rank);
            text_price = itemView.findViewById(R.id.text_price);
            text_title = itemView.findViewById(R.id.text_title);
            custem_allgame = itemView.findViewById(R.id.custem_allgame);
            imageFavrite = itemView.findViewById(R.id.favtrate);
            ll_dots = itemView.findViewById(R.id.ll_dots);

        }
    }



    /**
     * Uses only imageSets.get(0). The images of the holder's earlier item are dropped first. A
     * failure, such as an empty imageSets list, is caught, and the slider then stays empty.
     */
    private void init(final ViewHolder holder ,int position) {
        holder.slider_image_list = new ArrayList<ImageSet>();
        holder.vp_slider.setAdapter(null);
        try {
            if (product_categories.get(position).imageSets.get(0).imageSet != null) {
                holder.slider_image_list = product_categories.get(position).imageSets.get(0).imageSet;
                holder.sliderPagerAdapter = new Amazon_SliderPagerAdapter(context, holder.slider_image_list);
                holder.vp_slider.setAdapter(holder.sliderPagerAdapter);


                // On each page change, the dots are redrawn with the selected page's dot in
                // orange.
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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the dots from scratch, one black bullet per image, then colours the dot at
     * currentpos orange. For example, with 3 images and currentpos 1 there are three dots and the
     * second is orange. An empty list gives no dots, and the length check avoids indexing an empty
     * array. If an exception is caught after the dots are added, they all stay black.
     */
    private void addBottomDots(int currentpos,ViewHolder holder) {
        try {
            TextView[] dots = new TextView[holder.slider_image_list.size()];
            holder.ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(context);
                // "&#8226;" is the HTML entity for a bullet character, parsed into styled text.
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                holder.ll_dots.addView(dots[i]);
            }
            if (dots.length > 0) {
                dots[currentpos].setTextColor(ContextCompat.getColor(context, R.color.orange));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //Favorite Feature

    public void favoriteData(ViewHolder holder, Item item){
        // The tag "grey" means not yet a favorite. Outside allcat 4, or for a null item, a click
        // changes nothing, neither the store nor the icon.
        if(holder.imageFavrite.getTag().toString().equalsIgnoreCase("grey")){
           // Relies on the tag set by checkfavData at bind time. getTag() on an untagged icon
           // returns null, and toString would then throw.
           if(allcat == 4 && item != null){
                amazon_in_sharedPreferenceFavorite.addFavorite(context, item);
                Toast.makeText(context, "Added", Toast.LENGTH_SHORT).show();
                holder.imageFavrite.setTag("red");
                holder.imageFavrite.setImageResource(R.drawable.ic_favorite_black_24dp);
           }
        }else{
           // Any tag other than "grey" counts as red, so this branch removes the item from the IN
           // store.
           if(allcat == 4){
                amazon_in_sharedPreferenceFavorite.removeFavorite(context, item);
                holder.imageFavrite.setTag("grey");
                holder.imageFavrite.setImageResource(R.drawable.ic_favorite_gray);
                Toast.makeText(context, "Remove", Toast.LENGTH_SHORT).show();
           }
        }
    }
    //Check Fav Data
    public void checkfavData(ViewHolder holder, Item item){
        if(checkFavoriteItem(item)){
            holder.imageFavrite.setImageResource(R.drawable.ic_favorite_black_24dp);
            holder.imageFavrite.setTag("red");
        }else{
            holder.imageFavrite.setImageResource(R.drawable.ic_favorite_gray);
            holder.imageFavrite.setTag("grey");
        }
    }
    /**
     * Matches the asin ignoring case against the stored favorites. Returns false when allcat is
     * not 4, the item is null or nothing is stored.
     */
    private boolean  checkFavoriteItem(Item checkProduct) {
        boolean check = false;
        if(allcat == 4 && checkProduct != null){
              List<Item> favorites = amazon_in_sharedPreferenceFavorite.getFavorites(context);
              if (favorites != null) {
                  for (Item product : favorites) {
                      if (product.asin.equalsIgnoreCase(checkProduct.asin)) {
                          check = true;
                          break;
                      }
                  }
              }
        }
        return check;
    }
}
