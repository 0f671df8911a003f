/*
 * Shows the saved favorite products in a RecyclerView and lets the user wipe them. onCreate sets
 * up the toolbar, reads the "pos" value and calls showfavData. onResume first installs an empty
 * FavoriteAdapter and then calls showfavData again, so the list is reloaded from
 * SharedPreferenceFavorite each time the screen comes back to the front. showfavData picks a one-
 * or two-column grid from a stored view mode, toggles the empty-state text and registers the
 * delete-all dialog. Screen and event hits go through the application's default Tracker.
 */
package com.fenritix.mama.hym;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import com.fenritix.mama.hym.Adapter.FavoriteAdapter;
import com.fenritix.mama.hym.Amazon_classes.AnalyticsApplication;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceFavorite;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Static, so the loaded list is shared by every instance of this activity; showfavData
     * replaces it on each call.
     */
    public static List<ProductDetail> productDetails = null;
    /**
     * View mode read from "viewvalue" in "MyPrefsAlli": 1 and 3 give one column, 2 gives two.
     */
    public int allival1frv=1;
    RecyclerView.LayoutManager layoutManager;



    SharedPreferenceFavorite sharePrefFavorite;
    FavoriteAdapter favoriteAdapter;
    ImageView del_all;
    TextView textView;
    /**
     * Value of "pos" from the default preferences, 0 when absent, passed to every adapter built
     * here.
     */
    int hotcatvalue;
    Toolbar toolbar;
    Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favrite);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
         mTracker = application.getDefaultTracker();


         sharePrefFavorite = new SharedPreferenceFavorite();
         recyclerView = findViewById(R.id.recycler_view);
         recyclerView.setHasFixedSize(true);

         // Single-column default, so the list has a layout manager before showfavData may replace
         // it.
         layoutManager = new GridLayoutManager(this, 1);
         recyclerView.setLayoutManager(layoutManager);

        textView=findViewById(R.id.tvStore);
        del_all=findViewById(R.id.del_all);

        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Favorite products");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


       SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
       hotcatvalue=preferences.getInt("pos",0);
        // First fill of the list; onResume runs showfavData again right after.
        showfavData();


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {

            // An empty adapter with mode 0 goes in first; if showfavData finds no favorites or a
            // view mode it does not match, this empty adapter stays on screen.
            favoriteAdapter = new FavoriteAdapter(this, new ArrayList<ProductDetail>(),
                    0,hotcatvalue);

            recyclerView.setAdapter(favoriteAdapter);
            showfavData();
        }catch (Exception e){
            e.printStackTrace();
        }

        mTracker.setScreenName("Alliexpress Favorite Activity" +"Favorite Item");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Loads favorites and rebuilds the list. With a non-empty list the adapter gets the stored
     * mode, e.g. viewvalue 2 gives GridLayoutManager(this, 2); a mode other than 1, 2 or 3 builds
     * the adapter but does not attach it. A null or empty list only shows the empty-state text.
     */
    public void showfavData(){
        productDetails = sharePrefFavorite.getFavorites(this);


        if (productDetails!=null && productDetails.size() > 0)
        {
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsAlli", Context
                    .MODE_PRIVATE);
            allival1frv = sharedPreferences.getInt("viewvalue", 1);
            favoriteAdapter = new FavoriteAdapter(this, productDetails,
                    allival1frv,hotcatvalue);
            if (allival1frv == 1) {
                layoutManager = new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(favoriteAdapter);


            }
            else if (allival1frv == 2)
            {
                layoutManager = new GridLayoutManager(this,2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(favoriteAdapter);
            }
            else if (allival1frv == 3)
            {
                layoutManager= new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(favoriteAdapter);
            }
              // Hides the empty-state text whenever items exist, whether or not a branch above
              // attached the adapter.
              textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

          // setOnClickListener replaces any earlier listener, so the repeated calls from onCreate
          // and onResume leave a single handler.
          del_all.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                  // Logged on every tap, before the user confirms anything.
                  mTracker.send(new HitBuilders.EventBuilder()
                          .setCategory("Alliexpres Favorite Activity")
                          .setAction("Delete All Button Clicked")
                          .build());
                  // Confirmation dialog; only its OK button clears data, cancel just closes it.
                  final Dialog dialog = new Dialog(FavoriteActivity.this);

                  dialog.setContentView(R.layout.dialogdelete);

                  dialog.setTitle("Are you sure want to remove all items?");

                  Button category_ok = dialog.findViewById(R.id.category_ok);
                  Button category_cancel = dialog.findViewById(R.id.category_cancel);

                  category_ok.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          // With nothing loaded, OK only closes the dialog and leaves preferences
                          // untouched.
                          if (productDetails!=null && productDetails.size() > 0) {
                              productDetails.clear();
                              Toast.makeText(FavoriteActivity.this, "Data clear successfully", Toast.LENGTH_LONG).show();
                              // Removes every key in the "PRODUCT_APP" preference file; apply
                              // writes it in the background.
                              SharedPreferences sharedPreferences = getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);
                              SharedPreferences.Editor edit = sharedPreferences.edit();
                              edit.clear();
                              edit.apply();
                              // The list was cleared in place, so the adapter is told to redraw
                              // and the empty-state text is shown again.
                              favoriteAdapter.notifyDataSetChanged();
                              textView.setVisibility(View.VISIBLE);
                          }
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
