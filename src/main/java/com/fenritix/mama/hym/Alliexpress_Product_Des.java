/*
 * Shows one product taken from the static AlliExpressHome_Adapter.ProductDetail, which must be set
 * before this activity starts. onCreate records the product in the recent list, fills the
 * description, price and rating, builds an image slider, and wires the buy and favorite buttons.
 * The intent extra "hotcatvalue" picks the mode: 0 uses a comma-separated image list and the
 * evaluate score, while any other value shows a single image and hides the rating views. The
 * favorite icon's tag string, "grey" or "red", carries the favorite state between checkfavData,
 * favoriteData and later clicks. The buy button asks a promotion-link service for a link to the
 * product URL and opens the result.
 */
package com.fenritix.mama.hym;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Adapter.AlliExpressHome_Adapter;
import com.fenritix.mama.hym.Adapter.Alliexpress_SliderPagerAdapter;
import com.fenritix.mama.hym.Amazon_classes.AnalyticsApplication;
import com.fenritix.mama.hym.Const_Var.Ragister_API;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceFavorite;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceRecent;
import com.fenritix.mama.hym.Const_Var.Url;
import com.fenritix.mama.hym.Data_Bean_class.Bean_pramotionallink;
import com.fenritix.mama.hym.Data_Bean_class.PramotionUrl;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Alliexpress_Product_Des extends AppCompatActivity {
    /**
     * Favorite toggle icon; its tag, "grey" or "red", is what favoriteData reads to choose between
     * adding and removing, so every place that changes the image also resets the tag.
     */
    ImageView favtrate;
    TextView text_description, sales_rank, totalreview;
    Button bt_getitnow;
    TextView text_title, text_price;
    RatingBar res_rate;
    AlliExpressHome_Adapter alliExpressHome_adapter;

    /**
     * Replaced in onCreate by the "viewidalli" extra, which becomes 0 when the extra is absent.
     */
    int intviewid = 1;
    /**
     * Image URLs for the slider; the size of this list also sets how many dots addBottomDots
     * draws, so it must be built by init before any dots are drawn.
     */
    List<String> slider_image_list;
    ViewPager vp_slider;
    LinearLayout ll_dots;
    Alliexpress_SliderPagerAdapter sliderPagerAdapter;
    private SharedPreferenceFavorite sharedPreference;
    String tag;
    /**
     * Filled in the searchUrl callback; only the first entry is opened.
     */
    private List<PramotionUrl> promotionUrls;
    Tracker mTracker;
    SharedPreferenceRecent sharedPreferenceRecent;
    /**
     * Mode switch read from the intent: 0 means full detail with rating and a multi-image slider,
     * and any other value means a single image with no rating.
     */
    int hotcatvalue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView; getIntExtra gives the default 0 for a missing key, so a
        // plain start without extras runs in full-detail mode.
        try {
            intviewid = getIntent().getIntExtra("viewidalli", 0);
            hotcatvalue = getIntent().getIntExtra("hotcatvalue", 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
        setContentView(R.layout.activity_alliexpress__product__des);

        text_title = findViewById(R.id.text_title);
        vp_slider = findViewById(R.id.vp_slider);
        ll_dots = findViewById(R.id.ll_dots);
        text_price = findViewById(R.id.text_price);
        sales_rank = findViewById(R.id.sales_rank);
        favtrate = findViewById(R.id.favtratedes);
        totalreview = findViewById(R.id.totalreview);
        res_rate = findViewById(R.id.res_rate);
        text_description = findViewById(R.id.text_description);
        bt_getitnow = findViewById(R.id.bt_getitnow);
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
        sharedPreference = new SharedPreferenceFavorite();
        sharedPreferenceRecent = new SharedPreferenceRecent();
        // Any earlier entry is removed before the add, so repeat visits to the same product do not
        // store it twice in the recent list.
        if (sharedPreferenceRecent.isContaint(this, AlliExpressHome_Adapter.ProductDetail)) {
            //if contains on sharedPreference
            sharedPreferenceRecent.removeFavorite(this, AlliExpressHome_Adapter.ProductDetail);
        }
        sharedPreferenceRecent.addFavorite(this, AlliExpressHome_Adapter.ProductDetail);
        // The title view gets a fixed app name, and the product title goes into the description
        // view instead.
        if (AlliExpressHome_Adapter.ProductDetail != null) {
            text_title.setText("Mama Shopping App");
            text_description.setText(AlliExpressHome_Adapter.ProductDetail.getProductTitle());
            text_price.setText("Price: " + AlliExpressHome_Adapter.ProductDetail.getSalePrice());

            // The try covers parseDouble. A score that is not a number, or is null, throws after
            // sales_rank already shows the text, so the text stays and the rating bar keeps its
            // default.
            try {
                if (hotcatvalue == 0) {
                    sales_rank.setText(" " + AlliExpressHome_Adapter.ProductDetail.getEvaluateScore() + "");
                    double dout = Double.parseDouble(AlliExpressHome_Adapter.ProductDetail.getEvaluateScore());

                    res_rate.setRating((float) dout);
                    // In the standard RatingBar progress drawable, layer 2 is the filled-progress
                    // layer, so tinting it with SRC_ATOP colors only the selected stars.
                    LayerDrawable stars = (LayerDrawable) res_rate.getProgressDrawable();

                    stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.starrating), PorterDuff.Mode.SRC_ATOP);
                } else {
                    res_rate.setVisibility(View.GONE);
                    sales_rank.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Both modes build the slider, but the first dots are drawn only in mode 0, with image
            // 0 marked as selected.
            if (hotcatvalue == 0) {
                init();
                addBottomDots(0);
            } else {
                init();
            }
        }
        bt_getitnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static product is read again at click time, so the URL comes from whatever
                // the field holds when the button is pressed.
                String productUrl = AlliExpressHome_Adapter.ProductDetail.getProductUrl();
                searchUrl(productUrl);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Alliexpres Product Description Activity")
                        .setAction("Product Description Get It Now Button Clicked")
                        .build());

            }
        });
        favtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteData();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Alliexpres Product Description Activity")
                        .setAction("Product Description Favorite Button Clicked")
                        .build());

            }
        });
        // Sets the icon and tag from the stored favorites, so the tag holds a valid value before
        // the first click reaches favoriteData.
        checkfavData();


    }

    /**
     * Mode 0 splits getAllImageUrls on commas, so "a.jpg,b.jpg" gives two pages. Other modes wrap
     * getImageUrl as a one-item list. Arrays.asList returns a fixed-size list, so the slider list
     * cannot be added to later. The page listener redraws the dots on each page change in either
     * mode.
     */
    private void init() {
        if (hotcatvalue == 0) {
            String urls = AlliExpressHome_Adapter.ProductDetail.getAllImageUrls();
            slider_image_list = Arrays.asList(urls.split(","));
        } else {
            String urls = AlliExpressHome_Adapter.ProductDetail.getImageUrl();
            slider_image_list = Arrays.asList(urls);
        }

        sliderPagerAdapter = new Alliexpress_SliderPagerAdapter(Alliexpress_Product_Des.this, slider_image_list);
        vp_slider.setAdapter(sliderPagerAdapter);

        vp_slider.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                addBottomDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Rebuilds every dot on each call: it removes the old views, adds one black bullet per image,
     * then colors the dot at currentSelectedPosition orange. The position must be below the list
     * size; the length check only skips an empty list.
     */
    private void addBottomDots(int currentSelectedPosition) {
        TextView[] dots = new TextView[slider_image_list.size()];

        ll_dots.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(Color.parseColor("#000000"));
            ll_dots.addView(dots[i]);
        }

        if (dots.length > 0) {
            dots[currentSelectedPosition].setTextColor(ContextCompat.getColor(Alliexpress_Product_Des.this, R.color.orange));
        }
    }

    /**
     * Toggles by tag: "grey" adds the product to favorites, and any other tag removes it. The icon
     * and tag are then set again from the stored list, so the final state follows what
     * getFavorites returns rather than the toggle alone. The toast reflects the toggle, not that
     * final check.
     */
    public void favoriteData() {
        tag = favtrate.getTag().toString();
        Log.d("favdesdata", tag);
        if (tag.equalsIgnoreCase("grey")) {
            sharedPreference.addFavorite(this, AlliExpressHome_Adapter.ProductDetail);
            Toast.makeText(Alliexpress_Product_Des.this, "Added", Toast.LENGTH_SHORT).show();
            favtrate.setTag("red");
            favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);

        } else {
            sharedPreference.removeFavorite(this, AlliExpressHome_Adapter.ProductDetail);
            favtrate.setTag("grey");
            favtrate.setImageResource(R.drawable.ic_favorite_gray);
            Toast.makeText(Alliexpress_Product_Des.this, "Remove", Toast.LENGTH_SHORT).show();
        }
        if (checkFavoriteItem(AlliExpressHome_Adapter.ProductDetail)) {
            favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            favtrate.setTag("red");

        } else {
            favtrate.setImageResource(R.drawable.ic_favorite_gray);
            favtrate.setTag("grey");
        }
    }

    /**
     * Sets the icon and tag from the stored favorites only, without changing them.
     */
    public void checkfavData() {

        if (checkFavoriteItem(AlliExpressHome_Adapter.ProductDetail)) {
            favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            favtrate.setTag("red");

        } else {
            favtrate.setImageResource(R.drawable.ic_favorite_gray);
            favtrate.setTag("grey");
        }
    }

    /**
     * Matches by product URL, ignoring case, instead of by object identity. A null list counts as
     * not favorite. Each stored entry's getProductUrl must be non-null for the comparison to run.
     */
    private boolean checkFavoriteItem(ProductDetail checkProduct) {
        boolean check = false;
        List<ProductDetail> favorites = sharedPreference.getFavorites(Alliexpress_Product_Des.this);
        if (favorites != null) {
            for (ProductDetail product : favorites) {
                if (product.getProductUrl().equalsIgnoreCase(checkProduct.getProductUrl())) {
                    check = true;
                    break;
                }
            }
        }
        return check;
    }

    /**
     * Sends the product URL with the fields and tracking id to the service. The first promotion
     * URL returned is opened with ACTION_VIEW in whatever app handles it. An unsuccessful response,
     * an empty list or a network failure shows a toast.
     */
    private void searchUrl(String url) {

        // Fixed fields and tracking id; only "urls" changes from call to call.
        HashMap<String, String> map = new HashMap<>();
        map.put("fields", "promotionUrl");
        map.put("trackingId", "beautyshopping");
        map.put("urls", url);

        // A new Retrofit instance and client are built on each click; the response callback runs
        // on the main thread, so it can show toasts and start activities directly.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Url.baseurl)
                .addConverterFactory(GsonConverterFactory
                        .create());
        Retrofit retrofit = builder.build();
        // Create an instance of our Ragister_API interface.
        Ragister_API client = retrofit.create(Ragister_API.class);
        // Create a Call from service method.
        Call<Bean_pramotionallink> call = client.pramotionProduct(map);
        // Execute the call asynchronously. Get a response.
        call.enqueue(new Callback<Bean_pramotionallink>() {
            @Override
            public void onResponse(Call<Bean_pramotionallink> call,
                                   Response<Bean_pramotionallink> response) {
                if (response.isSuccessful()) {
                    //  Extracting the promotion URLs from the response
                    promotionUrls = response.body().getResult().getPromotionUrls();
                    if (promotionUrls.size() > 0) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(promotionUrls.get(0).getPromotionUrl()));
                        startActivity(i);
                        Log.d("promotion url", promotionUrls.get(0).getPromotionUrl());
                    } else {
                        Toast.makeText(Alliexpress_Product_Des.this, "Data Not Available", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(Alliexpress_Product_Des.this, "Data Not Available", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Bean_pramotionallink> call, Throwable t) {
                Toast.makeText(Alliexpress_Product_Des.this, "Data Not Available", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends a screen view each time the activity comes to the front, including when returning from
     * the opened link.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("Alliexpress Product Description Activity" + "Recent View Item");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
