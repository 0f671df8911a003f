/*
 * Opens a fixed listing address in a custom tab whose toolbar uses the app's primary color,
 * launched from onCreate on top of this activity's own layout.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.fenritix.mama.hym.R;

public class Ebay_View extends AppCompatActivity  {
    WebView webview;
    public int store=1;

    SharedPreferences sharedPreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebay__view);
        sharedPreferences=getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The storeview value defaults to 0 when it has never been saved.
        store= getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("storeview", 0);
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
            CustomTabsIntent customTabsIntent = builder.build();
            // The tab opens above this activity, which is not finished, so closing the tab returns
            // to this activity's layout.
            customTabsIntent.launchUrl(this, Uri.parse("http://rover.ebay.com/rover/1/711-53200-19255-0/1?ff3=4&pub=PUBLISHER_ID_PLACEHOLDER&toolid=10001&campid=CAMPAIGN_ID_PLACEHOLDER&customid=Fashion+app&mpre=https%3A%2F%2Fwww.ebay.com%2Fv%2Fallcategories%2Fclothing-shoes-accessories%3F_sacat%3D11450"));
        }

}
