/*
 * Runs a keyword search against the Amazon product advertising SOAP service and shows the results
 * in a RecyclerView that loads further pages as the user scrolls. Searches start from the
 * keyboard's search action or the search icon, and both check input and connectivity before
 * calling searchItemsByKeywords for page 1. The scroll listener asks for later pages through the
 * same method. The shared fields page, lastItem and amazon_adapter tie these together: a new
 * search resets them, and the asynchronous SOAP callback either replaces the adapter, appends to
 * it, or rolls the page back. Preferences chosen elsewhere decide the store endpoint and the
 * column count.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.Amazon_adapter.Amazon_Adapter;
import com.fenritix.mama.hym.Const_Var.InternetCo;
import com.fenritix.mama.hym.amazon.service.ecommerce.AWSECommerceClient;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Errors;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearch;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchRequest;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchResponse;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Items;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.client.AWSECommerceServicePortType_SOAPClient;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.leansoft.nano.ws.SOAPServiceCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Every callback here runs on the activity's fields, so a search, a scroll-triggered page and a
 * late response all read and write the same page, lastItem and adapter.
 */
public class Amazon_Search_Activity extends AppCompatActivity {

    EditText editText;
    ImageView btnSearch;


    RecyclerView recycle_gridview;

    String sedit;
    Amazon_Adapter amazon_adapter;

    /**
     * Page of the most recent request. Each new search resets it to 1, the scroll listener adds
     * one for every further page, and a failed page sets it back.
     */
    int page = 1;
    /**
     * Scroll bookkeeping: lastItem is the gate that blocks repeat requests, and it is cleared by a
     * new search or a failed page so that loading can start again.
     */
    int visibleItemCount, lastItem, totalItemCount;
    /**
     * Passed as totalResultsPerPage but never put into the request, so the size of a page comes
     * from the service response.
     */
    static final int DEFAULT_ENTRIES_PER_PAGE = 10;
    int pastVisiblesItems;

    RecyclerView.LayoutManager layoutManager;


    Tracker mTracker;
    /**
     * Read from the "MyCategory" preferences. The values 4 to 7 each pick a store endpoint and tag
     * in searchItemsByKeywords, and the adapter receives this value as well.
     */
    public int categorytype = 0;
    public int catint = 0;

    /**
     * View mode from "MyPrefsAmazon" (default 1). Modes 1 and 3 use one column and mode 2 uses
     * two. The mode also goes to the adapter, which may lay out rows differently per mode.
     */
    int amazonval1search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        // The same tracker sends the search-icon click event and the screen view in onResume.
        mTracker = application.getDefaultTracker();

        SharedPreferences preferences1 = getSharedPreferences("MyCategory", Context.MODE_PRIVATE);
        // With no saved category the value is 4, which selects the US endpoint and tag.
        categorytype = preferences1.getInt("category", 4);


        recycle_gridview = findViewById(R.id.recycle_gridview);
        recycle_gridview.setHasFixedSize(true);
        // This one-column manager stays in place only when the view mode is not 1, 2 or 3;
        // otherwise the branch below replaces it.
        layoutManager = new GridLayoutManager(this, 1);
        recycle_gridview.setLayoutManager(layoutManager);

        SharedPreferences preferencesamazonSearch = getSharedPreferences("MyPrefsAmazon", Context.MODE_PRIVATE);
        amazonval1search = preferencesamazonSearch.getInt("viewvalue", 1);

