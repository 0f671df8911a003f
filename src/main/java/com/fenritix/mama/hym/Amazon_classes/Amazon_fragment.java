/*
 * Shows one browse category of beauty products from a remote SOAP product search as a paged list.
 * newInstance stores the category id in the arguments, onCreate copies it into amazoncatid, and
 * onCreateView builds the list, loads page 1 and installs a scroll listener that asks for each
 * next page. searchItemsByKeywords builds the request from that id and two preference files, and
 * on success either installs a new adapter or appends to the existing one. The fields page and
 * lastItem are shared between the scroll listener and the response callbacks, and keep scrolling
 * from asking for another page while the previous one is pending.
 */
package com.fenritix.mama.hym.Amazon_classes;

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
import android.widget.Toast;

import com.fenritix.mama.hym.Amazon_adapter.Amazon_Adapter;
import com.fenritix.mama.hym.Const_Var.InternetCo;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.amazon.service.ecommerce.AWSECommerceClient;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Errors;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearch;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchRequest;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.ItemSearchResponse;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Items;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.client.AWSECommerceServicePortType_SOAPClient;
import com.leansoft.nano.ws.SOAPServiceCallback;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;

public class Amazon_fragment extends Fragment {

    static final int DEFAULT_ENTRIES_PER_PAGE = 10;
    public String amazoncatid;
    RecyclerView recycle_gridview;
    View rootView;
    Amazon_Adapter amazon_adapter;
    RecyclerView.LayoutManager layoutManager;
    int visibleItemCount;
    /**
     * Number of the last page requested. It starts at 1 to match the first load, and each
     * scroll-triggered request increments it before sending, so the second request asks for page
     * 2.
     */
    int page = 1;
    /**
     * Item count recorded when the last scroll-triggered request went out. Another request is made
     * only once the adapter's count differs from it, and setting it back to 0 reopens requests.
     */
    int lastItem = 0;
    /**
     * Layout choice read from the MyPrefsAmazon file in onCreateView and passed to the adapter.
     * Values 1 and 3 give one column, and 2 gives two.
     */
    public int alli_val1 = 1;
    /**
     * Store selector read from the MyCategory file before every search. A value of 4, which is
     * also the default, switches the endpoint to the in domain; any other value keeps the com
     * domain. The value is also passed to the adapter.
     */
    public int allicat = 1;
    private int totalItemCount = 0;
    int pastVisiblesItems;


    public Amazon_fragment() {

    }

