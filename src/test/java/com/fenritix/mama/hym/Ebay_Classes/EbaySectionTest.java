/*
 * Exercises the eBay section end to end under Robolectric: the tabbed shop with its paging lists
 * and view modes, favorites, keyword search, the about screen and the toolbar menu, with every
 * Finding request answered by TestServer. The helpers find the visible tab's fragment, bring an
 * adapter position into view, read text, the snackbar and the next started intent, and load the
 * saved eBay favorites. Pages arrive asynchronously, so the tests wait with TestServer.waitFor
 * polls rather than fixed delays. Shared preferences carry state between activities created within
 * one test, and two tests temporarily repoint the static Ebay_Url.ebaybaseUrl, which every request
 * reads.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenritix.mama.hym.Alliexpress_activity;
import com.fenritix.mama.hym.Amazon_classes.AmazonActivity;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceFavorite;
import com.fenritix.mama.hym.Ebay_BeanClasses.Ebay_Item;
import com.fenritix.mama.hym.Ebay_Constant_var.Ebay_Url;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eBay section (Ebay_activity and the screens it opens) against the replacement Finding server. */
@RunWith(RobolectricTestRunner.class)
public class EbaySectionTest {

    /**
     * This is the view URL of the first item on the first tab's first page. The open, share and
     * favorite checks all compare against it.
     */
    private static final String FIRST = "https://www.ebay.com/itm/3100001";

    @Before
    public void setUp() throws Exception {
        // Each activity requests data as soon as it is set up, so the server must already be
        // listening before any test creates one.
        TestServer.start();
    }

    /** The shown tab's fragment, once it lists the category's first page. */
    private static Ebay_ProductShowFragment shownTab(Ebay_activity shop, String categoryId) throws Exception {
        // Matching catidebay keeps this from returning a tab left over from before a category
        // change. A non-null ebay_adapter shows that the first page has been bound.
        TestServer.waitFor(() -> tab(shop) != null && categoryId.equals(tab(shop).catidebay)
                && tab(shop).ebay_adapter != null);
        return tab(shop);
    }

