/*
 * Shows an about screen whose toolbar back arrow closes it, and offers two public contact handlers
 * that each take a View: one composes an email, the other opens a message thread. Each handler
 * first tries a targeted intent and starts a generic one when no activity can handle the first. It
 * then reports a click event through the analytics tracker set in onCreate. A screen view is sent
 * on every resume.
 */
package com.fenritix.mama.hym;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.fenritix.mama.hym.Amazon_classes.AnalyticsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

public class AboutUsActivity extends AppCompatActivity {
    Toolbar toolbar;
    /**
     * Analytics tracker taken from the application class in onCreate; both click handlers and
     * onResume need it set before they run.
     */
    Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        mTracker = ((AnalyticsApplication) this.getApplication()).getDefaultTracker();

        toolbar = findViewById(R.id.toolbar1);
        toolbar.setTitle("About Us");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
    }

    public void onClickmail(View view){

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/html");
        // The new-task flag starts the composer in its own task rather than on this activity's
        // stack.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // List of all activities capable of handling the intent
        final PackageManager pm = getPackageManager();
        // Flags of 0 ask for every activity that accepts ACTION_SEND with the text/html type, with
        // no extra filtering.
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent,0);

        // The activity that will do the handling
        String className = null;

        // Look for Gmail and if found, get its full name
        for(final ResolveInfo info:matches)  {
            // The scan stops at the first activity in this package whose class name is non-empty.
            if(info.activityInfo.packageName.equals("com.google.android.gm"))   {
                className = info.activityInfo.name;

                if(! (className == null || className.isEmpty()))  {
                    break;
                }
            }
        }

        // With no match the intent stays implicit, so the system resolves the handler itself.
        if (className != null) {
            emailIntent.setClassName("com.google.android.gm", className);
        }
        // Insert other stuff into the intent
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Mama Shopping App");
        // A start with no handling activity throws ActivityNotFoundException, and the catch then
        // starts a fresh intent with no explicit class and a different MIME type.
        try {
            startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Intent slideIntent = new Intent(Intent.ACTION_SEND);
            slideIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            slideIntent.setType("plain/text");
            slideIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
            slideIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Mama Shopping App");
            startActivity(slideIntent);
        }
        // The event is sent after the start attempt, whichever intent was used.
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("About us")
                .setAction("Send Email Button Clicked")
                .build());
     }

    public void sendOnFb(View view){
        Uri uri = Uri.parse("fb-messenger://user/1000000000000001");
        // The app-specific URI scheme works only if an installed app handles it; otherwise the
        // catch opens the web address in a browser.
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            String urlpage = "https://www.facebook.com/messages/t/1000000000000001";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlpage)));
        }
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("About us")
                .setAction("Send Message Button Clicked")
                .build());
    }

    /**
     * Returns true only when the package manager knows the given package name, and false when it
     * throws NameNotFoundException.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is the two literals joined with no separator.
        mTracker.setScreenName("Alliexpress About Us Activity" + "About Us");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
