/*
 * Drives the Amazon India screens under Robolectric: category tabs and their pages, view modes,
 * product detail with review figures, favorites, recent list, search and the menu. Each test
 * builds its screens and waits through TestServer.waitFor for asynchronous answers; helpers find a
 * tab fragment by browse node, scroll a row into view, tap it and build the detail activity from
 * the started intent. The field amazon holds the current test's activity, so body() or
 * setupActivity must run before tab, find, open or menu. Tests that point store.server at a closed
 * address rely on tearDown to restore it.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenritix.mama.hym.AboutUsActivity;
import com.fenritix.mama.hym.Alliexpress_activity;
import com.fenritix.mama.hym.Amazon_adapter.Amazon_Adapter;
import com.fenritix.mama.hym.R;
import com.fenritix.mama.hym.TestServer;
import com.fenritix.mama.hym.amazon.webservices.awsecommerceservice._2011_08_01.Item;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Amazon India section against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AmazonSectionTest {
    /** Browse node of the first tab ("Body") of the first India category. */
    static final String BODY = "1374408031";
    AmazonActivity amazon;
    /**
     * Address returned by TestServer.start, kept to restore store.server after each test.
     */
    String server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // System properties outlive a test in the same JVM, so without this reset a test that set
        // a closed address would break the ones after it.
        System.setProperty("store.server", server);
    }

    private static Item item(String json) {
        // The tests write JSON with single quotes and bare names, which Gson's fromJson accepts;
        // keys left out stay null in the Item.
        return new Gson().fromJson(json, Item.class);
    }

    private Amazon_fragment tab(String node) throws Exception {
        // Waits until the node's fragment exists, has its adapter and has laid out a row; find
        // runs afresh each time, as fragments and adapters can be replaced, for example after a
        // view mode change.
        TestServer.waitFor(() -> find(node) != null && find(node).amazon_adapter != null
                && find(node).recycle_gridview.getChildCount() > 0);
        return find(node);
    }

    private Amazon_fragment find(String node) {
        for (Fragment f : amazon.getSupportFragmentManager().getFragments()) {
            // The first fragment whose amazoncatid equals the node wins; null while none is
            // attached.
            if (f instanceof Amazon_fragment && node.equals(((Amazon_fragment) f).amazoncatid)) {
                return (Amazon_fragment) f;
            }
        }
        return null;
    }

    private Amazon_fragment body() throws Exception {
        // Builds a fresh activity and waits for its first tab, the Body node.
        amazon = Robolectric.setupActivity(AmazonActivity.class);
        return tab(BODY);
    }

    private static View row(RecyclerView list, int pos) throws Exception {
        // A row far down is laid out only after the scroll, so its holder is waited for.
        list.scrollToPosition(pos);
        TestServer.waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private Amazon_Product_description open(Amazon_fragment tab, int pos) throws Exception {
        row(tab.recycle_gridview, pos).performClick();
        // Taken without waiting: the tap starts the detail intent at once.
        Intent detail = shadowOf(amazon).getNextStartedActivity();
        // The detail activity gets the started intent, as the system would hand it over.
        return Robolectric.buildActivity(Amazon_Product_description.class, detail).setup().get();
    }

    private Amazon_Search_Activity search(String keyword) {
        // Only types and taps; callers wait for the answer themselves.
        Amazon_Search_Activity search = Robolectric.setupActivity(Amazon_Search_Activity.class);
        ((EditText) search.findViewById(R.id.edit_input)).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        return search;
    }

    /** Scrolls to the end in small steps, each a scroll event, before any answer can arrive. */
    private static void scrollToEnd(RecyclerView list) {
        while (list.canScrollVertically(1)) {
            // Small steps make each scrollBy its own scroll event; the loop stops at the end of
            // what is listed so far.
            list.scrollBy(0, 20);
        }
    }

    private Intent menu(int id) {
        // Calls the activity's handler with a RoboMenuItem of that id and requires it to report
        // the item handled; the started intent, or null, is returned.
        assertTrue(amazon.onOptionsItemSelected(new RoboMenuItem(id)));
        return shadowOf(amazon).getNextStartedActivity();
    }

    @Test
    public void browseFillsTabsWithTheirNodesItemsAndLoadsTheNextPage() throws Exception {
        Amazon_fragment body = body();
        assertEquals("Body", amazon.tabLayout.getTabAt(0).getText().toString());
        // The first category has five tabs.
        assertEquals(5, amazon.tabLayout.getTabCount());
        assertEquals(10, body.amazon_adapter.getItemCount());
        assertEquals("Cocoa Butter Body Lotion 400 ml", text(row(body.recycle_gridview, 0), R.id.text_title));
        // Another node's tab lists the 4 items of its own answer.
        assertEquals(4, tab("1374414031").amazon_adapter.getItemCount());

        // Bringing row 9, the last of 10, into view asks for page 2, which adds 2 items: 12.
        row(body.recycle_gridview, 9);
        TestServer.waitFor(() -> body.amazon_adapter.getItemCount() == 12);
        assertEquals("Lavender Night Body Lotion 300 ml", text(row(body.recycle_gridview, 11), R.id.text_title));

        amazon.tollspinner.setSelection(1);
        // String.valueOf keeps a null tab text from failing while the tabs are rebuilt for the
        // second category.
        TestServer.waitFor(() -> "Shampoos".equals(String.valueOf(amazon.tabLayout.getTabAt(0).getText())));
        // A tab of the second category, with 3 items.
        assertEquals(3, tab("1374334031").amazon_adapter.getItemCount());
    }

    /** Scroll events that come before the next page has arrived ask for that page once. */
    @Test
    public void scrollEventsBeforeTheNextPageAskForItOnce() throws Exception {
        Amazon_fragment body = body();
        // All scroll events come before page 2 can arrive.
        scrollToEnd(body.recycle_gridview);
        // Still 2: the extra events asked for no further page.
        assertEquals(2, body.page);
        TestServer.waitFor(() -> body.amazon_adapter.getItemCount() == 12);

        Amazon_Search_Activity search = search("ML");
        TestServer.waitFor(() -> search.amazon_adapter != null && search.recycle_gridview.getChildCount() > 0);
        scrollToEnd(search.recycle_gridview);
        assertEquals(2, search.page);
        // Search pages hold 10 items, so two pages make 20.
        TestServer.waitFor(() -> search.amazon_adapter.getItemCount() == 20);
    }

    /** An item without image sets is listed with the rest of its page, in its tab and in a search. */
    @Test
    public void itemsWithoutImageSetsAreListedWithTheirPage() throws Exception {
        amazon = Robolectric.setupActivity(AmazonActivity.class);
        // Tab 2 is made current so its fragment is created and loads.
        amazon.viewPager.setCurrentItem(2);
        // All 4 items of that node are listed, those without image sets included.
        assertEquals(4, tab("1374413031").amazon_adapter.getItemCount());
        Amazon_Search_Activity search = search("KAJAL");
        TestServer.waitFor(() -> search.amazon_adapter != null);
        // The KAJAL search lists its one match.
        assertEquals(1, search.amazon_adapter.getItemCount());
    }

    @Test
    public void unreachableServiceIsReportedInTheTabs() throws Exception {
        // A closed address makes the tabs' requests fail, reported as a toast.
        System.setProperty("store.server", TestServer.closed());
        amazon = Robolectric.setupActivity(AmazonActivity.class);
        TestServer.waitFor(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A row holder bound again keeps no text of its earlier item; null items bind with favorites stored. */
    @Test
    public void reboundRowsKeepNoEarlierTextAndNullItemsBind() throws Exception {
        Amazon_Search_Activity screen = Robolectric.setupActivity(Amazon_Search_Activity.class);
        // Only a title and a lowest new price are set; everything else stays null.
        Item priced = item("{asin:'B1',detailPageURL:'http://item/1',itemAttributes:{title:'Soap'},"
                + "offerSummary:{lowestNewPrice:{formattedPrice:'INR 1.00'}}}");
        // Stored first, so binding checks against a favorite that exists.
        new Amazon_IN_SharedPreferenceFavorite().addFavorite(screen, priced);
        // A filled item, an empty Item and null, bound one after another into the same holder.
        RecyclerView.Adapter adapter = new Amazon_Adapter(screen, Arrays.asList(priced, new Item(), null), 4, 1);
        RecyclerView.ViewHolder holder = adapter.createViewHolder(screen.recycle_gridview, 0);
        for (int pos = 0; pos < 3; pos++) {
            // Each bind must overwrite the text: positions 1 and 2 show empty strings, not Soap or
            // INR 1.00 left from position 0.
            adapter.bindViewHolder(holder, pos);
            assertEquals(pos == 0 ? "Soap" : "", text(holder.itemView, R.id.text_title));
            assertEquals(pos == 0 ? "INR 1.00" : "", text(holder.itemView, R.id.text_price));
        }
        holder.itemView.findViewById(R.id.favtrate).performClick(); // the null item: nothing stored
        // Rebinding the empty item after that tap must not fail.
        adapter.bindViewHolder(holder, 1);
    }

    @Test
    public void viewModesChangeColumnsAndRows() throws Exception {
        Amazon_fragment body = body();
        assertEquals(2, ((GridLayoutManager) body.recycle_gridview.getLayoutManager()).getSpanCount());
        // Each pair is a menu id and the span count it should give; only m3 rows have a slider.
        int[][] modes = {{R.id.m1, 1}, {R.id.m2, 2}, {R.id.m3, 1}};
        for (int[] mode : modes) {
            // Kept to see when the fragment has swapped in a new adapter for the mode.
            Amazon_Adapter before = find(BODY).amazon_adapter;
            amazon.onOptionsItemSelected(new RoboMenuItem(mode[0]));
            TestServer.waitFor(() -> find(BODY).amazon_adapter != before && find(BODY).recycle_gridview.getChildCount() > 0);
            RecyclerView list = find(BODY).recycle_gridview;
            assertEquals(mode[1], ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
            ViewPager slider = row(list, 0).findViewById(R.id.vp_slider);
            // A slider is present exactly when the mode is m3.
            assertEquals(mode[0] == R.id.m3, slider != null);
        }
        View large = row(find(BODY).recycle_gridview, 0);
        // The first product has three images: three pages and three dots.
        assertEquals(3, ((ViewPager) large.findViewById(R.id.vp_slider)).getAdapter().getCount());
        assertEquals(3, ((LinearLayout) large.findViewById(R.id.ll_dots)).getChildCount());
    }

    @Test
    public void detailShowsTheItemReadsItsReviewsPageAndOpensTheStorePage() throws Exception {
        Amazon_Product_description detail = open(body(), 0);
        // senditem is the static item the row tap handed to the detail screen.
        Item item = Amazon_Adapter.senditem;
        View screen = detail.getWindow().getDecorView();
        assertEquals("Cocoa Butter Body Lotion 400 ml", text(screen, R.id.text_title));
        assertEquals("Price: " + item.offerSummary.lowestNewPrice.formattedPrice, text(screen, R.id.text_price));
        // The shown price contains 329, whatever currency text surrounds it.
        assertTrue(text(screen, R.id.text_price).contains("329"));
        assertEquals("Rank: 12", text(screen, R.id.sales_rank));
        // Compared trimmed, so only surrounding whitespace may differ.
        assertEquals("Rich lotion with cocoa butter for dry skin; absorbs quickly.", text(screen, R.id.text_description).trim());
        assertEquals(3, detail.vp_slider.getAdapter().getCount());

        RatingBar stars = detail.findViewById(R.id.res_rate);
        // Rating and review count come from the reviews page, loaded after the screen opens, so
        // both are waited for.
        TestServer.waitFor(() -> stars.getRating() > 0 && text(screen, R.id.totalreview).length() > 2);
        assertEquals(4.4f, stars.getRating(), 0.01f);
        // Commas are removed, so 2310 matches when written as 2,310.
        assertTrue(text(screen, R.id.totalreview).replace(",", "").contains("2310"));

        detail.findViewById(R.id.bt_getitnow).performClick();
        // Get it now opens the item's detailPageURL.
        assertEquals(item.detailPageURL, shadowOf(detail).getNextStartedActivity().getDataString());
        // Opening the detail screen stored the item first in the India recent list.
        assertEquals(item.asin, new SharedPreferenceRecent_In().getFavorites(detail).get(0).asin);
    }

    @Test
    public void failedReviewsPageIsReported() throws Exception {
        // The reviews link, named All Customer Reviews, points at a closed address, so loading it
        // fails.
        Amazon_Adapter.senditem = item("{asin:'B1',detailPageURL:'http://item/1',itemLinks:{itemLink:"
                + "[{description:'All Customer Reviews',url:'" + TestServer.closed() + "/review/product/B1'}]}}");
        Robolectric.setupActivity(Amazon_Product_description.class);
        TestServer.waitFor(() -> "Reviews not available".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opened without an item (as after a process restart), the screen shows its toast and no more. */
    @Test
    public void detailWithoutAnItemShowsOnlyItsToast() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new SharedPreferenceRecent_In().addFavorite(context, item("{asin:'B1',detailPageURL:'http://item/1'}"));
        Amazon_Adapter.senditem = null;
        Amazon_Adapter.allcat = 4;
        Amazon_Product_description detail = Robolectric.setupActivity(Amazon_Product_description.class);
        // Without an item the screen shows data not found.
        assertEquals("data not found", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.bt_getitnow).performClick();
        detail.findViewById(R.id.favtratedes).performClick();
        // Neither Get it now nor the heart does anything: nothing started, no favorite stored.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(new Amazon_IN_SharedPreferenceFavorite().getFavorites(context));
    }

    @Test
    public void favoritesFromListAndDetailAreListedAndDeletedAll() throws Exception {
        Amazon_fragment body = body();
        row(body.recycle_gridview, 0).findViewById(R.id.favtrate).performClick();
        // The row heart stores the item and shows Added.
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        // the detail screen reads the same (India) store as the list rows
        assertEquals("red", open(body, 0).findViewById(R.id.favtratedes).getTag());
        // The second item is added from its detail screen, which turns its heart red.
        Amazon_Product_description second = open(body, 1);
        second.findViewById(R.id.favtratedes).performClick();
        assertEquals("red", second.findViewById(R.id.favtratedes).getTag());

        // The favorites icon of the shop opens the favorites screen.
        amazon.favorite_tv.performClick();
        Intent favorites = shadowOf(amazon).getNextStartedActivity();
        Amazon_FavoriteActivity screen = Robolectric.buildActivity(Amazon_FavoriteActivity.class, favorites).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Both favorites are listed in the order added: row 1 is the item added second.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Aloe Vera Body Gel 300 g", text(row(list, 1), R.id.text_title));

        screen.findViewById(R.id.del_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only confirming the dialog clears the list.
        dialog.findViewById(R.id.category_ok).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        // The cleared store reads back as null.
        assertNull(new Amazon_IN_SharedPreferenceFavorite().getFavorites(screen));
    }

    @Test
    public void searchListsKeywordMatchesAndAsksForAKeyword() throws Exception {
        Amazon_Search_Activity search = Robolectric.setupActivity(Amazon_Search_Activity.class);
        EditText input = search.findViewById(R.id.edit_input);
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Please Enter Keyword", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Here", input.getError().toString());

        input.setText("LOTION");
        search.findViewById(R.id.btn_search).performClick();
        TestServer.waitFor(() -> search.amazon_adapter != null && search.recycle_gridview.getChildCount() > 0);
        // Five items match LOTION; the last, row 4, has Lotion in its title.
        assertEquals(5, search.amazon_adapter.getItemCount());
        assertTrue(text(row(search.recycle_gridview, 4), R.id.text_title).contains("Lotion"));
    }

    @Test
    public void unreachableServiceIsReportedInSearch() throws Exception {
        // A closed address makes the search request fail, reported as a toast.
        System.setProperty("store.server", TestServer.closed());
        search("LOTION");
        TestServer.waitFor(() -> "Data not available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recentViewListsViewedItemsNewestFirstAndDeletesAll() throws Exception {
        Amazon_fragment body = body();
        // Rows 0 and 2 are opened in that order, so row 2's item is the newest.
        open(body, 0);
        open(body, 2);
        Intent recent = menu(R.id.recentview);
        Recent_View_Amazon screen = Robolectric.buildActivity(Recent_View_Amazon.class, recent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // Newest first: row 2's item heads the list.
        assertEquals("Shea Body Butter 200 ml", text(row(list, 0), R.id.text_title));

        screen.findViewById(R.id.del_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.category_ok).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(new SharedPreferenceRecent_In().getFavorites(screen));
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        amazon = Robolectric.setupActivity(AmazonActivity.class);
        // The PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill.
        PopupMenu popup = new PopupMenu(amazon, amazon.favorite_tv);
        amazon.onCreateOptionsMenu(popup.getMenu());
        // The view submenu holds the m3 mode item.
        assertNotNull(popup.getMenu().findItem(R.id.hymview).getSubMenu().findItem(R.id.m3));

        assertEquals(Amazon_fashion.class.getName(), menu(R.id.fashion).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), menu(R.id.hymaboutus).getComponent().getClassName());
        assertEquals(Recent_View_Amazon.class.getName(), menu(R.id.recentview).getComponent().getClassName());
        Intent share = menu(R.id.hymshare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fenritix.mama.hym"));
        // bookpro opens a market link to another app.
        assertEquals("market://details?id=com.fenritix.bookstorepro.hym", menu(R.id.bookpro).getDataString());
        Intent ebay = menu(R.id.ebay);
        assertTrue(ebay.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // The eBay entry opens in a custom tab.
        assertEquals("rover.ebay.com", ebay.getData().getHost());
        assertEquals(Alliexpress_activity.class.getName(), menu(R.id.india).getComponent().getClassName());
        // Leaving for the AliExpress section finishes this activity.
        assertTrue(amazon.isFinishing());
    }

    /** Price: lowest new, else list, else used; on the list rows and on the detail screen. */
    @Test
    public void priceFallsBackFromLowestNewToListToUsed() throws Exception {
        Amazon_fragment body = body();
        int[] rows = {3, 2, 5}; // new + list + used, list only, used only
        for (int pos : rows) {
            Amazon_Product_description detail = open(body, pos);
            Item item = Amazon_Adapter.senditem;
            // The expected text is read from the item itself, so only the fallback order is
            // checked.
            String expected = pos == 3 ? item.offerSummary.lowestNewPrice.formattedPrice
                    : pos == 2 ? item.itemAttributes.listPrice.formattedPrice
                    : item.offerSummary.lowestUsedPrice.formattedPrice;
            assertEquals("Price: " + expected, detail.text_price.getText().toString());
            // The list row shows the same price without the Price: prefix.
            assertEquals(expected, text(row(body.recycle_gridview, pos), R.id.text_price));
        }
    }

    /** SharedPreferenceRecent_In keeps the nine newest, newest first. */
    @Test
    public void recentListKeepsTheNineNewest() {
        SharedPreferenceRecent_In recent = new SharedPreferenceRecent_In();
        Context context = RuntimeEnvironment.getApplication();
        // Ten items, told apart by their detailPageURL.
        for (int i = 1; i <= 10; i++) {
            Item item = new Item();
            item.detailPageURL = "http://item/" + i;
            recent.addFavorite(context, item);
        }
        List<Item> kept = recent.getFavorites(context);
        // Each add goes to the front; the tenth makes ten entries, so item 1, the oldest, is
        // dropped, leaving 10 down to 2.
        assertEquals(9, kept.size());
        assertEquals("http://item/10", kept.get(0).detailPageURL);
        assertEquals("http://item/2", kept.get(8).detailPageURL);
    }
}
