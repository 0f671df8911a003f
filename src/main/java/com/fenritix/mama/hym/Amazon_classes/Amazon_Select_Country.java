/*
 * Shows a store picker: a toolbar titled "Select Store" above a one-column list built from
 * parallel arrays of store names and images, which the adapter turns into rows.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenritix.mama.hym.Amazon_adapter.Amazon_SelectCountry_Adapter;
import com.fenritix.mama.hym.R;

public class Amazon_Select_Country extends AppCompatActivity {


    /**
     * These arrays are parallel. The entry at index i of countryname is shown with the image at
     * index i of countryimg, so both must keep the same length and order.
     */
    String[] countryname = {"Worldwide - Aliexpress", "Worldwide - Ebay", "India"};
    int[] countryimg = {R.drawable.world, R.drawable.world, R.drawable.in};

    ImageView del_all;
    Amazon_SelectCountry_Adapter amazon_selectCountry_adapter;

    RecyclerView.LayoutManager layoutManager;


    TextView textView;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon__select__country);


        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        layoutManager = new GridLayoutManager(Amazon_Select_Country.this, 1);
        recyclerView.setLayoutManager(layoutManager);

        textView = findViewById(R.id.tvStore);
        del_all = findViewById(R.id.del_all);
        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("Select Store");

        setSupportActionBar(toolbar);


        // The adapter gets the application context, not the activity, together with both arrays.
        amazon_selectCountry_adapter = new Amazon_SelectCountry_Adapter(getApplicationContext(), countryname, countryimg);
        recyclerView.setAdapter(amazon_selectCountry_adapter);
    }
}
