/*
 * Drives the store chooser under Robolectric with TestServer running and checks where each of its
 * three rows leads. The single test depends on order: every click's started intent is taken off
 * the shadow queue before the next click. The splash check runs last so that it follows the India
 * row.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.content.Intent;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fenritix.mama.hym.Alliexpress_activity;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.SplashScreen;
import com.fenritix.mama.hym.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store chooser's three rows. */
@RunWith(RobolectricTestRunner.class)
public class StoreChooserTest {

    @Test
    public void rowsOpenAliExpressEbayAndIndiaWhichTheNextStartKeeps() throws Exception {
        // The chooser fills its rows only after setup, so the server has to be running before the
        // activity is created.
        TestServer.start();
        Amazon_Select_Country chooser = Robolectric.setupActivity(Amazon_Select_Country.class);
        RecyclerView rows = chooser.findViewById(R.id.recycler_view);
        // Rows arrive asynchronously. Polling until three child views exist keeps getChildAt(2)
        // from returning null.
        TestServer.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("India", ((TextView) rows.getChildAt(2).findViewById(R.id.textView)).getText().toString());

        rows.getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // start caused by the click just before it.
        assertEquals(Alliexpress_activity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(1).performClick();
        Intent ebay = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Ebay_View.class.getName(), ebay.getComponent().getClassName());
        // The eBay screen starts a view intent carrying a custom tab session as soon as it is set
        // up, so it is built from the intent the chooser sent.
        Ebay_View view = Robolectric.buildActivity(Ebay_View.class, ebay).setup().get();
        Intent tab = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertEquals("rover.ebay.com", tab.getData().getHost());

        rows.getChildAt(2).performClick();
        assertEquals(AmazonActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        // A fresh splash screen, created after the India row was chosen, starts AmazonActivity.
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertEquals(AmazonActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
