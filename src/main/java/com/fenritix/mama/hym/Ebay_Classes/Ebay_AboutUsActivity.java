/*
 * Shows the About Us screen, whose toolbar back arrow finishes the activity, and offers two
 * contact actions as view click handlers. onClickmail builds a send intent with a fixed recipient
 * and subject. It targets one mail app's activity when the package manager lists one, and falls
 * back to a plain send intent if starting the first intent throws ActivityNotFoundException.
 * sendOnFb opens a fixed web link with a view intent.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenritix.mama.hym.R;

import java.util.List;

public class Ebay_AboutUsActivity extends AppCompatActivity {
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebay_aboutus);
        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("About Us");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Ebay_AboutUsActivity.this.finish();
            }
        });
    }

    public void onClickmail(View v) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String className = null;
        // Lists every activity that can handle the send intent. The loop keeps the class name from
        // the wanted package and stops at the first match in that package whose name is non-empty.
        List<ResolveInfo> matches = getPackageManager().queryIntentActivities( emailIntent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.equals("com.google.android.gm")) {
                className = info.activityInfo.name;

                if(className != null && !className.isEmpty()){
                    break;
                }
            }
        }
        // The intent is made explicit only when a match was found; otherwise it stays implicit and
        // the system picks the handler.
        if (className != null) {
            emailIntent.setClassName("com.google.android.gm", className);
        }
        String[] to = {"support@shop.example"};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Beauty shopping");
        // An explicit target that cannot be started, or an implicit intent with no handler, raises
        // ActivityNotFoundException, which leads to the fallback below.
        try {

            startActivity(emailIntent);
        } catch (ActivityNotFoundException e){

            // If GMail wasn't found, this code will prompt the user to choose their
            // preferred email client.

            Intent intent = new Intent(Intent.ACTION_SEND);
            // The fallback carries the same recipient and subject but uses text/plain instead of
            // text/html, so any app that accepts plain text can take it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String subject = "Beauty shopping";
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@shop.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            this.startActivity(intent);
        }
    }

    /**
     * Opens the fixed link in whichever app the system resolves for a view intent on that URL.
     */
    public void sendOnFb(View view) {
        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
        myWebLink.setData(Uri.parse("https://www.facebook.com/messages/t/1000000000000000"));
        startActivity(myWebLink);
    }
}
