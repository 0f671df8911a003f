/*
 * Shows one product held in the static senditem from Amazon_Adapter: it fills the title, price,
 * rank and description views, builds an image slider with dot indicators, and records the item in
 * a recent list. The heart icon adds or removes the item in one of several per-store favourite
 * lists, chosen by the static allcat, and checkfavData sets the heart's starting state from that
 * same list. For the star rating and review count, getRateReview fetches the item's review page
 * with Retrofit. DownloadFilesTask then parses that HTML with Jsoup off the main thread and posts
 * the values back through runOnUiThread.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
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

import com.fenritix.mama.hym.Amazon_adapter.AmazonPro_Desc_SliderPagerAdapter;
import com.fenritix.mama.hym.Const_Var.Ragister_API;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.EditorialReview;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ImageSet;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemLink;

import java.util.List;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import static com.fenritix.mama.hym.Amazon_adapter.Amazon_Adapter.allcat;
import static com.fenritix.mama.hym.Amazon_adapter.Amazon_Adapter.senditem;

/**
 * Every method here reads the static senditem and allcat rather than its own copies, so both must
 * be set before this activity starts and must not change while it is open.
 */
public class Amazon_Product_description extends AppCompatActivity {
    TextView text_title, text_description;
    Button bt_getitnow;
    AmazonPro_Desc_SliderPagerAdapter amazonPro_desc_sliderPagerAdapter;
    ViewPager vp_slider;
    /**
     * Set only by init; addBottomDots reads its size, so if init never assigns it the dot drawing
     * throws inside its own try and no dots appear.
     */
    List<ImageSet> slider_image_list;
    LinearLayout ll_dots;
    ImageView img_slider,favtrate;
    TextView text_price;
    SharedPreferenceRecent_In sharedPreferenceRecent_in;
    TextView sales_rank,totalreview;
    public static  String webUrl = "";
    public float revie = 0.0f;
    public String rati = "N/A";
    RatingBar res_rate;
    /**
     * Holds the heart's current tag, "grey" or "red", read again from the view on each click by
     * favoriteData.
     */
    String tag;
    Amazon_IN_SharedPreferenceFavorite amazon_in_sharedPreferenceFavorite;

    Amazon_Usa_SharedPreferenceFavorite amazon_usa_sharedPreferenceFavorite;
    Amazon_UK_SharedPreferenceFavorite amazon_uk_sharedPreferenceFavorite;
    Amazon_DEU_SharedPreferenceFavorite amazon_deu_sharedPreferenceFavorite;

    int intviewid = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the "viewid" extra is absent, getIntExtra returns the default 0, replacing the
            // field's starting value of 1.
            intviewid = getIntent().getIntExtra("viewid", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_amazon__product_description);

        vp_slider = findViewById(R.id.vp_slider);

        // Each store helper is created fresh for this activity, before the recent-list step and
        // favourite checks that need them.
        amazon_uk_sharedPreferenceFavorite = new Amazon_UK_SharedPreferenceFavorite();
        amazon_usa_sharedPreferenceFavorite = new Amazon_Usa_SharedPreferenceFavorite();
        amazon_in_sharedPreferenceFavorite = new Amazon_IN_SharedPreferenceFavorite();
        amazon_deu_sharedPreferenceFavorite = new Amazon_DEU_SharedPreferenceFavorite();
        sharedPreferenceRecent_in = new SharedPreferenceRecent_In();

        // Removing an existing entry before adding means this screen never adds the same item
        // twice to the recent list. Without an item nothing is added.
        if (senditem != null) {
            if (sharedPreferenceRecent_in.isContaint(this, senditem)) {
                sharedPreferenceRecent_in.removeFavorite(this, senditem);
            }
            sharedPreferenceRecent_in.addFavorite(this, senditem);
        }

