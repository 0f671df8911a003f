/*
 * Lists the user's saved eBay favorites in a RecyclerView and lets the user delete all of them at
 * once. onCreate loads the list from Ebay_SharedPreferenceFavorite into the static productDetails
 * and reads a stored layout mode from the MyPrefsEbay preferences. It hands both to
 * Ebay_FavoriteAdapter and picks one or two grid columns from that mode. An empty-state TextView
 * is shown when nothing is loaded and hidden otherwise. The delete-all button opens a confirmation
 * dialog that empties the shared list, clears the favorites preferences file and refreshes the
 * adapter, so the in-memory list and the stored favorites change together.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.fenritix.mama.hym.R;

import java.util.List;

    public class Ebay_FavoriteActivity extends AppCompatActivity {
        /**
         * Static, so the loaded list belongs to the class rather than one activity instance. The
         * adapter receives this same list object and removes items from it directly.
         */
        public static List<Ebay_Item> productDetails;
        Ebay_SharedPreferenceFavorite sharePrefFavorite;
        Ebay_FavoriteAdapter favoriteAdapter;
        RecyclerView.LayoutManager layoutManager;
        TextView textView;
        Toolbar toolbar;
        ImageView del_all;
        /**
         * Layout mode read from preferences: 1 gives one column, 2 gives two columns, and 3 gives
         * one column with the adapter's slider row layout.
         */
        public int ebayvalfav = 1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ebay_favorite);
            sharePrefFavorite = new Ebay_SharedPreferenceFavorite();
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setHasFixedSize(true);
            // A one-column manager is set up front, so the RecyclerView has a layout manager even
            // when the list is empty and no adapter is attached.
            layoutManager = new GridLayoutManager(this, 1);
            recyclerView.setLayoutManager(layoutManager);
            textView = findViewById(R.id.tvStore);
            del_all = findViewById(R.id.del_all);
            toolbar = findViewById(R.id.toolbar1);
            toolbar.setTitle("Favorite products");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Ebay_FavoriteActivity.this.finish();
                }
            });
            productDetails = sharePrefFavorite.getFavorites(this);
            if ((productDetails != null) && (productDetails.size() > 0)) {
                SharedPreferences pref = getSharedPreferences("MyPrefsEbay", MODE_PRIVATE);
                // A missing key yields 1. A stored value outside 1 to 3 matches no branch below,
                // so no adapter is attached and the list stays blank while the empty-state text is
                // still hidden.
                ebayvalfav = pref.getInt("viewvalue", 1);
                favoriteAdapter = new Ebay_FavoriteAdapter(Ebay_FavoriteActivity.this, productDetails,ebayvalfav);
                // Modes 1 and 3 both use one column; they differ only in the row layout the
                // adapter inflates for each mode.
                if (ebayvalfav == 1){
                    layoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(favoriteAdapter);
                }else if (ebayvalfav == 2){
                    layoutManager = new GridLayoutManager(this, 2);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(favoriteAdapter);
                }else if (ebayvalfav == 3){
                    layoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(favoriteAdapter);
                }
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }

            del_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialog dialog = new Dialog(Ebay_FavoriteActivity.this);
                    dialog.setContentView(R.layout.dialogdelete);
                    dialog.setTitle("Are you sure want to remove all items?");
                    Button category_ok = dialog.findViewById(R.id.category_ok);
                    Button category_cancel = dialog.findViewById(R.id.category_cancel);
                    category_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // With nothing loaded, onCreate never created favoriteAdapter, so this
                            // check also keeps the refresh below from running. In that case the
                            // dialog just closes.
                            if (productDetails != null && productDetails.size() > 0) {
                                // Clearing the same list object the adapter holds lets
                                // notifyDataSetChanged below show an empty list without building a
                                // new adapter.
                                productDetails.clear();
                                Toast.makeText(Ebay_FavoriteActivity.this, "Data clear successfully", Toast.LENGTH_LONG).show();
                                SharedPreferences.Editor editor = getSharedPreferences(Ebay_SharedPreferenceFavorite.PREFS_NAME,
                                        MODE_PRIVATE).edit();
                                // Removes every key in the eBay favorites file. apply
                                // writes the change to disk asynchronously.
                                editor.clear();
                                editor.apply();
                                favoriteAdapter.notifyDataSetChanged();
                                textView.setVisibility(View.VISIBLE);
                            }
                            // Dismissed on both paths, so pressing OK closes the dialog whether or
                            // not anything was deleted.
                            dialog.dismiss();
                        }
                    });
                    category_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }
    }
