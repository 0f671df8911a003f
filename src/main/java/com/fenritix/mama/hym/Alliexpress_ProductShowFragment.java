/*
 * Shows a product list for one category in a RecyclerView. It loads pages over Retrofit and
 * appends each page when the user scrolls to the end. newInstance stores the category id in the
 * arguments. The "pos" default preference chooses which base URL and API method serve the
 * requests, and "viewvalue" in MyPrefsAlli chooses a one- or two-column grid. searchData sets
 * loading and its callbacks clear it, so the scroll listeners request at most one page at a time.
 * Page 1 builds a new adapter and later pages append to it; on failure the page counter steps back
 * so the same page is asked for again.
 */
package com.fenritix.mama.hym;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenritix.mama.hym.Adapter.AlliExpressHome_Adapter;
import com.fenritix.mama.hym.Const_Var.InternetCo;
import com.fenritix.mama.hym.Const_Var.Progress_Dialog;
import com.fenritix.mama.hym.Const_Var.Ragister_API;
import com.fenritix.mama.hym.Const_Var.Snackbar_Show;
import com.fenritix.mama.hym.Const_Var.Url;
import com.fenritix.mama.hym.Data_Bean_class.Bean_category;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Alliexpress_ProductShowFragment extends Fragment {
    /**
     * Category id from the arguments; if none were set it stays null and is still put in the
     * request map.
     */
    public String catidalli;
    /**
     * View mode read in onViewCreated and passed to the adapter; 2 gives two columns, while 1 and
     * 3 give one.
     */
    public int val1 =1;
    /**
     * 0 selects Url.baseUrl with categoryProduct, and any other value selects Url.hotbaseUrl with
     * hotcategoryProduct.
     */
    public int hotcatvalue;
    private int totalItemCount = 0;

    /**
     * The id is stored under "categoryIdAlli", the key onCreate reads back, so it survives the
     * framework recreating the fragment from its arguments.
     */
    public static Alliexpress_ProductShowFragment newInstance(String categoryId) {
        Alliexpress_ProductShowFragment productShowFrag = new Alliexpress_ProductShowFragment();
        Bundle args = new Bundle();

        args.putString("categoryIdAlli", categoryId);
        productShowFrag.setArguments(args);
        return productShowFrag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            catidalli = getArguments().getString("categoryIdAlli");
        }
        // These are the default preferences, not the "MyPrefsAlli" file read in onViewCreated; a
        // missing "pos" falls back to 0.
        SharedPreferences shaedprefereance = PreferenceManager.getDefaultSharedPreferences(getActivity());
        hotcatvalue = shaedprefereance.getInt( "pos",0);
    }

    AlliExpressHome_Adapter home_adapter;
    Progress_Dialog progress_dailog = null;
    RecyclerView recycle_gridview;
    List<ProductDetail> product_categories;
    View rootView;
    ProgressBar progressbar;
    RecyclerView.LayoutManager layoutManager;
    int visibleItemCount, pastVisiblesItems;
    /**
     * Number of the last page requested; it is raised before each request and lowered again by
     * onFailure.
     */
    int page =1;
    /**
     * True while a request is in flight; searchData sets it before enqueueing and both callbacks
     * clear it.
     */
    boolean loading;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This sets up a one-column grid and requests the first page; onViewCreated then replaces
        // the layout manager from the stored view mode.
        rootView = inflater.inflate(R.layout.fragment_shampoo, container, false);
        progress_dailog = new Progress_Dialog(getActivity());
        recycle_gridview = rootView.findViewById(R.id.recycle_gridview);
        progressbar = rootView.findViewById(R.id.progressbar);
        recycle_gridview.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recycle_gridview.setLayoutManager(layoutManager);
        // When offline no first request is made and page stays 1.
        if (InternetCo.isConnected(getActivity())) {
            page = 1;
            searchData("1");
        } else {
            Toast.makeText(getActivity(), "please connect to internet", Toast.LENGTH_LONG).show();
        }

        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The next page loads once the first visible position plus the visible child count
                // reaches the item count. For example, 10 children starting at position 30 of 40
                // items gives 30 + 10 = 40, which is at least 40.
                // While a page is loading, no other is asked for.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !loading) {
                    // The counter is raised before the request, so the failure callback can undo
                    // it.
                    page++;
                    String pstr = Integer.toString(page);
                    if (InternetCo.isConnected(getActivity())) {
                        searchData(pstr);
                    } else {
                        Toast.makeText(getActivity(), "please connect to internet", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new layout manager replaces the one from onCreateView, and the scroll listener below
        // reads this newer field.
        recycle_gridview = rootView.findViewById(R.id.recycle_gridview);
        recycle_gridview.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recycle_gridview.setLayoutManager(layoutManager);
        progressbar = rootView.findViewById(R.id.progressbar);
        SharedPreferences shaedprefereance = getActivity().getSharedPreferences("MyPrefsAlli", Context.MODE_PRIVATE);
        // Default 2, so a two-column grid is used when nothing has been stored.
        val1 = shaedprefereance.getInt("viewvalue", 2);
        if (val1 == 1) {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (val1 == 2) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (val1 == 3) {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recycle_gridview.setLayoutManager(layoutManager);
        }

        // Data Show when user scrolled down
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // The listener from onCreateView runs first on the same scroll; if it started a
                // request, loading is already true here and no second page is asked for.
                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && !loading) {
                    page++;
                    String pstr = Integer.toString(page);
                    searchData(pstr);

                }
            }
        });

    }
    // set retrofit intialization to show the data
    public void searchData(final String pstr) {

        loading = true;
        final HashMap<String, String> hashreq = new HashMap<>();
        // The query map carries the wanted fields, the category, the page number as a string and a
        // fixed tracking id.
        hashreq.put("fields", "productTitle,productUrl,allImageUrls,imageUrl,salePrice,evaluateScore");
        hashreq.put("categoryId", catidalli);
        hashreq.put("pageNo",pstr);
        hashreq.put("trackingId", "MamaShopping");
        Retrofit.Builder builder = null;
        Retrofit retrofit = null;
        Call<Bean_category> call = null;
        // A new Retrofit instance is built on every call, and the branch also picks the matching
        // API method.
        if (hotcatvalue ==0) {
            builder = new Retrofit.Builder()
                    .baseUrl(Url.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
            Ragister_API interface_api = retrofit.create(Ragister_API.class);
            call = interface_api.categoryProduct(hashreq);
        }else {
            builder = new Retrofit.Builder()
                    .baseUrl(Url.hotbaseUrl)
                    .addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
            Ragister_API interface_api = retrofit.create(Ragister_API.class);
            call = interface_api.hotcategoryProduct(hashreq);
        }

        // The request runs asynchronously, and Retrofit delivers these callbacks on the Android
        // main thread, where the views can be touched.
        call.enqueue(new Callback<Bean_category>() {
            @Override
            public void onResponse(Call<Bean_category> call, Response<Bean_category> response) {
                // Cleared for any HTTP response, successful or not, so scrolling can request
                // again.
                loading = false;
                if (response.isSuccessful()) {
                    try {
                        // A null body or result throws here; the catch below prints it, and the
                        // list is left unchanged.
                        product_categories = response.body().getResult().getProducts();
                        if (product_categories.size() > 0) {

                            // Page "1" replaces the adapter with a fresh list, and any other page
                            // is appended through addItem.
                            if (pstr.equalsIgnoreCase("1")) {
                                if(hotcatvalue == 0) {
                                    home_adapter = new AlliExpressHome_Adapter(getActivity(), product_categories, val1,hotcatvalue);
                                    recycle_gridview.setAdapter(home_adapter);
                                }else {
                                    home_adapter = new AlliExpressHome_Adapter(getActivity(), product_categories, val1,hotcatvalue);
                                    recycle_gridview.setAdapter(home_adapter);
                                }
                            } else {
                                home_adapter.addItem(product_categories);

                            }

                        } else {
                            // An empty page shows a snackbar anchored on the image_content view.
                            Snackbar_Show.showMsg(getActivity(), rootView.findViewById(R.id.image_content), "Data not available");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<Bean_category> call, Throwable t) {
                // page goes back to the last page loaded, so the next scroll asks for this one again.
                loading = false;
                // For example, if page "3" fails, page becomes 2 and the next end-of-list scroll
                // raises it back to 3.
                page = Integer.parseInt(pstr) - 1;
                // Dismisses the dialog created in onCreateView.
                progress_dailog.dialog_dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Redraws the rows when the fragment returns; before the first successful response the
            // adapter is null, and the exception is caught and printed.
            home_adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