        text_title = findViewById(R.id.text_title);
        ll_dots = findViewById(R.id.ll_dots);
        text_price = findViewById(R.id.text_price);
        sales_rank = findViewById(R.id.sales_rank);
        favtrate = findViewById(R.id.favtratedes);
        totalreview = findViewById(R.id.totalreview);
        res_rate = findViewById(R.id.res_rate);
        text_description = findViewById(R.id.text_description);
        bt_getitnow = findViewById(R.id.bt_getitnow);
        // senditem is the static item from Amazon_Adapter and must be set before this activity
        // starts. When it is null, only the toast is shown: no fields are filled and the buttons
        // get no listeners.
        if (senditem != null) {
            try {
                // A null itemAttributes throws here, and the outer catch then skips both the price
                // and the rank blocks.
                if (senditem.itemAttributes.title != null) {
                    text_title.setText(senditem.itemAttributes.title);
                    text_title.setSelected(true);
                }

                try {
                    // Price is chosen in this order: lowest new, then list price, then lowest
                    // used; without an offerSummary only the list price is tried. For example, an
                    // offerSummary with no lowestNewPrice and a listPrice of "$20.00" shows
                    // "Price: $20.00". When nothing matches, text_price keeps its text from the
                    // layout.
                    if (senditem.offerSummary != null) {
                        if (senditem.offerSummary.lowestNewPrice != null) {
                            text_price.setText("Price: " + senditem.offerSummary.lowestNewPrice.formattedPrice);
                        } else if (senditem.itemAttributes.listPrice != null) {
                            text_price.setText("Price: " + senditem.itemAttributes.listPrice.formattedPrice);
                        } else if (senditem.offerSummary.lowestUsedPrice != null) {
                            text_price.setText("Price: " + senditem.offerSummary.lowestUsedPrice.formattedPrice);
                        }
                    } else if (senditem.itemAttributes.listPrice != null) {
                        text_price.setText("Price: " + senditem.itemAttributes.listPrice.formattedPrice);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {
                    if (senditem.salesRank != null) {

                        // salesRank is joined into the string as is, so a rank of 1520 shows
                        // "Rank: 1520".
                        sales_rank.setText("Rank: " + senditem.salesRank);
                    } else {
                        sales_rank.setText("Rank: (N/A)");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // The loop does not break, so if several reviews have the source "Product
                // Description" the last one is shown. A null editorialReviews throws and leaves
                // the description untouched.
                for (EditorialReview editorialReview : senditem.editorialReviews.editorialReview) {
                    if (editorialReview.source.equalsIgnoreCase("Product Description")) {
                        text_description.setText(Html.fromHtml(editorialReview.content));
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                // Only the first "All Customer Reviews" link is fetched; the break keeps one item
                // from starting several network requests.
                for (ItemLink itemLink : senditem.itemLinks.itemLink) {
                    if (itemLink.description.equalsIgnoreCase("All Customer Reviews")) {
                        getRateReview(itemLink.url);
                        break;
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // init must run before addBottomDots(0), because the dots are counted from
            // slider_image_list, which only init assigns.
            init();
            addBottomDots(0);
        } else {
            Toast.makeText(this, "data not found", Toast.LENGTH_LONG).show();
            // Returning here skips the click listeners and checkfavData, so the heart keeps
            // whatever tag the layout gave it.
            return;
        }

        bt_getitnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // senditem is read when the button is clicked, not when the listener is made, so
                // it follows any later change to the static field.
                String url = senditem.detailPageURL;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        favtrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoriteData();
            }
        });

        // This runs last so the heart gets a "grey" or "red" tag before any click, since
        // favoriteData calls getTag().toString().
        checkfavData();
    }

    private void init() {


        try {

            // Only the first image set is shown. An empty imageSets list throws at get(0), which
            // the catch absorbs, leaving the slider without an adapter.
            if (senditem.imageSets.get(0).imageSet != null) {
                slider_image_list = senditem.imageSets.get(0).imageSet;
                amazonPro_desc_sliderPagerAdapter = new AmazonPro_Desc_SliderPagerAdapter(this, slider_image_list);
                vp_slider.setAdapter(amazonPro_desc_sliderPagerAdapter);

                // Redraws the dots on each page change so the highlighted dot follows the visible
                // image.
                vp_slider.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        addBottomDots(position);
                    }
                });
            }


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void addBottomDots(int currentPage) {
        try {
            // The dots are rebuilt on every call, and removeAllViews clears the old ones so their
            // count matches the images. With 3 images and currentPage 1, three black bullets are
            // added and the second is turned orange.
            TextView[] dots = new TextView[slider_image_list.size()];

            ll_dots.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(Color.parseColor("#000000"));
                ll_dots.addView(dots[i]);
            }

            // Skips the highlight when there are no images, because dots[0] would not exist.
            if (dots.length > 0) {
                dots[currentPage].setTextColor(ContextCompat.getColor(this, R.color.orange));
            }

        } catch (Exception m) {
            m.printStackTrace();
        }

    }

    public void favoriteData() {
        // Relies on checkfavData having set the tag first.
        tag = favtrate.getTag().toString();
        Log.d("favdesdata", tag);
        if (tag.equalsIgnoreCase("grey")) {
            // allcat chooses the store: 4 IN, 5 UK, 6 IN, 7 DEU. For any other value nothing is
            // stored and the tag and icon stay as they were.
            if (allcat == 4) {
                amazon_in_sharedPreferenceFavorite.addFavorite(Amazon_Product_description.this, senditem);
                Toast.makeText(Amazon_Product_description.this, "Added", Toast.LENGTH_SHORT).show();
                favtrate.setTag("red");
                favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (allcat == 5) {
                amazon_uk_sharedPreferenceFavorite.addFavorite(Amazon_Product_description.this, senditem);
                Toast.makeText(Amazon_Product_description.this, "Added", Toast.LENGTH_SHORT).show();
                favtrate.setTag("red");
                favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (allcat == 6) {
                amazon_in_sharedPreferenceFavorite.addFavorite(Amazon_Product_description.this, senditem);
                Toast.makeText(Amazon_Product_description.this, "Added", Toast.LENGTH_SHORT).show();
                favtrate.setTag("red");
                favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            } else if (allcat == 7) {
                amazon_deu_sharedPreferenceFavorite.addFavorite(Amazon_Product_description.this, senditem);
                Toast.makeText(Amazon_Product_description.this, "Added", Toast.LENGTH_SHORT).show();
                favtrate.setTag("red");
                favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            }

        } else {
            // Any tag other than "grey" counts as a favourite, so this branch removes the item,
            // sets the tag back to "grey" and shows the grey icon.
            if (allcat == 4) {
                amazon_in_sharedPreferenceFavorite.removeFavorite(Amazon_Product_description.this, senditem);
                favtrate.setTag("grey");
                favtrate.setImageResource(R.drawable.ic_favorite_gray);
                Toast.makeText(Amazon_Product_description.this, "Remove", Toast.LENGTH_SHORT).show();
            } else if (allcat == 5) {
                amazon_uk_sharedPreferenceFavorite.removeFavorite(Amazon_Product_description.this, senditem);
                favtrate.setTag("grey");
                favtrate.setImageResource(R.drawable.ic_favorite_gray);
                Toast.makeText(Amazon_Product_description.this, "Remove", Toast.LENGTH_SHORT).show();
            } else if (allcat == 6) {
                amazon_in_sharedPreferenceFavorite.removeFavorite(Amazon_Product_description.this, senditem);
                favtrate.setTag("grey");
                favtrate.setImageResource(R.drawable.ic_favorite_gray);
                Toast.makeText(Amazon_Product_description.this, "Remove", Toast.LENGTH_SHORT).show();
            } else if (allcat == 7) {
                amazon_deu_sharedPreferenceFavorite.removeFavorite(Amazon_Product_description.this, senditem);
                favtrate.setTag("grey");
                favtrate.setImageResource(R.drawable.ic_favorite_gray);
                Toast.makeText(Amazon_Product_description.this, "Remove", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public void checkfavData() {
        if (checkFavoriteItem(senditem)) {
            favtrate.setImageResource(R.drawable.ic_favorite_black_24dp);
            favtrate.setTag("red");
        } else {
            favtrate.setImageResource(R.drawable.ic_favorite_gray);
            favtrate.setTag("grey");
        }

    }

    /**
     * Matches items by asin, ignoring case. A null favourites list, or an allcat outside 4 to 7,
     * returns false, so the heart starts grey.
     */
    private boolean checkFavoriteItem(Item checkProduct) {
        boolean check = false;
        if (allcat == 4) {

            List<Item> favorites = amazon_in_sharedPreferenceFavorite.getFavorites(Amazon_Product_description.this);
            if (favorites != null) {
                for (Item product : favorites) {
                    if (product.asin.equalsIgnoreCase(checkProduct.asin)) {
                        check = true;
                        break;
                    }
                }
            }
        } else if (allcat == 5) {

            List<Item> favorites = amazon_uk_sharedPreferenceFavorite.getFavorites(Amazon_Product_description.this);
            if (favorites != null) {
                for (Item product : favorites) {
                    if (product.asin.equalsIgnoreCase(checkProduct.asin)) {
                        check = true;
                        break;
                    }
                }
            }
        } else if (allcat == 6) {

            List<Item> favorites = amazon_in_sharedPreferenceFavorite.getFavorites(Amazon_Product_description.this);
            if (favorites != null) {
                for (Item product : favorites) {
                    if (product.asin.equalsIgnoreCase(checkProduct.asin)) {
                        check = true;
                        break;
                    }
                }
            }
        } else if (allcat == 7) {

            List<Item> favorites = amazon_deu_sharedPreferenceFavorite.getFavorites(Amazon_Product_description.this);
            if (favorites != null) {
                for (Item product : favorites) {
                    if (product.asin.equalsIgnoreCase(checkProduct.asin)) {
                        check = true;
                        break;
                    }
                }
            }
        }

        return check;
    }

    private void getRateReview(String url) {

        // The base URL is fixed, and the path given to listRepos is the review link with its query
        // removed.
        Retrofit retro = new Retrofit.Builder()
                .baseUrl("https://www.amazon.com/review/product/")
                .build();


        Log.d("NEWMM", url.split("\\?")[0]);
        Ragister_API retrofitInterface = retro.create(Ragister_API.class);
        Call<ResponseBody> call = retrofitInterface.listRepos(url.split("\\?")[0]);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body is read into a string here and passed as the second argument.
                    // doInBackground reads only html[1], so the URL in the first slot is not used
                    // there.
                    new DownloadFilesTask().execute(url.split("\\?")[0], response.body().string());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Stack trace only; a failed request does not change the rating bar or the review
                // count.
                t.printStackTrace();
                // A failure is reported and the page is not asked again; the stars stay empty.
                Toast.makeText(Amazon_Product_description.this, "Reviews not available", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * As an inner class the task holds a reference to the activity, which lets it call
     * runOnUiThread and reach res_rate and totalreview. The annotation silences the lint warning
     * about that.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadFilesTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... html) {

            // html[1] is the whole review page returned by the Retrofit call.
            Document document = Jsoup.parse(html[1]);
            // get all rating labels
            Elements links = document.select("span.a-icon-alt");

            // The loop stops at the first label that matches the current store's phrase and sets
            // the rating once; labels that do not match are skipped.
            for (Element link : links) {

                try {
                    String reviewsText = (link.text());
                    if (allcat == 4) {
                        if (reviewsText.contains("out of 5 stars")) {

                            String[] aa = reviewsText.split("out of");

                            final String strtot = aa[0].trim();

                            // For "4.3 out of 5 stars", splitting on "out of" gives "4.3 ", trim
                            // gives "4.3", and the regex keeps only digits and dots, so the rating
                            // is 4.3.
                            final String rtotal = strtot.replaceAll("[^0-9\\.]+", "");
                            double rate = 0.0;
                            try {
                                // If the cleaned text does not parse, rate stays 0.0 and the
                                // rating bar is set to zero stars.
                                rate = Double.parseDouble(rtotal);
                            } catch (Exception e) {

                                Log.d("Exception:", e.toString());
                            }
                            final double rate1 = rate;

                            // setRating is posted to the main thread because doInBackground runs
                            // on a worker thread, where views must not be touched.
                            runOnUiThread(new Runnable() {

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    res_rate.setRating((float) rate1);
                                }
                            });
                            break;
                        }

                    } else if (allcat == 5) {
                        if (reviewsText.contains("out of 5 stars")) {

                            String[] aa = reviewsText.split("out of");

                            final String strtot = aa[0].trim();

                            // The comma is turned into a dot before stripping, so "4,5" parses as
                            // 4.5 rather than 45.
                            final String rtotal = strtot.replace(",", ".").replaceAll("[^0-9\\.]+", "");
                            double rate = 0.0;
                            try {
                                rate = Double.parseDouble(rtotal);
                            } catch (Exception e) {
                                Log.d("Exception:", e.toString());
                            }
                            final double rate1 = rate;

                            runOnUiThread(new Runnable() {

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    res_rate.setRating((float) rate1);
                                }
                            });

                            break;
                        }
                    } else if (allcat == 6) {
                        if (reviewsText.contains("out of 5 stars")) {

                            String[] aa = reviewsText.split("out of");

                            final String strtot = aa[0].trim();

                            // Same parsing as the allcat 5 branch: the comma becomes a dot, then
                            // everything except digits and dots is removed.
                            final String rtotal = strtot.replace(",", ".").replaceAll("[^0-9\\.]+", "");
                            double rate = 0.0;
                            try {
                                rate = Double.parseDouble(rtotal);
                            } catch (Exception e) {
                                Log.d("Exception:", e.toString());
                            }
                            final double rate1 = rate;

                            runOnUiThread(new Runnable() {

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    res_rate.setRating((float) rate1);
                                }
                            });

                            break;
                        }
                    } else if (allcat == 7) {
                        // For "3,5 von 5 Sternen", splitting on "von" gives "3,5", which becomes
                        // "3.5" after the comma replacement and parses to 3.5.
                        if (reviewsText.contains("von 5 Sternen")) {
                            //  e.g. "3.5 von 5 Sternen"
                            String[] aa = reviewsText.split("von");

                            final String strtot = aa[0].trim();

                            final String rtotal = strtot.replace(",", ".").replaceAll("[^0-9\\.]+", "");
                            double rate = 0.0;
                            try {
                                rate = Double.parseDouble(rtotal);
                            } catch (Exception e) {
                                Log.d("Exception:", e.toString());
                            }
                            final double rate1 = rate;

                            runOnUiThread(new Runnable() {

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    res_rate.setRating((float) rate1);
                                }
                            });

                            break;
                        }
                    }

                } catch (Exception e) {
                    // A failure on one label is logged and the loop goes on to the next label.
                    Log.d("Exception:", e.toString());
                }
            }

            // get all Reviews
            Elements reviews = document.select("span.totalReviewCount");
            // Only the first totalReviewCount span is used; the break after posting stops any more
            // updates.
            for (Element reviews_r : reviews) {

                try {
                    System.out.println(reviews_r.text());
                    final String reviewCount = reviews_r.text();


                    Log.d("reviews:values :--",reviewCount);
                    runOnUiThread(new Runnable() {

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void run() {
                            // The empty bold tag shows nothing, so the count is shown after two
                            // non-breaking spaces, for example "  1,234".
                            totalreview.setText( Html.fromHtml("<b></b>&nbsp;&nbsp;"+reviewCount));
                        }
                    });

                    break;
                } catch (Exception e) {
                    Log.d("Exception:", e.toString());
                }
            }

            // No result is returned and there is no onPostExecute; all view updates were already
            // posted with runOnUiThread.
            return null;
        }
    }

}
