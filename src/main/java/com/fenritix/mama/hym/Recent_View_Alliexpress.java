/*
 * Lists recently viewed products. All the work happens once in onCreate: it loads the list from
 * SharedPreferenceRecent, picks a one- or two-column grid from the stored view mode, attaches
 * AlliExpressHome_Adapter and toggles the empty-state text. onResume only reports a screen view
 * through the Tracker. The list is not reloaded on resume, so it shows what was stored when the
 * activity was created.
 */
package com.fenritix.mama.hym;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritix.mama.hym.Adapter.AlliExpressHome_Adapter;
import com.fenritix.mama.hym.Amazon_classes.AnalyticsApplication;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceRecent;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class Recent_View_Alliexpress extends AppCompatActivity {

    Toolbar toolbar;
    AlliExpressHome_Adapter recentView_adapter;
    RecyclerView.LayoutManager layoutManager;
    public int allival1frv = 1;
    int hotcatvalue;
    TextView textView;
    /**
     * Static, so it is shared by all instances and replaced each time onCreate runs.
     */
    public static List<ProductDetail> productDetails = null;
    Tracker mTracker;
    SharedPreferenceRecent sharedPreferenceRecent;
    ImageView del_all;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent__view__alliexpress);
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();

        sharedPreferenceRecent = new SharedPreferenceRecent();
        // Kept local and final because only onCreate uses it, including inside the layout branches
        // below.
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);


        textView = findViewById(R.id.tvStore);
        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Recent View products");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // "pos" from the default preferences, 0 when absent, handed to the adapter.
        hotcatvalue=preferences.getInt("pos",0);

        // Loaded through the helper's getFavorites method; a null or empty result leads only to
        // the empty-state text.
        productDetails = sharedPreferenceRecent.getFavorites(this);


        if (productDetails!=null && productDetails.size() > 0)
        {
            SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsAlli", Context
                    .MODE_PRIVATE);
            // View mode, default 1: 1 and 3 give one column, 2 gives two; any other value keeps
            // the single-column manager set above, with no adapter attached.
            allival1frv = sharedPreferences.getInt("viewvalue", 1);
            recentView_adapter = new AlliExpressHome_Adapter(this, productDetails,
                    allival1frv,hotcatvalue);
            if (allival1frv == 1) {
                layoutManager = new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(recentView_adapter);


            }
            else if (allival1frv == 2)
            {
                layoutManager = new GridLayoutManager(this,2);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(recentView_adapter);
            }
            else if (allival1frv == 3)
            {
                layoutManager= new GridLayoutManager(this,1);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(recentView_adapter);
            }

             // Hidden whenever items exist, even if no branch attached the adapter.
             textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        // Event hit sent once per onCreate, after the list setup above.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Alliexpres Recent View Activity")
                .setAction("Delete All Button Clicked")
                .build());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is the two literals joined with no separator.
        mTracker.setScreenName("Alliexpress Recent View Activity" + "Recent View Item");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