        if (amazonval1search == 1) {
            layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 1);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (amazonval1search == 2) {
            layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 2);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (amazonval1search == 3) {
            layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 1);
            recycle_gridview.setLayoutManager(layoutManager);
        }

        editText = findViewById(R.id.edit_input);
        btnSearch = findViewById(R.id.btn_search);


        // This follows the same steps as the search icon, without the analytics event.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search action is handled and consumed. Any other editor action returns
                // false, so the system's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sedit = editText.getText().toString();
                    // Empty text shows a toast and an inline error, and sends no request. An
                    // earlier result list stays on screen.
                    if (editText.getText().toString().length() > 0) {

                        // When offline only a toast is shown, and page and the list stay
                        // unchanged.
                        if (InternetCo.isConnected(Amazon_Search_Activity.this)) {

                            InputMethodManager imm = (InputMethodManager) Amazon_Search_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                            // Page is reset before the request so the scroll listener's page++
                            // goes on from 2 for this search.
                            page = 1;


                            // The field is reassigned along with the view's manager because
                            // onScrolled reads its counts from the field. The two must stay the
                            // same object.
                            if (amazonval1search == 1) {
                                layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 1);
                                recycle_gridview.setLayoutManager(layoutManager);
                            } else if (amazonval1search == 2) {
                                layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 2);
                                recycle_gridview.setLayoutManager(layoutManager);
                            } else if (amazonval1search == 3) {
                                layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 1);
                                recycle_gridview.setLayoutManager(layoutManager);
                            }
                            searchItemsByKeywords(1, DEFAULT_ENTRIES_PER_PAGE, true);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Connect with enter", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Keyword", Toast.LENGTH_LONG).show();
                        editText.setError("Enter Here");


                    }

                    return true;
                }

                return false;
            }
        });

        // Requests the next page once the last row is on screen. For example, with 10 items
        // loaded, the first visible position at 6 and 4 rows visible, 4 + 6 >= 10 triggers page++.
        // The cast holds because GridLayoutManager extends LinearLayoutManager. lastItem keeps the
        // item count of the last request, so further scroll events ask for no page until that one
        // has come in or failed.
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getChildCount counts the rows laid out now, and getItemCount counts all rows the
                // adapter holds.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && lastItem != totalItemCount) {
                    lastItem = totalItemCount;
                    page++;
                    // newSearch is false here, so a successful response is appended to the current
                    // adapter instead of replacing it.
                    searchItemsByKeywords(page, DEFAULT_ENTRIES_PER_PAGE, false);
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The event is sent on every tap, even when the text is empty or the device is
                // offline.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Amazon Search Item Activity")
                        .setAction("Search Icon Cliked")
                        .build());

                // sedit is read here and later by searchItemsByKeywords, so the request uses the
                // text as it stood at the tap.
                sedit = editText.getText().toString();
                if (editText.getText().toString().length() > 0) {

                    if (InternetCo.isConnected(Amazon_Search_Activity.this)) {

                        InputMethodManager imm = (InputMethodManager) Amazon_Search_Activity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        }
                        page = 1;

                        if (amazonval1search == 1) {
                            layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 1);
                            recycle_gridview.setLayoutManager(layoutManager);
                        } else if (amazonval1search == 2) {
                            layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 2);
                            recycle_gridview.setLayoutManager(layoutManager);
                        } else if (amazonval1search == 3) {
                            layoutManager = new GridLayoutManager(Amazon_Search_Activity.this, 1);
                            recycle_gridview.setLayoutManager(layoutManager);
                        }
                        searchItemsByKeywords(1, DEFAULT_ENTRIES_PER_PAGE, true);

                    } else {
                        Toast.makeText(getApplicationContext(), "Please Connect with internet", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Keyword", Toast.LENGTH_LONG).show();
                    editText.setError("Enter Here");
                }

            }
        });
    }

    /**
     * Requests one result page for the text of the last search (sedit), using the endpoint and
     * associate tag chosen by categorytype. pageNum is sent as itemPage, and totalResultsPerPage
     * is not read. With newSearch true the counters are reset and, on success, the adapter is
     * replaced.
     */
    private void searchItemsByKeywords(final int pageNum, int totalResultsPerPage,
                                       final boolean newSearch) {
        try {
            if (newSearch) {
                // Without this reset the gate could stay shut. If the old list ended with lastItem
                // at 20 and the new search also loads 20 items, lastItem != totalItemCount would
                // be false and no second page would ever be requested.
                lastItem = 0;
                totalItemCount = 0;
            }

            // The client comes from getSharedClient and is set up again on every call. The
            // endpoint and tag start as the US values and are then overridden for categorytype 5,
            // 6 or 7. Any value outside 4 to 7 keeps the US values.
            AWSECommerceServicePortType_SOAPClient service = AWSECommerceClient.getSharedClient();
            service.setDebug(false);
            service.setEndpointUrl("https://webservices.amazon.com/onca/soap?Service=AWSECommerceService");
            ItemSearch itemSearch = new ItemSearch();
            service.setEndpointUrl("https://webservices.amazon.com/onca/soap?Service=AWSECommerceService");
            itemSearch.associateTag = "YOUR_US_ASSOCIATE_TAG";

            if (categorytype == 4) {
                service.setEndpointUrl("https://webservices.amazon.com/onca/soap?Service=AWSECommerceService");
                itemSearch.associateTag = "YOUR_US_ASSOCIATE_TAG";
            } else if (categorytype == 5) {
                service.setEndpointUrl("https://webservices.amazon.co.uk/onca/soap?Service=AWSECommerceService");
                itemSearch.associateTag = "YOUR_UK_ASSOCIATE_TAG";
            } else if (categorytype == 6) {
                service.setEndpointUrl("https://webservices.amazon.in/onca/soap?Service=AWSECommerceService");
                itemSearch.associateTag = "YOUR_IN_ASSOCIATE_TAG";
            } else if (categorytype == 7) {
                service.setEndpointUrl("https://webservices.amazon.de/onca/soap?Service=AWSECommerceService");
                itemSearch.associateTag = "YOUR_DE_ASSOCIATE_TAG";
            }


            // Searches run across every index ("All"). The response groups listed below decide
            // which item fields come back for the adapter to show.
            itemSearch.shared = new ItemSearchRequest();
            itemSearch.shared.searchIndex = "All";
            // The success handler reverses imageSets.get(0) of every item that has image sets.
            itemSearch.shared.responseGroup = new ArrayList<String>();
            itemSearch.shared.responseGroup.add("Images");
            itemSearch.shared.responseGroup.add("ItemAttributes");
            itemSearch.shared.responseGroup.add("Offers");
            itemSearch.shared.responseGroup.add("Reviews");
            itemSearch.shared.responseGroup.add("SalesRank");
            itemSearch.shared.responseGroup.add("EditorialReview");

            itemSearch.shared.includeReviewsSummary = "true";
            itemSearch.shared.keywords = sedit;
            // The scroll counter maps straight to the service page. For example, the third
            // scroll-triggered load after a new search sends itemPage 4.
            itemSearch.shared.itemPage = BigInteger.valueOf(pageNum);

            // Authentication is applied for the ItemSearch operation after the request is built
            // and before it is sent.
            AWSECommerceClient.authenticateRequest("ItemSearch");

            // A later page is appended only to the list it was asked for, not to one that a new
            // search has put in its place meanwhile.
            final Amazon_Adapter shown = amazon_adapter;
            service.itemSearch(itemSearch, new SOAPServiceCallback<ItemSearchResponse>() {

                // Both failure paths report the failure and do not ask for the page again until
                // the list is scrolled to its end once more.
                @Override
                public void onFailure(Throwable exception, String rawSOAPOutput) {
                    // For example, if page 3 fails, page goes back to 2 and lastItem to 0. The
                    // next time the list reaches its end, page++ asks for page 3 again.
                    page = pageNum - 1;
                    lastItem = 0;
                    Toast.makeText(getApplicationContext(), "Data not available", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onSOAPFault(Object soapFault) {
                    // A SOAP fault goes through the same rollback and toast as a transport
                    // failure.
                    onFailure(null, null);
                }

                @Override
                public void onSuccess(ItemSearchResponse response) {
                    try {

                        if (response.items != null
                                && response.items.size() > 0) {
                            // Only the first Items element is shown or appended, while the image
                            // loop below walks every element of the response.
                            Items items = response.items.get(0);
                            if (items.item != null && items.item.size() > 0) {


                                if (items.item != null && items.item.size() > 0) {



                                    for (Items aRes : response.items) {
                                        for (Item a : aRes.item) {

                                            // Reverses each item's first image set in place before
                                            // the adapter receives it. If an item has no image
                                            // sets, this throws and the item stays in the page as
                                            // it is.
                                            try {
                                                Collections.reverse(a.imageSets.get(0).imageSet);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                        }


                                    }

                                }

                                // A new search replaces the adapter, while later pages append to
                                // the one they were asked for.
                                if (newSearch) {


                                    // The adapter gets the item list, the store category and the
                                    // view mode, so rows can reflect the chosen store and layout.
                                    amazon_adapter = new Amazon_Adapter(Amazon_Search_Activity.this, items.item, categorytype, amazonval1search);
                                    recycle_gridview.setAdapter(amazon_adapter);


                                } else if (amazon_adapter == shown) {

                                    // The whole data set is reported as changed, not only the
                                    // inserted range.
                                    amazon_adapter.addItem(items.item);
                                    amazon_adapter.notifyDataSetChanged();

                                }
                            }
                        } else {
                            // When no items come back, the list keeps its current content; errors
                            // are reported.
                            if (response.operationRequest != null
                                    && response.operationRequest.errors != null) {
                                Errors errors = response.operationRequest.errors;
                                if (errors.error != null) {
                                    errors.error.size();
                                }
                                Toast.makeText(getApplicationContext(), "Data not available", Toast.LENGTH_LONG).show();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            // An exception while building or sending the request is printed only. No callback then
            // runs, so neither the toast nor the page rollback happens.
            ex.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the hit is built so that each resume sends a screen view
        // carrying this name.
        mTracker.setScreenName("Amazon Search ActivitySearch Item");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
