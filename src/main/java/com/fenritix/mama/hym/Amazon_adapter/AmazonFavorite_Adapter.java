/*
 * Binds stored Amazon Item objects into rows: the title, a price taken from the offer summary or
 * the list price, the sales rank, and either a Picasso image or an image slider. The heart is
 * hidden because these lists change nothing. Tapping a row writes the item and the store category
 * into Amazon_Adapter's static fields, then starts Amazon_Product_description with the view mode.
 * The detail screen therefore depends on those statics being set just before launch.
 */
package com.fenritix.mama.hym.Amazon_adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritix.mama.hym.Amazon_classes.Amazon_Product_description;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists saved items (favorites or recent views) in the row layout of the view mode: 1
 * amazon_custemhome, 2 amazon2, 3 amazon3 with an image slider. A tap opens the item's detail
 * screen for the store of the given category.
 */
public class AmazonFavorite_Adapter extends RecyclerView.Adapter<AmazonFavorite_Adapter.FavHolder> {
    private Context context;
    private List<Item> items;
    private int viewmode;
    /**
     * The store code is copied into Amazon_Adapter.allcat on tap so the detail screen knows which
     * store the item came from.
     */
    private int category;

    /**
     * The list is kept by reference, so clearing the caller's list empties this adapter too.
     */
    public AmazonFavorite_Adapter(Context context, List<Item> items, int viewmode, int category) {
        this.context = context;
        this.items = items;
        this.viewmode = viewmode;
        this.category = category;
    }

    @NonNull
    @Override
    public FavHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any mode other than 1 or 3 uses amazon2, so both 2 and 0 give the two-column row.
        int layout = viewmode == 1 ? R.layout.amazon_custemhome : viewmode == 3 ? R.layout.amazon3 : R.layout.amazon2;
        return new FavHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FavHolder holder, int position) {
        final Item item = items.get(position);
        holder.text_title.setText(item.itemAttributes.title);
        // Same price order as the lists: lowest new, then list, then lowest used.
        if (item.offerSummary != null && item.offerSummary.lowestNewPrice != null) {
            holder.text_price.setText(item.offerSummary.lowestNewPrice.formattedPrice);
        } else if (item.itemAttributes.listPrice != null) {
            holder.text_price.setText(item.itemAttributes.listPrice.formattedPrice);
        } else if (item.offerSummary != null && item.offerSummary.lowestUsedPrice != null) {
            holder.text_price.setText(item.offerSummary.lowestUsedPrice.formattedPrice);
        }
        // A missing rank prints "Rank: (N/A)"; otherwise string concatenation gives something like
        // "Rank: 1200".
        holder.sales_rank.setText("Rank: " + (item.salesRank != null ? item.salesRank : "(N/A)"));
        // The saved lists have no heart of their own.
        holder.imageFavrite.setVisibility(View.GONE);
        if (viewmode == 3) {
            // Only the first ImageSet group is paged; without image sets no slider adapter is set.
            if (item.imageSets != null && item.imageSets.size() > 0) {
                holder.vp_slider.setAdapter(new Amazon_FavoriteSliderPager(context, item.imageSets.get(0).imageSet));
            }
        } else if (item.largeImage != null) {
            Picasso.get().load(item.largeImage.url).into(holder.img);
        }
        holder.custem_allgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The statics are the hand-off to the detail screen and must be set before
                // startActivity.
                Amazon_Adapter.senditem = item;
                Amazon_Adapter.allcat = category;
                Intent intent = new Intent(context, Amazon_Product_description.class);
                // The detail screen reads the mode under "viewid", not under the AliExpress key
                // "viewidalli".
                intent.putExtra("viewid", viewmode);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the views once per holder; imageFavrite is the heart whose id is favtrate.
     */
    class FavHolder extends RecyclerView.ViewHolder {
        ImageView img, imageFavrite;
        ViewPager vp_slider;
        CardView custem_allgame;
        TextView sales_rank, text_price, text_title;

        FavHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            vp_slider = itemView.findViewById(R.id.vp_slider);
            sales_rank = itemView.findViewById(R.id.sales_rank);
            text_price = itemView.findViewById(R.id.text_price);
            text_title = itemView.findViewById(R.id.text_title);
            custem_allgame = itemView.findViewById(R.id.custem_allgame);
            imageFavrite = itemView.findViewById(R.id.favtrate);
        }
    }
}
