/*
 * Lists the stored products for the store chosen in the MyCategory preferences and lets the user
 * wipe them all. onCreate picks a store by that value: the recently viewed list for 4, and a
 * favorites store for 5, 6 and 7. It loads that store's list, and when the list is non-empty it
 * builds an AmazonFavorite_Adapter laid out in one or two columns from the MyPrefsAmazon view
 * value; otherwise it shows the empty-state text. The delete-all button asks for confirmation in a
 * dialog, then clears the in-memory list and the whole preferences file for the same store and
 * refreshes the adapter.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Amazon_adapter.AmazonFavorite_Adapter;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class Recent_View_Amazon extends AppCompatActivity {
    Toolbar toolbar;
    TextView textView;
    ImageView del_all;
    SharedPreferenceRecent_In sharedPreferenceRecent_in;
    Amazon_UK_SharedPreferenceFavorite amazon_uk_sharedPreferenceFavorite;
    private Amazon_IN_SharedPreferenceFavorite amazon_in_sharedPreferenceFavorite;
    private Amazon_DEU_SharedPreferenceFavorite amazon_deu_sharedPreferenceFavorite;
    private Amazon_Usa_SharedPreferenceFavorite amazon_usa_sharedPreferenceFavorite;
    /**
     * After onCreate this is the same list object that was passed to the adapter's constructor,
     * which the delete-all handler clears in place.
     */
    public List<Item> productDetails;
    AmazonFavorite_Adapter amazon_favoriteAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Store selector, with 4 as the default. Values 4 to 7 each map to one store; any other value
     * leaves productDetails null, so the empty text is shown.
     */
    public int allifavcat = 1;
    public int amazonval1fav = 1;
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent__view__amazon);
        // The cast requires the application class to be AnalyticsApplication. The tracker is used
        // later by the click listener and by onResume.
        AnalyticsApplication recent_Analytics = (AnalyticsApplication) getApplication();
        mTracker = recent_Analytics.getDefaultTracker();

        SharedPreferences sharedPreference_amazon = this.getSharedPreferences
                ("MyCategory", Context.MODE_PRIVATE);
        allifavcat = sharedPreference_amazon.getInt("category", 4);
        // This first load only decides whether the list is empty; the branch below reads the same
        // store again for the adapter.
        if (allifavcat == 4) {
            sharedPreferenceRecent_in = new SharedPreferenceRecent_In();
            productDetails = sharedPreferenceRecent_in.getFavorites(this);
        } else if (allifavcat == 5) {
            amazon_uk_sharedPreferenceFavorite = new Amazon_UK_SharedPreferenceFavorite();
            productDetails = amazon_uk_sharedPreferenceFavorite.getFavorites(this);
        } else if (allifavcat == 6) {
            amazon_in_sharedPreferenceFavorite = new Amazon_IN_SharedPreferenceFavorite();
            productDetails = amazon_in_sharedPreferenceFavorite.getFavorites(this);
        } else if (allifavcat == 7) {
            amazon_deu_sharedPreferenceFavorite = new Amazon_DEU_SharedPreferenceFavorite();
            productDetails = amazon_deu_sharedPreferenceFavorite.getFavorites(this);
        }


        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 1);
        recycler_view.setLayoutManager(layoutManager);
        textView = findViewById(R.id.tvStore);
        del_all = findViewById(R.id.del_all);
        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Recent View products");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // A missing key, which gives null, and an empty stored array are treated alike: both show
        // the text instead of a list.
        if (productDetails != null && productDetails.size() > 0) {

            SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrefsAmazon", Context.MODE_PRIVATE);
            // Defaults to 1, a single column, whereas the product list fragment defaults to 2.
            amazonval1fav = sharedPreferences.getInt("viewvalue", 1);

            if (allifavcat == 4) {
                productDetails = sharedPreferenceRecent_in.getFavorites(this);
                amazon_favoriteAdapter = new AmazonFavorite_Adapter(this, productDetails, amazonval1fav, allifavcat);
            } else if (allifavcat == 5) {
                productDetails = amazon_uk_sharedPreferenceFavorite.getFavorites(this);
                amazon_favoriteAdapter = new AmazonFavorite_Adapter(this, productDetails, amazonval1fav, allifavcat);
            } else if (allifavcat == 6) {
                productDetails = amazon_in_sharedPreferenceFavorite.getFavorites(this);
                amazon_favoriteAdapter = new AmazonFavorite_Adapter(this, productDetails, amazonval1fav, allifavcat);
            } else if (allifavcat == 7) {
                productDetails = amazon_deu_sharedPreferenceFavorite.getFavorites(this);
                amazon_favoriteAdapter = new AmazonFavorite_Adapter(this, productDetails, amazonval1fav, allifavcat);
            }

            // Values 1 and 3 give one column, and 2 gives two columns.
            if (amazonval1fav == 1) {
                layoutManager = new GridLayoutManager(this, 1);
                recycler_view.setLayoutManager(layoutManager);
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(amazon_favoriteAdapter);
            } else if (amazonval1fav == 2) {
                layoutManager = new GridLayoutManager(this, 2);
                recycler_view.setLayoutManager(layoutManager);
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(amazon_favoriteAdapter);
            } else if (amazonval1fav == 3) {
                layoutManager = new GridLayoutManager(this, 1);
                recycler_view.setLayoutManager(layoutManager);
                recycler_view.setItemAnimator(new DefaultItemAnimator());
                recycler_view.setAdapter(amazon_favoriteAdapter);
            }
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }


        del_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is sent when the button is tapped, before the user confirms or
                // cancels.
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Favorite Activity").setAction("Delete All Item Clicked").build());
                final Dialog dialog = new Dialog(Recent_View_Amazon.this);
                dialog.setContentView(R.layout.dialogdelete);
                dialog.setTitle("Are you sure want to remove all items?");
                Button cat_ok = dialog.findViewById(R.id.category_ok);
                Button cat_cancel = dialog.findViewById(R.id.category_cancel);
                cat_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With nothing loaded, the confirm button only closes the dialog and
                        // writes nothing.
                        if (productDetails != null && productDetails.size() > 0) {
                            // Empties, in place, the list object that was handed to the adapter,
                            // so the refresh below needs no new adapter.
                            productDetails.clear();
                            textView.setVisibility(View.VISIBLE);
                            Toast.makeText(Recent_View_Amazon.this, "Data clear successfully", Toast.LENGTH_LONG).show();

                            if (allifavcat == 4) {
                                // editor.clear removes every key in this preferences file, not
                                // only the list key. apply writes in the background, so the screen
                                // updates without waiting for the write.
                                SharedPreferences delete_amazon = getSharedPreferences(SharedPreferenceRecent_In.PREFS_NAME_IN, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = delete_amazon.edit();
                                editor.clear();
                                editor.apply();
                                amazon_favoriteAdapter.notifyDataSetChanged();
                            } else if (allifavcat == 5) {
                                // Stores 5, 6 and 7 are wiped by file name, with the same
                                // whole-file clear as store 4.
                                SharedPreferences delete_amazon_uk = getSharedPreferences("UKAlliPRODUCT_APP", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_uk = delete_amazon_uk.edit();
                                editor_uk.clear();
                                editor_uk.apply();
                                amazon_favoriteAdapter.notifyDataSetChanged();
                            } else if (allifavcat == 6) {
                                SharedPreferences delete_amazon_in = getSharedPreferences("INAlliPRODUCT_APP", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_in = delete_amazon_in.edit();
                                editor_in.clear();
                                editor_in.apply();
                                amazon_favoriteAdapter.notifyDataSetChanged();
                            } else if (allifavcat == 7) {
                                SharedPreferences delete_amazon_deu = getSharedPreferences("DEUAlliPRODUCT_APP", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor_deu = delete_amazon_deu.edit();
                                editor_deu.clear();
                                editor_deu.apply();
                                amazon_favoriteAdapter.notifyDataSetChanged();
                            }

                        }
                        // The dialog closes on confirm whether or not anything was removed.
                        dialog.dismiss();
                    }
                });

                cat_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onCreate, behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from another screen records a new screen view.
        mTracker.setScreenName("Amazon Activityshow Category");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
