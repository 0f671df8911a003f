/*
 * Shows a paged list of items for one category, fetched from a remote find-by-category search
 * service. The category id is put in the arguments by newInstance and read back in onCreate.
 * onCreateView builds the list, asks for page 1 if online, and adds a scroll listener.
 * onViewCreated then swaps in a layout manager whose column count comes from a stored preference,
 * and adds a second scroll listener. searchData sends the request for one page. Its callback
 * either creates the adapter (page 1) or appends to it, and resets the loading flag that both
 * listeners check before asking for more.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.fenritix.mama.hym.Const_Var.InternetCo;
import com.fenritix.mama.hym.Const_Var.Progress_Dialog;
import com.fenritix.mama.hym.Const_Var.Snackbar_Show;
import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.fenritix.mama.hym.Ebay_BeanClasses.FindByCat;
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

public class Ebay_ProductShowFragment extends Fragment {

    List<Ebay_Item> items;
    RecyclerView recycle_gridview;
    View rootView;
    Ebay_adapter ebay_adapter;
    /**
     * Category id from the arguments, sent as categoryId in every request; it stays null if the
     * fragment was built without arguments.
     */
    public String catidebay;
    private static final String CATEGORY_ID_KEY = "categoryIdEbay";
    private int totalItemCount = 0;
    RecyclerView.LayoutManager layoutManager;
    Progress_Dialog progress_dailog = null;
    /**
     * Number of the last page asked for: set to 1 for the first load, raised by scrolling, and
     * lowered again by onFailure.
     */
    int page = 1;
    // True from a page request until its answer or failure, so scrolling asks for one page at a time.
    boolean loading;
    /**
     * Layout choice read from preferences in onViewCreated and passed to each new adapter.
     */
    public int ebayval = 0;
    int visibleItemCount;
    int pastVisiblesItems;
    ProgressBar progressbar;



    /**
     * Keeps the id in the argument bundle rather than a field, since Android restores arguments
     * when it recreates the fragment.
     */
    public static Ebay_ProductShowFragment newInstance(final String categoryId) {
        Ebay_ProductShowFragment myFragment = new Ebay_ProductShowFragment();

        Bundle args = new Bundle();
        args.putString(CATEGORY_ID_KEY, categoryId);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            catidebay = getArguments().getString(CATEGORY_ID_KEY);


        }

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shampoo, container, false);
        progress_dailog = new Progress_Dialog(getActivity());
        recycle_gridview = rootView.findViewById(R.id.recycle_gridview);
        progressbar = rootView.findViewById(R.id.progressbar);

        recycle_gridview.setHasFixedSize(true);




        recycle_gridview.setItemViewCacheSize(20);
        recycle_gridview.setDrawingCacheEnabled(true);
        recycle_gridview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Starts with one column; onViewCreated replaces this manager straight after.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recycle_gridview.setLayoutManager(layoutManager);

        if (InternetCo.isConnected(getActivity())) {
            // Page is reset so that scroll paging counts on from the first page.
            page = 1;
            searchData("1");
        } else {
            Toast.makeText(getActivity(), "please connect to internet", Toast.LENGTH_LONG).show();
        }

        // The listener reads the layoutManager field on every event, so once onViewCreated swaps
        // managers it measures the new one.
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // The cast holds because GridLayoutManager extends LinearLayoutManager.
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Triggers once the last item is on screen, e.g. 5 visible children from position
                // 15 of 20 items gives 5 + 15 >= 20, so page goes up by one on a scroll event
                // meeting this while no page request is on its way.
                if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                    // Page is raised before the request is sent; onFailure lowers it if the
                    // request fails.
                    page++;
                    String pageNumber = Integer.toString(page);

                    if (InternetCo.isConnected(getActivity())) {

                        searchData(pageNumber);
                    } else {
                        Toast.makeText(getActivity(), "please connect to internet", Toast.LENGTH_LONG).show();

                    }

                }
            }
        });



        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycle_gridview = rootView.findViewById(R.id.recycle_gridview);
        recycle_gridview.setHasFixedSize(true);
        // Fresh one-column manager, which stays in use when the stored value is not 1, 2 or 3.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recycle_gridview.setLayoutManager(layoutManager);

        progressbar = rootView.findViewById(R.id.progressbar);

        SharedPreferences prefsEbay = getActivity().getSharedPreferences(
                "MyPrefsEbay", Context.MODE_PRIVATE);
        // Defaults to 1 when the key was never written.
        ebayval = prefsEbay.getInt("viewvalue", 1);

        // Values 1 and 3 give one column, and 2 gives two columns.
        if (ebayval == 1)
        {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recycle_gridview.setLayoutManager(layoutManager);

        }
        else if (ebayval == 2)
        {

            layoutManager = new GridLayoutManager(getActivity(), 2);
            recycle_gridview.setLayoutManager(layoutManager);

        }
        else if (ebayval == 3)
        {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recycle_gridview.setLayoutManager(layoutManager);


        }
        // Uses the same end-of-list trigger as the listener in onCreateView, but sends the request
        // without a connection check and shows the progress bar while the page loads.
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                if (!loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                {
                    page++;
                    String pageNumber = Integer.toString(page);

                    searchData(pageNumber);
                    progressbar.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * Builds the query map, sends it asynchronously through Retrofit and sets loading until the
     * callback runs; pageNumber decides whether results replace or extend the list.
     */
    public void searchData(final String pageNumber) {
        HashMap<String, String> map = new HashMap<>();
        map.put("OPERATION-NAME", "findItemsByCategory");
        map.put("SERVICE-VERSION", "1.0.0");
        map.put("SECURITY-APPNAME", "YOUR_EBAY_APP_ID");
        map.put("RESPONSE-DATA-FORMAT", "JSON");
        map.put("categoryId", catidebay);
        // With 20 entries per page, page n asks for results (n-1)*20+1 to n*20; for example, page
        // 3 covers 41 to 60.
        map.put("paginationInput.entriesPerPage", "20");
        map.put("TrackingID", "9");
        map.put("affiliate.trackingId", "YOUR_EBAY_TRACKING_ID");
        map.put("AffiliateUserID", "123");
        map.put("sortOrder", "BestMatch");
        map.put("outputSelector", "PictureURLSuperSize");
        map.put("itemFilter.name", "HideDuplicateItems");
        map.put("itemFilter.value", "true");
        map.put("paginationInput.pageNumber", pageNumber);

        // A new Retrofit client is built on each call, with Gson turning the JSON body into
        // FindByCat.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Ebay_Url.ebaybaseUrl).addConverterFactory(GsonConverterFactory.create()).build();

        Ebay_Ragister_API cr = retrofit.create(Ebay_Ragister_API.class);
        Call<FindByCat> call = cr.ebaycategoryProduct(map);
        // Set before enqueue, so scroll events that arrive during the request do not start another
        // one.
        loading = true;

        call.enqueue(new Callback<FindByCat>() {
            @Override
            public void onResponse(@NonNull Call<FindByCat> call, @NonNull Response<FindByCat> response) {
                progressbar.setVisibility(View.GONE);
                loading = false;
                try {
                    // Takes the first element at each nesting level; a null body or an empty list
                    // throws, the catch below swallows it, and the shown list stays as it was.
                    items = response.body().getFindItemsByCategoryResponse().get(0).getSearchResult().get(0).getItems();
                    if (items.size() > 0) {
                        // Page "1" makes a new adapter, which replaces any earlier list; later
                        // pages append to the adapter made for page 1.
                        if (pageNumber.equalsIgnoreCase("1")) {
                            ebay_adapter = new Ebay_adapter(getActivity(), items,ebayval);
                            recycle_gridview.setAdapter(ebay_adapter);
                        } else {
                            ebay_adapter.addItem(items);
                        }
                    } else {

                                // An empty page shows a message and leaves the items already shown
                                // in place.
                                Snackbar_Show.showMsg(getActivity(),rootView.findViewById(R.id.image_content),"Data not available");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // A failed request hides the progress bar and steps page back, so the next scroll asks
            // for the same page again.
            @Override
            public void onFailure(Call<FindByCat> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                loading = false;
                page--;
            }
        });

    }

}
