/*
 * Binds saved eBay items to RecyclerView rows in one of three layouts chosen by the mode given at
 * construction. Modes 1 and 2 inflate layouts with a single image loaded through Picasso; mode 3
 * inflates a layout with a ViewPager slider and a row of dots. Each bind fills the title and price
 * from the item's first list entries and wires three click handlers. The heart removes the item
 * from Ebay_SharedPreferenceFavorite and from the list, share sends the item URL as text, and the
 * card opens that URL. In mode 3, init splits the first gallery URL on commas into the slider's
 * images, and addBottomDots draws one dot per image with the current page highlighted.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_CurrentPrice;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_Sellingstatus;
import com.fenritix.mama.hym.R;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.List;

    public class Ebay_FavoriteAdapter extends RecyclerView.Adapter<Ebay_FavoriteAdapter.ViewHolder> {
        /**
         * Set by the constructor before any row exists; onCreateViewHolder, ViewHolder and
         * onBindViewHolder all branch on it, so it is not changed afterwards.
         */
        private int ebayvalfav = 1;
        private List<Ebay_Item> product_categories;
        private Context context;

        Ebay_FavoriteAdapter(Ebay_FavoriteActivity fav_context, List<Ebay_Item> product_categories,
                             int ebayvalfav) {
            this.product_categories = product_categories;
            this.ebayvalfav = ebayvalfav;
            this.context = fav_context;
            // Favorites store, used here only by the heart button to delete a single item.
            sharePrefFavorite = new Ebay_SharedPreferenceFavorite();
        }

        private Ebay_SharedPreferenceFavorite sharePrefFavorite;

        class ViewHolder extends RecyclerView.ViewHolder {
            CardView custem_allgame;
            ImageView img,imageShare,favheart;
            TextView text_title;
            List<String> slider_image_list;
            TextView text_price;
            RatingBar rating;
            ViewPager vp_slider;
            LinearLayout ll_dots;
            Ebay_SliderPagerAdapter ebay_sliderPagerAdapter;

            /**
             * Looks up every view any of the three layouts may hold. An id absent from the
             * inflated layout leaves its field null, so img is used only in modes 1 and 2 and
             * vp_slider only in mode 3.
             */
            ViewHolder(View itemView) {
                super(itemView);

                if (ebayvalfav == 1 || ebayvalfav == 2) {
                    img = itemView.findViewById(R.id.img);
                } else if (ebayvalfav == 3) {
                    vp_slider = itemView.findViewById(R.id.vp_slider);
                }
                img = itemView.findViewById(R.id.img);
                rating = itemView.findViewById(R.id.rating);
                text_price = itemView.findViewById(R.id.text_price);
                text_title = itemView.findViewById(R.id.text_title);
                custem_allgame = itemView.findViewById(R.id.custem_allgame);
                imageShare = itemView.findViewById(R.id.share);
                favheart = itemView.findViewById(R.id.favheart);
                ll_dots = itemView.findViewById(R.id.ll_dots);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ebay_favhome, parent, false);

            // Any mode other than 1 to 3 keeps the ebay_favhome view inflated just above.
            if (ebayvalfav == 1) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ebay_favhome, parent, false);

            } else if (ebayvalfav == 2) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ebay_fav2, parent, false);

            } else if (ebayvalfav == 3) {
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ebay_fav3, parent, false);
            }


            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            final Ebay_Item item = product_categories.get(position);
            // The handler captures the position from this bind. Because notifyDataSetChanged
            // rebinds the visible rows, their handlers are re-created with positions that match
            // the shortened list.
            holder.favheart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the item from storage first and then from the list shared with the
                    // activity, so both drop the same item.
                    sharePrefFavorite.removeFavorite(holder.favheart.getContext(), item);
                    product_categories.remove(position);
                    notifyDataSetChanged();
                }
            });
            // Title and price are set only when both lists have entries, and cleared otherwise so a
            // recycled row shows no earlier item's. The selling status list itself must still have
            // at least one element for get(0).
            if (product_categories.get(position).getTitle().size()>0 && product_categories.get(position).getSellingStatus().get(0).getCurrentPrice().size()>0){
                holder.text_title.setText(Html.fromHtml(product_categories.get(position).getTitle().get(0)));
                holder.text_price.setText(product_categories.get(position).getSellingStatus().get(0).getCurrentPrice().get(0).getValue());

            } else {
                holder.text_title.setText("");
                holder.text_price.setText("");
            }
            holder.imageShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    // Sends the first view URL as plain text through whatever app handles
                    // ACTION_SEND.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, product_categories.get(position).getViewItemURL().get(0));
                    sharingIntent.setType("text/plain");
                    v.getContext().startActivity(sharingIntent);
                }
            });

            // Mode 3 shows images through the slider, so Picasso loads into img only for modes 1
            // and 2. Any exception here is printed and the row keeps its other content.
            try{
                if (product_categories.get(position).getGalleryURL().size()>0){
                    if (ebayvalfav == 1 || ebayvalfav == 2) {
                        Picasso.get().load(product_categories.get(position).getGalleryURL().get(0))
                                .into(holder.img);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
            holder.custem_allgame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = product_categories.get(position).getViewItemURL().get(0);
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    context.startActivity(i);
                }
            });

            // The slider is built only when the first gallery URL is non-empty, and it starts with
            // the first dot highlighted.
            if (product_categories.get(position).getGalleryURL().size()>0 && product_categories.get(position).getGalleryURL().get(0).length()>0){
                if (ebayvalfav == 3) {
                    init(holder,position);


                    addBottomDots(0, holder);
                }
            }
        }

        @Override
        public int getItemCount() {
            return product_categories.size();
        }

        private void init(final ViewHolder holder,int position) {
            try{
                // The first gallery entry may hold several image URLs joined by commas. For
                // example, "a.jpg,b.jpg" splits into two slider images, while a single URL gives
                // one image.
                holder.slider_image_list=Arrays.asList(product_categories.get(position).getGalleryURL().get(0).split(","));
            }catch (Exception e){
                e.printStackTrace();
            }


            holder.ebay_sliderPagerAdapter = new Ebay_SliderPagerAdapter(context, holder.slider_image_list);
            // Each bind gets a new pager adapter, which replaces the one a recycled holder
            // carried.
            holder.vp_slider.setAdapter(holder.ebay_sliderPagerAdapter);

            // A recycled holder drops the listener an earlier bind added.
            holder.vp_slider.clearOnPageChangeListeners();
            holder.vp_slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


                @Override
                public void onPageSelected(int position) {
                    // Redraws the dots on each page change. This parameter shadows the row
                    // position, so here it is the page index.
                    addBottomDots(position, holder);

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
        }

        private void addBottomDots(int currentPage, ViewHolder holder) {
            // One dot per slider image. Removing the old views first keeps a recycled row from
            // piling up dots across binds.
            TextView[] dots = new TextView[holder.slider_image_list.size()];

            holder.ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                holder.ll_dots.addView(dots[i]);
            }

            // With no images there is no dot to highlight; otherwise currentPage must lie between
            // 0 and the image count minus one.
            if (dots.length > 0)
                dots[currentPage].setTextColor(ContextCompat.getColor(context, R.color.orange));
        }

    }