    /**
     * Puts the category into the arguments bundle, so it survives the system recreating the
     * fragment and is read back in onCreate.
     */
    public static Amazon_fragment newInstance(String category) {
        Amazon_fragment fragment = new Amazon_fragment();
        Bundle args = new Bundle();
        args.putString("amazoncategoryId", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments amazoncatid stays null, and the request's browseNode is set to null.
        if (getArguments() != null) {
            amazoncatid = getArguments().getString("amazoncategoryId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.amazon_fragment, container, false);
        recycle_gridview = rootView.findViewById(R.id.recycle_gridview);
        recycle_gridview.setHasFixedSize(true);
        // A one-column grid is set first, so the list has a layout manager even if the stored view
        // value below is none of 1, 2 or 3.
        layoutManager = new GridLayoutManager(getActivity(),1);
        recycle_gridview.setLayoutManager(layoutManager);

        // Page 1 is loaded with shouldAddToEnd true, which creates a fresh adapter. Without a
        // connection only a message is shown and the list stays empty.
        if (InternetCo.isConnected(getActivity())) {
            searchItemsByKeywords(1, DEFAULT_ENTRIES_PER_PAGE,true);
        } else {
            Toast.makeText(getActivity(), "please connect to internet", Toast.LENGTH_LONG).show();
        }

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("MyPrefsAmazon", Context.MODE_PRIVATE);
       // Defaults to 2, so with no saved choice the list ends up in two columns.
       alli_val1 = sharedPreferences.getInt("viewvalue", 2);

        if (alli_val1 == 1) {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (alli_val1 == 2) {
            layoutManager = new GridLayoutManager(getActivity(), 2);
            recycle_gridview.setLayoutManager(layoutManager);
        } else if (alli_val1 == 3) {
            layoutManager = new GridLayoutManager(getActivity(), 1);
            recycle_gridview.setLayoutManager(layoutManager);
        }

        // Requests the next page once the last visible position reaches the item count. With an
        // empty list the first visible position is -1, so 0 + -1 >= 0 is false and nothing loads.
        // lastItem keeps the item count of the last request, so further scroll events ask for no
        // page until that one has come in or failed.
        recycle_gridview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                // The listener reads the layoutManager field at scroll time, so it sees whichever
                // manager was set last. The cast holds because GridLayoutManager extends
                // LinearLayoutManager.
                pastVisiblesItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // For example, with 10 items and positions 4 to 9 on screen, 6 + 4 >= 10 holds, so
                // page 2 is requested and lastItem becomes 10. Later scrolls wait until the
                // adapter holds a count other than 10.
                if (visibleItemCount + pastVisiblesItems >= totalItemCount && lastItem != totalItemCount) {
                    if (InternetCo.isConnected(getActivity())) {
                        page++;
                        lastItem = totalItemCount;
                        searchItemsByKeywords(page, DEFAULT_ENTRIES_PER_PAGE,false);
                    } else {
                        Toast.makeText(getActivity(), "please connect to internet", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });
        return rootView;
    }


    private void searchItemsByKeywords(final int pageNum, int entriesPerPage,final boolean shouldAddToEnd) {
        try {
            // This runs before anything else, so a detached fragment, whose getActivity() is null,
            // ends in the outer catch without sending a request.
            SharedPreferences sharedPreference_amazon = this.getActivity().getSharedPreferences
                    ("MyCategory", Context.MODE_PRIVATE);
            allicat = sharedPreference_amazon.getInt("category", 4);

            // A first load starts the paging bookkeeping over, so the next scroll compares against
            // the new list rather than an earlier one.
            if (shouldAddToEnd) {
                lastItem = 0;
                totalItemCount = 0;
            }

            AWSECommerceServicePortType_SOAPClient client = AWSECommerceClient.getSharedClient();

            client.setDebug(false);
            ItemSearch itemSearch = new ItemSearch();
            // The endpoint and associate tag are set on the shared client on every call. The com
            // domain is set first and is switched to in only when the store selector is 4.
            client.setEndpointUrl("https://webservices.amazon." + "com"
                    + "/onca/soap?Service=AWSECommerceService");
            itemSearch.associateTag = "ASSOCIATE_TAG_PLACEHOLDER";
            if (allicat == 4) {
                client.setEndpointUrl("https://webservices.amazon." + "in"
                        + "/onca/soap?Service=AWSECommerceService");
                itemSearch.associateTag = "ASSOCIATE_TAG_PLACEHOLDER";
            }
            itemSearch.shared = new ItemSearchRequest();

            itemSearch.shared.searchIndex = "Beauty";
            itemSearch.shared.responseGroup = new ArrayList<String>();
            itemSearch.shared.responseGroup.add("Images");
            itemSearch.shared.responseGroup.add("ItemAttributes");
            itemSearch.shared.responseGroup.add("Offers");
            itemSearch.shared.responseGroup.add("Reviews");
            itemSearch.shared.responseGroup.add("SalesRank");
            itemSearch.shared.responseGroup.add("EditorialReview");
            itemSearch.shared.includeReviewsSummary ="true";
            itemSearch.shared.sort="salesrank";
            itemSearch.shared.browseNode= amazoncatid;
            // Only the page number changes between calls; every other request field stays the same
            // for a given category and store.
            itemSearch.shared.itemPage = BigInteger.valueOf(pageNum);


            AWSECommerceClient.authenticateRequest("ItemSearch");
            client.itemSearch(itemSearch, new SOAPServiceCallback<ItemSearchResponse>() {
                @Override
                public void onSuccess(ItemSearchResponse response) {
                    try {
                        // Only the first Items group is displayed, although the image reversal
                        // below runs over every group.
                        if (response.items != null && response.items.size() > 0) {
                            Items items = response.items.get(0);
                            if (items.item != null && items.item.size() > 0) {
                                for (Items itemsm : response.items) {
                                    for (Item itemsList : itemsm.item) {
                                        // Reverses each item's first image set. An item with no
                                        // image sets throws here and stays in the page as it is.
                                        try {
                                            Collections.reverse(itemsList.imageSets.get(0).imageSet);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // A value of true replaces the adapter with one holding only this
                                // page. A value of false appends to the adapter that an earlier
                                // first load created.
                                if (shouldAddToEnd) {

                                    amazon_adapter = new Amazon_Adapter(getContext(), items.item,allicat,alli_val1);
                                    recycle_gridview.setAdapter(amazon_adapter);
                                } else {
                                    amazon_adapter.addItem(items.item);
                                    amazon_adapter.notifyDataSetChanged();

                                }
                            }
                        } else if (response.operationRequest != null &&
                                response.operationRequest.errors != null) {

                            Errors errors = response.operationRequest.errors;

                            if (errors.error != null) {
                                errors.error.size();
                            }
                            Toast.makeText(getActivity(), "Data not available", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable error, String body) {
                    // The failure is reported and the page is not asked again until the list is
                    // scrolled to its end once more. A fragment that is no longer attached has
                    // nothing to report to.
                    page = pageNum - 1;
                    // Zero reopens the guard in the scroll listener, because a non-empty list's
                    // count always differs from it.
                    lastItem = 0;
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Data not available", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onSOAPFault(Object soapFault) {
                    // A SOAP fault is handled exactly like a transport failure, with the same
                    // rollback and the same message.
                    onFailure(null, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
