/*
 * Searches products by keyword and lists them in a RecyclerView, loading more pages as the user
 * scrolls. A search starts from the keyboard's search action or from the search icon; both store
 * the keyword in sedit, reset page to 1 and call searchData. searchData posts the query to the
 * service and either replaces the adapter for page "1" or appends the results to it. The shared
 * loading flag keeps the scroll listener from sending more requests while one is in flight, and
 * page tracks the last page requested, stepping back by one after a failure. The column count
 * comes from "viewvalue" in MyPrefsAlli.
 */
package com.fenritix.mama.hym;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Adapter.AlliExpressHome_Adapter;
import com.fenritix.mama.hym.Amazon_classes.AnalyticsApplication;
import com.fenritix.mama.hym.Const_Var.InternetCo;
import com.fenritix.mama.hym.Const_Var.Progress_Dialog;
import com.fenritix.mama.hym.Const_Var.Ragister_API;
import com.fenritix.mama.hym.Const_Var.Snackbar_Show;
import com.fenritix.mama.hym.Const_Var.Url;
import com.fenritix.mama.hym.Data_Bean_class.Bean_category;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Alliexpress_Search_Activity extends AppCompatActivity {

    EditText editText;
    ImageView btnSearch;
    /**
     * Replaced in onCreate by the saved view mode; the scroll listener reads its counts from
     * whichever manager is current.
     */
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recycle_gridview;
    /**
     * Holds only the most recent page received; the adapter keeps the full list.
     */
    List<ProductDetail> product_categories;
    private AlliExpressHome_Adapter home_adapter;
    AlertDialog dialog;
    /**
     * Keyword of the current search; it stays null until the user searches, and searchData returns
     * early while it is null.
     */
    String sedit;
    private int lastItem = 0;
    /**
     * Written on each onScrolled call and only read there.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    Tracker mTracker;
    Progress_Dialog progress_dailog = null;
    View rootView;
    /**
     * Last page requested: a new search resets it to 1, scrolling raises it, and a failed request
     * lowers it by one.
     */
    int page = 1;
    /**
     * True from the start of a request until its callback runs; the scroll listener checks it so
     * one scroll burst does not send several requests.
     */
    boolean loading;
    int hotcatvalue;
    /**
     * View mode from "viewvalue", default 1; it also sets the column count and is passed to each
     * new adapter.
     */
    int val1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();

        progress_dailog = new Progress_Dialog(Alliexpress_Search_Activity.this);

        recycle_gridview = findViewById(R.id.recycle_gridview);
        rootView = getWindow().getDecorView();
        // "pos" in the default shared preferences, 0 when unset, is handed to each new adapter as
        // hotcatvalue.
        SharedPreferences sharedpreferences = PreferenceManager.getDefaultSharedPreferences(Alliexpress_Search_Activity.this);
        hotcatvalue = sharedpreferences.getInt("pos", 0);
        recycle_gridview.setHasFixedSize(true);
        // A two-column grid is set here and then replaced below according to the saved view mode.
        layoutManager = new GridLayoutManager(this, 2);
        recycle_gridview.setLayoutManager(layoutManager);
        // This first call runs before any keyword is typed: sedit is still null, so nothing is sent.
        searchData("1");
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsAlli",
                MODE_PRIVATE);
        val1 = sharedPreferences.getInt("viewvalue", 1);
        // Modes 1 and 3 give one column and mode 2 gives two; any other value keeps the two-column
        // grid set above.
        if (val1 == 1) {
            layoutManager = new GridLayoutManager(this, 1);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (val1 == 2) {
            layoutManager = new GridLayoutManager(this, 2);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (val1 == 3) {
            layoutManager = new GridLayoutManager(this, 1);
            recycle_gridview.setLayoutManager(layoutManager);
        }
        editText = findViewById(R.id.edit_input);
        btnSearch = findViewById(R.id.btn_search);
        // Returns true only for the search action, so the keyboard event is consumed there; every
        // other action returns false and is handled in the default way.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The keyword is stored before the length check, so an empty entry still
                    // replaces sedit.
                    sedit = editText.getText().toString();

                    if (editText.getText().toString().length() > 0) {
                        if (InternetCo.isConnected(Alliexpress_Search_Activity.this)) {

                            // Hides the keyboard, then resets page to 1 so the results replace the
                            // current list instead of being appended.
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            page = 1;
                            searchData("1");
                        } else {
                            final Dialog dialog = new Dialog(Alliexpress_Search_Activity.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.exit_alert_dialog);
                            TextView title = dialog.findViewById(R.id.alert_text);
                            title.setText("Please Check network conection..");
                            Button btncancel = dialog.findViewById(R.id.okbtn);
                            btncancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            // Returns true for every key, so the dialog consumes all key presses;
                            // back dismisses it and other keys do nothing.
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        dialog.dismiss();
                                    }

                                    return true;
                                }
                            });
                            dialog.show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Keyword",
                                Toast.LENGTH_LONG).show();
                        editText.setError("Enter Here");
                    }
                    return true;
                }
                return false;
            }
        });

        // Loads the next page once the last visible row reaches the end of the list. For example,
        // 2 visible plus first visible 8 against 10 total gives 10 >= 10. The check runs on every
        // scroll callback, and each time it holds while no page is loading, page goes up by one.
        // The cast is valid because GridLayoutManager extends LinearLayoutManager.
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !loading) {

                    // page is raised before the request, so searchData receives the new number as
                    // a string, for example "2" after the first page.
                    page = page + 1;
                    String loadpage = Integer.toString(page);
                    searchData(loadpage);
                    // Do pagination.. i.e. fetch new data
                }
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event is sent on every click, before the keyword is checked.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Alliexpres Search Activity")
                        .setAction("Search Icon Cliked")
                        .build());
                sedit = editText.getText().toString();

                if (editText.getText().toString().length() > 0) {
                    if (InternetCo.isConnected(Alliexpress_Search_Activity.this)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        // Unlike the keyboard path, this path checks the input service for null
                        // before hiding the keyboard.
                        if (imm != null)
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        page = 1;
                        searchData("1");
                    } else {
                        final Dialog dialog = new Dialog(Alliexpress_Search_Activity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.exit_alert_dialog);
                        TextView title = dialog.findViewById(R.id.alert_text);
                        title.setText("Please Check network conection..");
                        Button btncancel = dialog.findViewById(R.id.okbtn);
                        btncancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    dialog.dismiss();

                                }
                                return true;
                            }
                        });
                        dialog.show();
                    }

                } else {

                    Toast.makeText(getApplicationContext(), "Please Enter Keyword",
                            Toast.LENGTH_LONG).show();
                    editText.setError("Enter Here");
                }


            }
        });

    }

    /**
     * Page "1" replaces the adapter, and with it the whole list. Any other page appends to the
     * existing adapter. The progress dialog is shown here and dismissed in both callbacks. Nothing
     * is asked before a search has given a keyword.
     */
    public void searchData(String page) {
        if (sedit == null) {
            return;
        }
        // The dialog and the loading flag are set before the request; both callbacks undo them.
        progress_dailog.dialog_show();
        loading = true;

        HashMap<String, String> map = new HashMap<>();
        // The field list and tracking id are fixed; only the keyword and pageNo change between
        // calls.
        map.put("fields", "productTitle,productUrl,imageUrl,allImageUrls,salePrice,evaluateScore");
        map.put("keywords", sedit);
        map.put("pageNo", page);
        map.put("trackingId", "MamaShopping");

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(Url.baseUrl)
                .addConverterFactory(GsonConverterFactory
                        .create());
        // Create the Retrofit instances.
        Retrofit retrofit = builder.build();
        // Create an instance of our Ragister_API interface.
        Ragister_API client = retrofit.create(Ragister_API.class);
        // Create a Call from service method.
        Call<Bean_category> call = client.categoryProduct(map);

        // Execute the call asynchronously. Get a response.
        call.enqueue(new Callback<Bean_category>() {
            @Override
            public void onResponse(Call<Bean_category> call,
                                   Response<Bean_category> response) {
                progress_dailog.dialog_dismiss();
                loading = false;
                // An error status has no body.
                if (!response.isSuccessful()) {
                    return;
                }
                //  Extracting the products from the response
                product_categories = response.body().getResult().getProducts();
                if (product_categories.size() > 0) {
                    // Checks the page argument captured by this callback, not the field, so each
                    // response is routed by the page it asked for even if a new search has changed
                    // the field since.
                    if (page.equalsIgnoreCase("1")) {
                        home_adapter = new AlliExpressHome_Adapter(Alliexpress_Search_Activity.this, product_categories, val1, hotcatvalue);
                        recycle_gridview.setAdapter(home_adapter);
                    } else {
                        home_adapter.addItem(product_categories);
                    }
                } else if (product_categories.size() == 0) {
                    progress_dailog.dialog_dismiss();
                    Toast.makeText(Alliexpress_Search_Activity.this, "Data not available", Toast.LENGTH_LONG).show();
                    Snackbar_Show.showMsg(Alliexpress_Search_Activity.this, rootView.findViewById(R.id.image_content), "Data not available");
                }
            }

            @Override
            public void onFailure(Call<Bean_category> call, Throwable t) {
                progress_dailog.dialog_dismiss();
                loading = false;
                // Back to the last page loaded, so the next scroll asks for this one again.
                Alliexpress_Search_Activity.this.page = Integer.parseInt(page) - 1;
                Toast.makeText(Alliexpress_Search_Activity.this, "Data not available", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Redraws the rows from the adapter's data each time the activity returns. Before the first
     * search home_adapter is null, and the resulting exception is caught and printed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            home_adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();

        }
        mTracker.setScreenName("Alliexpress Search Activity" + "Search Item");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

}
