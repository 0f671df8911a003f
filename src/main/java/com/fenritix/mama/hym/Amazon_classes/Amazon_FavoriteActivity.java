/*
 * Shows the saved favorites of one Amazon store and lets the user erase them all. onCreate reads
 * the store code from MyCategory and the view mode from MyPrefsAmazon, loads the matching store's
 * list, and then either attaches an AmazonFavorite_Adapter or shows the empty-state text. The
 * delete-all dialog clears the list the adapter holds, wipes that store's preferences file and
 * refreshes the adapter, so the screen and the storage empty together.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Amazon_adapter.AmazonFavorite_Adapter;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;

import java.util.List;

/**
 * Lists the favorites of the store chosen in "MyCategory" (4 and 6 India, 5 UK, 7 Germany) and
 * offers a dialog that removes them all.
 */
public class Amazon_FavoriteActivity extends AppCompatActivity {
    /**
     * Shared by reference with the adapter, so clearing it empties the rows; it is null when
     * nothing was ever saved.
     */
    public List<Item> productDetails;
    AmazonFavorite_Adapter amazon_favoriteAdapter;
    TextView textView;
    ImageView del_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent__view__amazon);
        // Defaults to 4 when no store was chosen, and any code other than 5 or 7, such as 6, also
        // takes the India branch below.
        int category = getSharedPreferences("MyCategory", Context.MODE_PRIVATE).getInt("category", 4);
        // The preferences file of the store; delete-all clears it.
        final String prefsName;
        if (category == 5) {
            prefsName = Amazon_UK_SharedPreferenceFavorite.PREFS_NAME;
            productDetails = new Amazon_UK_SharedPreferenceFavorite().getFavorites(this);
        } else if (category == 7) {
            prefsName = Amazon_DEU_SharedPreferenceFavorite.PREFS_NAME;
            productDetails = new Amazon_DEU_SharedPreferenceFavorite().getFavorites(this);
        } else {
            prefsName = Amazon_IN_SharedPreferenceFavorite.PREFS_NAME;
            productDetails = new Amazon_IN_SharedPreferenceFavorite().getFavorites(this);
        }
        Toolbar toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Favorite products");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textView = findViewById(R.id.tvStore);
        del_all = findViewById(R.id.del_all);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        // "viewvalue" 2 gives two columns, 1 and 3 one, as on the other Amazon lists.
        int viewvalue = getSharedPreferences("MyPrefsAmazon", Context.MODE_PRIVATE).getInt("viewvalue", 1);
        // A viewvalue of 3 gives one column of slider rows.
        recycler_view.setLayoutManager(new GridLayoutManager(this, viewvalue == 2 ? 2 : 1));
        // The adapter is created only when there is something to show; otherwise
        // amazon_favoriteAdapter stays null and the empty-state text appears.
        if (productDetails != null && productDetails.size() > 0) {
            amazon_favoriteAdapter = new AmazonFavorite_Adapter(this, productDetails, viewvalue, category);
            recycler_view.setAdapter(amazon_favoriteAdapter);
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        del_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap; its listeners read the final local prefsName
                // and the productDetails field.
                final Dialog dialog = new Dialog(Amazon_FavoriteActivity.this);
                dialog.setContentView(R.layout.dialogdelete);
                dialog.setTitle("Are you sure want to remove all items?");
                Button cat_ok = dialog.findViewById(R.id.category_ok);
                Button cat_cancel = dialog.findViewById(R.id.category_cancel);
                cat_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing listed the dialog only closes.
                        if (productDetails != null && productDetails.size() > 0) {
                            // Only this clear changes the list, so a non-empty list here means it
                            // was non-empty in onCreate and the adapter exists.
                            productDetails.clear();
                            // Clearing the file removes the FAVORITES key, so this store's
                            // getFavorites returns null afterwards.
                            getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().apply();
                            amazon_favoriteAdapter.notifyDataSetChanged();
                            textView.setVisibility(View.VISIBLE);
                            Toast.makeText(Amazon_FavoriteActivity.this, "Data clear successfully", Toast.LENGTH_LONG).show();
                        }
                        // Dismissed whether or not anything was cleared.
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
}
