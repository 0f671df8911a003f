/*
 * Runs the app's launch by hand and prints what appears, without asserting anything. It starts the
 * local server, finds the launcher activity among the manifest's entries, builds it, and then
 * builds whatever activity that one started. It waits until a product list shows text, then prints
 * the toolbar title, the spinner selection, the tab titles and the product titles, and draws the
 * window to a PNG. productTitles walks the view tree and hands each RecyclerView row to firstText,
 * and both append to one shared StringBuilder.
 */
package com.fenritix.mama.hym;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does the host's part under Robolectric. It brings up the replacement
 * server, resolves the launcher intent, starts that activity, follows the screen it starts, and
 * prints what the screen shows and writes its picture to target/start-screen.png. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        // The manifest has three launcher entries; the app's own icon is the one without a label
        // of its own: SplashScreen. The store chooser and the eBay section carry their own.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If several entries have no label of their own, the last one listed wins. If none does,
        // launcher stays null and Class.forName fails below.
        String launcher = null;
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0)) {
            System.out.println("launcher entry: " + entry.activityInfo.name);
            // An entry with labelRes 0 takes the application's label instead of its own.
            if (entry.activityInfo.labelRes == 0) {
                launcher = entry.activityInfo.name;
            }
        }
        System.out.println("launcher: " + launcher);
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher).asSubclass(Activity.class), launch).setup().get();
        // The intent started by the splash screen's onCreate; if it started nothing, next is null
        // and the following line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("started:  " + next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        View root = screen.getWindow().getDecorView();
        // Product rows arrive from the server through the main looper, so the screen is polled
        // until some row text is found. A fresh StringBuilder on each poll keeps text from earlier
        // polls out.
        TestServer.waitFor(() -> !productTitles(root, new StringBuilder()).isEmpty());

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        System.out.println("title:    " + toolbar.getTitle());
        Spinner spinner = screen.findViewById(R.id.tollspinner);
        // The selected item is its own inflated row, so the label is looked up inside it by
        // R.id.textView.
        System.out.println("spinner:  " + ((TextView) spinner.getSelectedView().findViewById(R.id.textView)).getText());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Quotes each title and puts a comma before every title but the first, giving for
            // example "Stores", "Popular".
            titles.append(i == 0 ? "" : ", ").append('"').append(tabs.getTabAt(i).getText()).append('"');
        }
        System.out.println("tabs:     " + titles);
        System.out.println("products: " + productTitles(root, new StringBuilder()));

        // The bitmap takes the decor view's laid-out size, which the w360dp-h640dp qualifier
        // fixes; NATIVE graphics mode makes draw paint real pixels into it.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // mkdirs gives false when the folder already exists, and that result is ignored.
        // FileOutputStream replaces the picture on every run.
        new File("target").mkdirs();
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture:  target/start-screen.png");
    }

    /** The texts of the first text view of each row of the lists on screen. */
    private static String productTitles(View view, StringBuilder out) {
        // A RecyclerView ends the descent: each of its attached children, the rows currently laid
        // out, adds at most one text through firstText. Other view groups are only searched
        // further down.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                firstText(list.getChildAt(i), out);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                productTitles(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out.toString();
    }

    /**
     * Depth-first, in child order, it stops at the first TextView with non-empty text and returns
     * true so the caller stops too. With rows "A", "B" and "C", out becomes "A | B | C", because
     * the separator is left out only while out is still empty.
     */
    private static boolean firstText(View view, StringBuilder out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (firstText(((ViewGroup) view).getChildAt(i), out)) {
                    return true;
                }
            }
        }
        return false;
    }
}
