/*
 * Searches eBay by keyword and shows the results in a RecyclerView that pages in more results
 * while the user scrolls. The search action key and the search button both check for a keyword and
 * a connection, reset page to 1 and call searchData. searchData sends a Retrofit request and
 * either installs a new Search_adapter for page 1 or appends later pages to the existing one. The
 * shared fields sedit, page and loading connect the input handlers, the scroll listener and the
 * response callbacks. The row mode read from SharedPreferences sets both the grid's column count
 * and the adapter's layout.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenritix.mama.hym.Const_Var.InternetCo;
import com.fenritix.mama.hym.Const_Var.Progress_Dialog;
import com.fenritix.mama.hym.Const_Var.Snackbar_Show;
import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_Example;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_FindItemsByCategoryResponse;
import com.fenritix.mama.hym.Ebay_BeanClasses.Search_SearchResult;
import com.fenritix.mama.hym.Ebay_Constant_var.Ebay_Ragister_API;
import com.fenritix.mama.hym.Ebay_Constant_var.Ebay_Url;
import com.fenritix.mama.hym.R;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ebay_search extends AppCompatActivity {
    /**
     * Holds the items from the most recent successful response.
     */
    List<Ebay_Item> items;
    RecyclerView recycle_gridview;
    Progress_Dialog progress_dailog = null;
    Search_adapter  search_adapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * The last page number requested: a new search resets it to 1, a scroll to the end adds one,
     * and a network failure takes one away.
     */
    int page = 1;
    /**
     * True from a request until its answer or failure, so scrolling asks for one page at a time.
     */
    boolean loading;
    int visibleItemCount;
    int totalItemCount;
    EditText editText;
    ImageView btnSearch;
    /**
     * The keyword of the current search; it stays null until the first search, which keeps
     * searchData from sending anything.
     */
    String sedit;
    /**
     * Row mode passed to Search_adapter, read from the "viewvalue" preference.
     */
    public  int ebayvalsearch=0;
    ProgressBar progressbar;
    View rootView;
    int pastVisiblesItems;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebay_search);
        progress_dailog = new Progress_Dialog(this);
        rootView=findViewById(R.id.lat);
        progressbar = findViewById(R.id.progressbar);
        recycle_gridview = findViewById(R.id.recycle_gridview);
        recycle_gridview.setHasFixedSize(true);
        // This two-column grid holds until the preference is read a few lines below.
        layoutManager = new GridLayoutManager(Ebay_search.this, 2);
        recycle_gridview.setLayoutManager(layoutManager);
        // sedit is still null here, so this call returns without sending a request.
        searchData("1");
        SharedPreferences prefs = this.getSharedPreferences(
                "MyPrefsEbay", Context.MODE_PRIVATE);
        // Defaults to 1 when the preference is unset. Modes 1 and 3 use one column and mode 2 uses
        // two; any other value keeps the two-column grid set above.
        ebayvalsearch=prefs.getInt("viewvalue",1);

        if(ebayvalsearch==1) {
            layoutManager = new GridLayoutManager(Ebay_search.this, 1);
            recycle_gridview.setLayoutManager(layoutManager);
        }else if(ebayvalsearch==2){
            layoutManager = new GridLayoutManager(Ebay_search.this, 2);
            recycle_gridview.setLayoutManager(layoutManager);
        }else if (ebayvalsearch==3){
            layoutManager = new GridLayoutManager(Ebay_search.this, 1);
            recycle_gridview.setLayoutManager(layoutManager);
        }
        editText = findViewById(R.id.edit_input);
        btnSearch=findViewById(R.id.btn_search);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    sedit=editText.getText().toString();
                    if (editText.getText().toString().length()>0){
                        if (InternetCo.isConnected(Ebay_search.this)) {
                            InputMethodManager source = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            source.hideSoftInputFromWindow( editText.getWindowToken(), 0);
                            // Restarting at page 1 makes searchData build a new adapter, and later
                            // scrolls continue from page 2.
                            page = 1;
                            searchData("1");
                        }else{
                            // Shown when there is no connection; OK or the back key closes it.
                            final Dialog dialog = new Dialog(Ebay_search.this);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.exit_alert_dialog);
                            TextView alertView=dialog.findViewById(R.id.alert_text);
                            alertView.setText("Please Check network conection..");
                            Button button=dialog.findViewById(R.id.okbtn);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                                {
                                    if (keyCode == KeyEvent.KEYCODE_BACK)
                                    {
                                        dialog.dismiss();
                                    }
                                    // Returning true consumes every key while the dialog is open,
                                    // so only the back key and the OK button act on it.
                                    return true;
                                }
                            });
                            dialog.show();
                        }
                    }else {
                        Toast.makeText(getApplicationContext(), "Please Enter Keyword", Toast.LENGTH_LONG).show();
                        editText.setError("Enter Here");
                    }

                    return true;
                }
                return false;
            }

        });
        // Requests the next page once the last item is on screen and no request is pending. For
        // example, with 20 items, 4 visible and the first visible at 16, 4 + 16 >= 20, so page 2
        // is requested. The cast holds because GridLayoutManager extends LinearLayoutManager.
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount =  layoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // reached the end of the list: load the next page
                if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    page++;
                    String pag = Integer.toString(page);

                    searchData(pag);

                }

            }

        });
        // Does the same checks and search as the keyboard's search action, but skips hiding the
        // keyboard when no InputMethodManager is returned.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sedit=editText.getText().toString();
                if (editText.getText().toString().length()>0){
                    if (InternetCo.isConnected(Ebay_search.this)) {
                        InputMethodManager imm= (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
                        if(null!=imm){
                            imm.hideSoftInputFromWindow( editText.getWindowToken(), 0);
                        }
                        page = 1;
                        searchData("1");
                    }else{

                        final Dialog dialog = new Dialog(Ebay_search.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.exit_alert_dialog);
                        TextView alertView=dialog.findViewById(R.id.alert_text);
                        alertView.setText("Please Check network conection..");
                        Button button=dialog.findViewById(R.id.okbtn);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                            {
                                if (keyCode == KeyEvent.KEYCODE_BACK)
                                {
                                    dialog.dismiss();
                                }
                                return true;
                            }
                        });
                        dialog.show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "Please Enter Keyword", Toast.LENGTH_LONG).show();
                    editText.setError("Enter Here");
                }
            }
        });

    }
    /**
     * Sends one findItemsByKeywords request. pageNuber "1" replaces the adapter with a fresh list;
     * any other value appends to the existing adapter. Nothing is sent before a search has given a
     * keyword.
     */
    public  void searchData(final String pageNuber){
    if (sedit == null) {
        return;
    }
    // One progress dialog per request; both callbacks dismiss it.
    progress_dailog.dialog_show();
    HashMap<String, String> params = new HashMap<>();
    params.put("OPERATION-NAME", "findItemsByKeywords");
    params.put("SERVICE-VERSION", "1.0.0");

    params.put("SECURITY-APPNAME", "YOUR_EBAY_APP_ID");
    params.put("RESPONSE-DATA-FORMAT", "JSON");
    // Results come 20 per page, so the page number picks which block of 20 is returned.
    params.put("paginationInput.entriesPerPage", "20");
    params.put("affiliateuserid", "123");
    params.put("trackingid", "YOUR_TRACKING_ID");
    params.put("trackingpartnercode", "9");
    params.put("sortOrder", "BestMatch");
    params.put("outputSelector", "galleryInfoContainer");
    params.put("keywords", sedit);
    params.put("itemFilter.name", "HideDuplicateItems");
    params.put("itemFilter.value", "true");
    params.put("paginationInput.pageNumber", pageNuber);

    // A Retrofit client is built for each request; Gson turns the JSON body into a Search_Example.
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Ebay_Url.ebaybaseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build();

    Ebay_Ragister_API service = retrofit.create(Ebay_Ragister_API.class);
    Call<Search_Example> call = service.searchProduct(params);
    // Set before enqueue, so scroll events arriving before a callback do not send a second
    // request.
    loading = true;
    call.enqueue(new Callback<Search_Example>() {
        @Override
        public void onResponse(Call<Search_Example> call, Response<Search_Example> response) {
            progress_dailog.dialog_dismiss();
            // Cleared before the body is checked, so any answer, even an empty or failed one, lets
            // scrolling request again.
            loading = false;
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    if (response.body().getFindItemsByKeywordsResponse() != null) {
                        // Any ack other than "Failure" (checked ignoring case) is read as a
                        // result, taking the item list of the first search result.
                        if (!response.body().getFindItemsByKeywordsResponse().get(0).getAck().get(0).equalsIgnoreCase("Failure")) {
                            items = response.body().getFindItemsByKeywordsResponse().get(0).getSearchResult().get(0).getItem();
                            // An empty page leaves the adapter and its rows untouched.
                            if (items.size() > 0) {
                                // Page "1" replaces the adapter and its rows, while later pages go
                                // to addItem. A later page therefore relies on an earlier page 1
                                // having created search_adapter.
                                if (pageNuber.equalsIgnoreCase("1")) {
                                    search_adapter = new Search_adapter(Ebay_search.this, items, ebayvalsearch);
                                    recycle_gridview.setAdapter(search_adapter);
                                } else {
                                    search_adapter.addItem(items);
                                }
                            }
                        }else{
                            Snackbar_Show.showMsg( Ebay_search.this,rootView,"Data Not available");
                        }
                    }else {
                        Snackbar_Show.showMsg( Ebay_search.this,rootView,"Data Not available");
                    }
                }
            } else {
                // Any non-2xx HTTP status ends here, with the same message as an empty result.
                progress_dailog.dialog_dismiss();
                Snackbar_Show.showMsg(Ebay_search.this,rootView,"Data not available");
            }
        }
        @Override
        public void onFailure(@NonNull Call<Search_Example> call, @NonNull Throwable t) {
            // A network failure closes the dialog, says so and steps page back, so the next scroll
            // asks for the same page again.
            progress_dailog.dialog_dismiss();
            loading = false;
            page--;
            Snackbar_Show.showMsg(Ebay_search.this, rootView, "Data not available");
        }
    });
}

}