    /**
     * Returns the first fragment whose user-visible hint is set, which is the page the pager is
     * currently showing. It returns null while no tab is visible, and callers poll until that
     * changes.
     */
    private static Ebay_ProductShowFragment tab(Ebay_activity shop) {
        for (Fragment fragment : shop.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Ebay_ProductShowFragment && fragment.getUserVisibleHint()) {
                return (Ebay_ProductShowFragment) fragment;
            }
        }
        return null;
    }

    /**
     * RecyclerView binds holders only for laid-out positions, so the position is scrolled to first
     * and then awaited. Scrolling to the last row also fires the list's scroll listeners, which is
     * how the paging tests ask for the next page.
     */
    private static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Returns null while no snackbar has been shown, so tests can poll it until a message appears.
     */
    private static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Each call removes one intent from the shadow's queue, so calls must come in the same order
     * as the clicks that caused them.
     */
    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Reads the stored eBay favorites again on every call. After delete-all it returns null
     * instead of an empty list.
     */
    private static List<Ebay_Item> favorites() {
        return new Ebay_SharedPreferenceFavorite().getFavorites(RuntimeEnvironment.getApplication());
    }

    @Test
    public void browseListsTwentyAPageAndScrollingLoadsTheRest() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        // Setting up the shop stores 10 under "storeview" in MyPrefs.
        assertEquals(10, shop.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("storeview", 0));
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        assertEquals(8, tabs.getTabCount());
        assertEquals("Body", tabs.getTabAt(0).getText().toString());
        assertEquals("Eyes", tabs.getTabAt(1).getText().toString());

        // The first tab, "Body", lists this category, and its first page holds 20 items.
        RecyclerView list = shownTab(shop, "172016").recycle_gridview;
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Shimmer Body Oil Gold Glow", text(row(list, 0), R.id.text_title));
        assertEquals("$12.99", text(row(list, 0), R.id.text_price));

        // Reaching the end asks for the next page: the last 3 items are appended; the page after
        // them, asked for at the new end, is empty, which leaves the list as it is and says so.
        row(list, 19);
        // The server's second page has 3 items, so the count becomes 20 + 3 = 23.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 23);
        assertEquals("Mermaid Body Glitter Scales Stencil", text(row(list, 22), R.id.text_title));
        // The empty third page leaves the list unchanged and shows this snackbar.
        TestServer.waitFor(() -> snackbar(shop) != null);
        assertEquals("Data not available", snackbar(shop));
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void scrollEventsAtTheEndAskForTheNextPageOnce() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        Ebay_ProductShowFragment body = shownTab(shop, "172016");
        RecyclerView list = body.recycle_gridview;
        row(list, 0);
        // Both scroll listeners see each event; the later events come before the page arrives.
        list.scrollBy(0, 100000);
        // The page counter moves to 2 and the progress bar appears as soon as the end is reached,
        // before any response arrives.
        assertEquals(2, body.page);
        assertEquals(View.VISIBLE, body.progressbar.getVisibility());
        // These two small scrolls also end at the bottom while page 2 is still loading.
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 23);
        // The counter is still 2, so the extra scroll events did not request page 3.
        assertEquals(2, body.page);
    }

    @Test
    public void aPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        Ebay_ProductShowFragment body = shownTab(shop, "172016");
        RecyclerView list = body.recycle_gridview;
        row(list, 0);
        // The base URL is static, so the original value is kept and restored; otherwise later
        // requests in the run would go to the closed port.
        String server = Ebay_Url.ebaybaseUrl;
        // The next page can't be had: nothing listens at that port.
        Ebay_Url.ebaybaseUrl = TestServer.closed() + "/services/search/FindingService/";
        list.scrollBy(0, 100000);
        // The progress bar going away marks the end of the failed request.
        TestServer.waitFor(() -> body.progressbar.getVisibility() == View.GONE);

        Ebay_Url.ebaybaseUrl = server;
        list.scrollBy(0, -1);
        // Waiting on either growth or a snackbar lets a wrong request end the wait instead of
        // hanging it.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 20 || snackbar(shop) != null);
        // A count of 23 means page 2 was requested again. Had the counter moved past the failed
        // page, page 3 would have come back empty and left 20.
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void aTabWhoseViewIsMadeAgainPagesFromTheStart() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        Ebay_ProductShowFragment body = shownTab(shop, "172016");
        row(body.recycle_gridview, 19);
        // The list is first paged out to 23 so that a restart can be told apart from a list that
        // was simply kept.
        TestServer.waitFor(() -> body.recycle_gridview.getAdapter().getItemCount() == 23);
        // Back from the back stack, the same fragment makes its view again and loads page 1.
        FragmentManager fragments = shop.getSupportFragmentManager();
        // Detaching onto the back stack and then popping it reattaches the same fragment object,
        // which builds its view again.
        fragments.beginTransaction().detach(body).addToBackStack(null).commit();
        fragments.executePendingTransactions();
        fragments.popBackStackImmediate();
        // The field is read again after the pop because it now holds a new RecyclerView.
        RecyclerView list = body.recycle_gridview;
        TestServer.waitFor(() -> list.getAdapter() != null);
        row(list, 19);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() > 20 || snackbar(shop) != null);
        // Reaching 23 again shows paging restarted from page 1. If the counter had stayed at 2,
        // the next request would have been page 3, which is empty.
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void viewModesRedrawTheLists() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        Ebay_ProductShowFragment before = shownTab(shop, "172016");

        shadowOf(shop).clickMenuItem(R.id.m2);
        // Choosing m2 stores 2 under "viewvalue" in the eBay preferences.
        assertEquals(2, shop.getSharedPreferences(Ebay_activity.MyPREFERENCESEBAY, Context.MODE_PRIVATE)
                .getInt("viewvalue", 0));
        // The tabs are rebuilt, so the test waits for a fragment instance other than before that
        // has bound its first page.
        TestServer.waitFor(() -> tab(shop) != before && tab(shop) != null && tab(shop).ebay_adapter != null);
        RecyclerView grid = tab(shop).recycle_gridview;
        // The two-column layout uses a 2-span grid, and its rows have an img view.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertNotNull(row(grid, 0).findViewById(R.id.img));

        // A reference is kept so the next rebuild can be recognized by a changed instance.
        Ebay_ProductShowFragment twoColumns = tab(shop);
        shadowOf(shop).clickMenuItem(R.id.m3);
        TestServer.waitFor(() -> tab(shop) != twoColumns && tab(shop) != null && tab(shop).ebay_adapter != null);
        RecyclerView large = tab(shop).recycle_gridview;
        // The large mode uses one column. Each row has a picture slider, and here it has one page
        // and one dot.
        assertEquals(1, ((GridLayoutManager) large.getLayoutManager()).getSpanCount());
        ViewPager slider = row(large, 0).findViewById(R.id.vp_slider);
        assertEquals(1, slider.getAdapter().getCount());
        assertEquals(1, ((LinearLayout) row(large, 0).findViewById(R.id.ll_dots)).getChildCount());
    }

    @Test
    public void rowOpensAndSharesTheItemAndTheHeartTogglesAFavorite() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        View first = row(shownTab(shop, "172016").recycle_gridview, 0);

        // Clicking the row body opens the item's view URL.
        first.findViewById(R.id.custem_allgame).performClick();
        Intent open = started(shop);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(FIRST, open.getDataString());

        first.findViewById(R.id.share).performClick();
        Intent share = started(shop);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(FIRST, share.getStringExtra(Intent.EXTRA_TEXT));

        // The heart saves the item, shows "Added" and puts it first in the stored favorites.
        first.findViewById(R.id.favtrate).performClick();
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals(FIRST, favorites().get(0).getViewItemURL().get(0));

        // A list drawn later marks the saved item, and only it.
        Ebay_activity again = Robolectric.setupActivity(Ebay_activity.class);
        RecyclerView list = shownTab(again, "172016").recycle_gridview;
        // The tags record the heart's state: "grey" for unsaved and "red" for saved.
        assertEquals("grey", row(list, 1).findViewById(R.id.favtrate).getTag());
        View heart = row(list, 0).findViewById(R.id.favtrate);
        assertEquals("red", heart.getTag());
        heart.performClick();
        // Clicking a red heart removes the item and shows "Remove", which empties the one-item
        // list.
        assertEquals("Remove", ShadowToast.getTextOfLatestToast());
        assertTrue(favorites().isEmpty());
    }

    @Test
    public void favoritesAreListedRemovedOneByOneAndDeletedAll() throws Exception {
        // The AliExpress favorites file is seeded with an empty list so the end of the test can
        // show delete-all left it alone.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPreferenceFavorite.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(SharedPreferenceFavorite.FAVORITES, "[]").commit();
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        RecyclerView list = shownTab(shop, "172016").recycle_gridview;
        // Two items are saved, in row order, and the favorites screen later lists them in that
        // same order.
        row(list, 0).findViewById(R.id.favtrate).performClick();
        row(list, 1).findViewById(R.id.favtrate).performClick();

        shop.findViewById(R.id.favorite_tv).performClick();
        Intent next = started(shop);
        assertEquals(Ebay_FavoriteActivity.class.getName(), next.getComponent().getClassName());
        // The favorites screen is built from the intent the shop sent.
        Ebay_FavoriteActivity screen = Robolectric.buildActivity(Ebay_FavoriteActivity.class, next).setup().get();
        RecyclerView favs = screen.findViewById(R.id.recycler_view);
        assertEquals(2, favs.getAdapter().getItemCount());
        assertEquals("Shimmer Body Oil Gold Glow", text(row(favs, 0), R.id.text_title));
        assertEquals("Body Glitter Gel Silver Sparkle", text(row(favs, 1), R.id.text_title));

        // The heart on the favorites screen removes that row at once, leaving only the second
        // item.
        row(favs, 0).findViewById(R.id.favheart).performClick();
        assertEquals(1, favs.getAdapter().getItemCount());
        assertEquals("Body Glitter Gel Silver Sparkle", favorites().get(0).getTitle().get(0));

        screen.findViewById(R.id.del_all).performClick();
        // Delete-all first asks for confirmation, and category_ok is the dialog's confirming
        // button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.category_ok).performClick();
        assertEquals("Data clear successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favs.getAdapter().getItemCount());
        // After deletion the stored eBay favorites read as null, not as an empty list.
        assertNull(favorites());
        // The AliExpress favorites are another file and stay.
        assertEquals("[]", screen.getSharedPreferences(SharedPreferenceFavorite.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(SharedPreferenceFavorite.FAVORITES, null));
    }

    @Test
    public void aFavoriteWithoutPicturesIsListed() throws Exception {
        // The seeded favorite has an empty galleryURL list and a single price entry, so this
        // checks that the row binds without any picture.
        RuntimeEnvironment.getApplication().getSharedPreferences(Ebay_SharedPreferenceFavorite.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(Ebay_SharedPreferenceFavorite.FAVORITES, "[{\"title\":[\"Lip Balm\"],\"galleryURL\":[],"
                        + "\"viewItemURL\":[\"" + FIRST + "\"],\"sellingStatus\":[{\"currentPrice\":[{\"__value__\":\"3.50\"}]}]}]")
                .commit();
        Ebay_FavoriteActivity screen = Robolectric.setupActivity(Ebay_FavoriteActivity.class);
        View row = row(screen.findViewById(R.id.recycler_view), 0);
        assertEquals("Lip Balm", text(row, R.id.text_title));
        // The price is shown exactly as stored, with no "$" added as on the shop list.
        assertEquals("3.50", text(row, R.id.text_price));
    }

    @Test
    public void searchFindsTitlesByKeywordAndReportsWhatItCannot() throws Exception {
        Ebay_search search = Robolectric.setupActivity(Ebay_search.class);
        EditText input = search.findViewById(R.id.edit_input);
        View go = search.findViewById(R.id.btn_search);

        // An empty field shows a toast and also sets an error on the input.
        go.performClick();
        assertEquals("Please Enter Keyword", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Here", input.getError().toString());

        input.setText("GLITTER");
        // The keyword in capitals still lists five titles, in the order the server returns them.
        go.performClick();
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Body Glitter Gel Silver Sparkle", text(row(list, 0), R.id.text_title));
        assertEquals("Glitter Eyeshadow Single Rose", text(row(list, 4), R.id.text_title));

        // Blank keywords pass the app's check; the service answers with ack Failure.
        input.setText("  ");
        go.performClick();
        TestServer.waitFor(() -> snackbar(search) != null);
        // This message differs in capitalization from the tab's "Data not available".
        assertEquals("Data Not available", snackbar(search));
    }

    @Test
    public void searchPagesRestartWithEachSearch() throws Exception {
        Ebay_search search = Robolectric.setupActivity(Ebay_search.class);
        EditText input = search.findViewById(R.id.edit_input);
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        input.setText("body");
        // The button, then the keyboard's search action, then the button again: each starts anew.
        for (int run = 0; run < 3; run++) {
            if (run == 1) {
                // The middle run sends the keyboard's search action instead of pressing the
                // button.
                input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            } else {
                search.findViewById(R.id.btn_search).performClick();
            }
            // Waiting for exactly 20 items shows that each search replaces the list instead of
            // appending to it.
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
            row(list, 19);
            TestServer.waitFor(() -> list.getAdapter().getItemCount() > 20);
            // Reaching 23 on every run means the page counter restarts with each search; a kept
            // counter would ask for an empty later page.
            assertEquals(23, list.getAdapter().getItemCount());
        }
    }

    /** The search screen with the first page of "body" listed. */
    private static Ebay_search bodySearch() throws Exception {
        Ebay_search search = Robolectric.setupActivity(Ebay_search.class);
        ((EditText) search.findViewById(R.id.edit_input)).setText("body");
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // Waiting for row 0 to bind ensures the first page is shown before the caller scrolls.
        row(list, 0);
        return search;
    }

    @Test
    public void searchScrollEventsAtTheEndAskForTheNextPageOnce() throws Exception {
        Ebay_search search = bodySearch();
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        // The later events come before the page arrives.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 23);
        // As in the tab, only one next-page request was made, despite three scroll events at the
        // end.
        assertEquals(2, search.page);
    }

    @Test
    public void aSearchPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        Ebay_search search = bodySearch();
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        String server = Ebay_Url.ebaybaseUrl;
        // As in the tab: the next page can't be had.
        Ebay_Url.ebaybaseUrl = TestServer.closed() + "/services/search/FindingService/";
        list.scrollBy(0, 100000);
        // The search screen shows a dialog while a page loads, so its dismissal marks the end of
        // the failed request.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        Ebay_Url.ebaybaseUrl = server;
        list.scrollBy(0, -1);
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A count of 23 means the failed page 2 was asked for again rather than skipped.
        assertEquals(23, list.getAdapter().getItemCount());
    }

    @Test
    public void menuOpensTheOtherStoresBookAppsAboutAndShare() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        Toolbar toolbar = shop.findViewById(R.id.toolbar);
        // The hymview submenu holds three entries.
        assertEquals(3, toolbar.getMenu().findItem(R.id.hymview).getSubMenu().size());

        shadowOf(shop).clickMenuItem(R.id.amazon);
        assertEquals(AmazonActivity.class.getName(), started(shop).getComponent().getClassName());
        shadowOf(shop).clickMenuItem(R.id.bookfree);
        // The book entry opens a store listing through a market: URI.
        assertEquals("market://details?id=com.fenritix.bookstore.hym", started(shop).getDataString());
        shadowOf(shop).clickMenuItem(R.id.share);
        // The share text ends with this app's package id.
        assertTrue(started(shop).getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.fenritix.mama.hym"));

        shadowOf(shop).clickMenuItem(R.id.hymaboutus);
        Intent about = started(shop);
        assertEquals(Ebay_AboutUsActivity.class.getName(), about.getComponent().getClassName());
        // The about screen is built from the intent the menu sent, and its two buttons start a
        // mail intent and a web link.
        Ebay_AboutUsActivity us = Robolectric.buildActivity(Ebay_AboutUsActivity.class, about).setup().get();
        us.findViewById(R.id.mail).performClick();
        Intent mail = started(us);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"support@shop.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        us.findViewById(R.id.web).performClick();
        assertEquals("https://www.facebook.com/messages/t/1000000000000000", started(us).getDataString());

        shadowOf(shop).clickMenuItem(R.id.alliexpress);
        assertEquals(Alliexpress_activity.class.getName(), started(shop).getComponent().getClassName());
        // Switching to AliExpress also finishes the eBay shop.
        assertTrue(shop.isFinishing());
    }

    @Test
    public void theChosenSpinnerCategoryFillsTheTabsAndIsKeptForTheNextVisit() throws Exception {
        Ebay_activity shop = Robolectric.setupActivity(Ebay_activity.class);
        ((Spinner) shop.findViewById(R.id.tollspinner)).setSelection(1);
        RecyclerView list = shownTab(shop, "180345").recycle_gridview;
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Fragrances", tabs.getTabAt(0).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Eau de Parfum Rose Oud 50ml", text(row(list, 0), R.id.text_title));

        // A new shop opens on the category chosen last, so the choice must have been stored rather
        // than kept in memory.
        Ebay_activity again = Robolectric.setupActivity(Ebay_activity.class);
        shownTab(again, "180345");
        assertEquals("Fragrances", ((TabLayout) again.findViewById(R.id.tab_layout)).getTabAt(0).getText().toString());
    }
}
