/*
 * Reuses the parent's full binding, then replaces the heart listener, so a tap deletes the
 * favorite from storage and the shown list instead of toggling it.
 */
package com.fenritix.mama.hym.Adapter;

import android.view.View;

import com.fenritix.mama.hym.FavoriteActivity;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;

import java.util.List;

/**
 * Favorite rows: the product rows of AlliExpressHome_Adapter, where the heart removes the row.
 */
public class FavoriteAdapter extends AlliExpressHome_Adapter {

    public FavoriteAdapter(FavoriteActivity context, List<ProductDetail> products, int viewvalue, int hotcatvalue) {
        super(context, products, viewvalue, hotcatvalue);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.favtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the bound position goes stale after
                // earlier removals: once row 0 is gone, the old row 2 is at 1.
                int at = holder.getAdapterPosition();
                sharedPreference.removeFavorite(context, products.get(at));
                // products is the constructor's list, so the caller's list shrinks too.
                products.remove(at);
                notifyDataSetChanged();
            }
        });
    }
}
