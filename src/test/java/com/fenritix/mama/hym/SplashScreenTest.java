/*
 * Checks where the launcher activity sends the user, based on what is saved in shared preferences.
 * With nothing saved it opens Alliexpress_activity, whose tab bar fills from the local server. A
 * saved category of 4 opens AmazonActivity, and a saved storeview of 9 overrides that category.
 * Each test starts the server in setUp and writes any preferences through save before calling
 * routed, because the splash screen reads them while routed sets it up.
 */
package com.fenritix.mama.hym;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.fenritix.mama.hym.Amazon_classes.AmazonActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher screen routes by the saved "storeview" and "category". */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    /**
     * Requires that the splash screen finished itself, then returns the intent it launched, read
     * from its Robolectric shadow.
     */
    private static Intent routed() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    private static void save(String file, String key, int value) {
        // commit writes synchronously, so the value is stored before routed creates the splash
        // screen that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }

    @Test
    public void freshStartOpensAliExpressWithTheFirstCategoryTabs() throws Exception {
        Intent next = routed();
        assertEquals(Alliexpress_activity.class.getName(), next.getComponent().getClassName());

        Alliexpress_activity store = Robolectric.buildActivity(Alliexpress_activity.class, next).setup().get();
        final TabLayout tabs = store.findViewById(R.id.tab_layout);
        // The tabs come from a network answer that is posted to the main looper, so the count is
        // polled until it reaches 12 instead of being read right after setup.
        TestServer.waitFor(() -> tabs.getTabCount() == 12);
        assertEquals("Stores", tabs.getTabAt(0).getText().toString());
        assertEquals("Popular", tabs.getTabAt(1).getText().toString());
        assertEquals("Activity & Gear", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void categoryFourOpensAmazon() {
        save("MyCategory", "category", 4);
        assertEquals(AmazonActivity.class.getName(), routed().getComponent().getClassName());
    }

    @Test
    public void storeViewNineWinsOverTheCategory() {
        save("MyCategory", "category", 4);
        save(SplashScreen.MyPREFERENCES, "storeview", 9);
        assertEquals(Alliexpress_activity.class.getName(), routed().getComponent().getClassName());
    }
}
