/*
 * Store tab: inflates layout_store_tab and gives three views click actions. Two of them open a web
 * page in a Custom Tab and the third starts Ebook_link_Activity.
 */
package com.fenritix.mama.hym;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Fragment_store extends Fragment {
    View view;
    TextView Matching, Clothing,Baby, Pregnancy,Activity,deals,cheap,ebook;
    LinearLayout ll_ysense;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.layout_store_tab, container, false);
        deals=view.findViewById(R.id.deals);

        deals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom Tab with default settings; the address comes from the url_deals_store
                // string resource.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(getContext(), Uri.parse(getString(R.string.url_deals_store)));

            }
        });
        ll_ysense=view.findViewById(R.id.ll_ysense);

        ll_ysense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Works like the deals handler, but the address is written in code instead of a
                // resource.
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                customTabsIntent.launchUrl(getContext(), Uri.parse("https://www.ysense.com/?rb=YOUR_REFERRAL_ID"));

            }
        });

        ebook=view.findViewById(R.id.ebook);

        ebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the e-book screen as a new activity on top of the host activity.
                Intent intent = new Intent(getActivity(), Ebook_link_Activity.class);
                startActivity(intent);

            }
        });

        // Only deals, ll_ysense and ebook receive click handlers in the returned layout.
        return view;
    }
}
