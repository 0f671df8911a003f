/*
 * Drives the AliExpress screens under Robolectric: the tabbed shop, product detail, search,
 * favorites, recent list, stores tab and About screen, all answered by TestServer. The helpers
 * follow a user's path: popular waits for the Popular fragment to list its first page, a row tap
 * starts an intent that next takes, and detail builds the product screen from it. Loaded data is
 * checked only behind TestServer.waitFor, as answers arrive asynchronously. Url.baseUrl and
 * AlliExpressHome_Adapter.ProductDetail are static and shared between tests; changed baseUrl
 * values are put back in finally blocks.
 */
package com.fenritix.mama.hym;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fenritix.mama.hym.Adapter.AlliExpressHome_Adapter;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceFavorite;
import com.fenritix.mama.hym.Const_Var.SharedPreferenceRecent;
import com.fenritix.mama.hym.Const_Var.Url;
import com.fenritix.mama.hym.Data_Bean_class.ProductDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The AliExpress section against the replacement portals server. */
@RunWith(RobolectricTestRunner.class)
public class AliExpressSectionTest {
    /**
     * Application context, used to read stored preferences and the connectivity and package
     * services the screens consult.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Started before every test so each screen built afterwards finds the server it asks.
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    /** The added Popular tab fragment that meets the condition, once its first page is listed. */
    private static Alliexpress_ProductShowFragment popular(Alliexpress_activity shop, Predicate<Alliexpress_ProductShowFragment> condition) throws Exception {
        // A lambda can't assign a local, so the one-slot array carries the matching fragment out
        // of the waitFor condition.
        Alliexpress_ProductShowFragment[] found = new Alliexpress_ProductShowFragment[1];
        TestServer.waitFor(() -> {
            for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
                // Matches only fragments whose catidalli is "1501" and whose home_adapter is set,
                // that is after the first page arrived; condition lets a caller wait for a later
                // state, such as f.val1 == 3 once a view mode has been applied to the rebuilt
                // list.
                if (f instanceof Alliexpress_ProductShowFragment && "1501".equals(((Alliexpress_ProductShowFragment) f).catidalli)
                        && ((Alliexpress_ProductShowFragment) f).home_adapter != null && condition.test((Alliexpress_ProductShowFragment) f)) {
                    found[0] = (Alliexpress_ProductShowFragment) f;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private static RecyclerView popular(Alliexpress_activity shop) throws Exception {
        // Accepts any listed Popular fragment and returns its grid.
        return popular(shop, f -> true).recycle_gridview;
    }

    private static String title(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition returns null for a row not laid out, so callers ask
        // only for rows on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.text_title)).getText().toString();
    }

    private static Intent next(Activity activity) throws Exception {
        // Peeking first lets the wait leave the intent in place; getNextStartedActivity then takes
        // it, so each call yields the next started intent in order.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the detail screen of a row as a tap on it does. */
    private static Alliexpress_Product_Des detail(Activity from, RecyclerView list, int row) throws Exception {
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // setup runs create, start and resume, so the screen's views and loads are in place when
        // it returns.
        return Robolectric.buildActivity(Alliexpress_Product_Des.class, next(from)).setup().get();
    }

    private static String snackbar(Activity activity) {
        View bar = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        // Null when no snackbar is showing, which lets a waitFor condition wait for one to appear.
        return bar == null ? null : ((TextView) bar).getText().toString();
    }

    @Test
    public void browseListsTheCategoryAndScrollLoadsTheNextPage() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        TabLayout tabs = shop.findViewById(R.id.tab_layout);
        // popular finds its fragment by catidalli, not by tab index, so the tab title is checked
        // separately.
        assertEquals("Popular", tabs.getTabAt(1).getText().toString());
        RecyclerView list = popular(shop);
        // A first page lists 10 products.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Baby Stroller Organizer Bag", title(list, 0));
        list.scrollBy(0, 10000);
        // Scrolling to the end asks for page 2, which adds 4 rows: 10 + 4 = 14.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 14);
        // past the last page
        list.scrollBy(0, 10000);
        // No rows arrive for that page; the shop reports it in a snackbar rather than a toast.
        TestServer.waitFor(() -> snackbar(shop) != null);
        assertEquals("Data not available", snackbar(shop));
    }

    @Test
    public void scrollAsksForOnePageAtATimeAndAgainForAFailedOne() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        Alliexpress_ProductShowFragment popular = popular(shop, f -> true);
        RecyclerView list = popular.recycle_gridview;
        String served = Url.baseUrl;
        // Swaps the host part for TestServer.closed() while keeping the served path, so the page
        // request cannot connect.
        Url.baseUrl = TestServer.closed() + URI.create(served).getPath();
        try {
            // One long scroll reaches the end, then two short ones fire further scroll events
            // while page 2 is still pending.
            list.scrollBy(0, 10000);
            list.scrollBy(0, -50);
            list.scrollBy(0, 50);
            // The extra events must not ask again: page went from 1 to 2 once, not on to 3 or 4.
            assertEquals(2, popular.page);
            // The failed answer takes page back to 1, so the next scroll asks for page 2 again.
            TestServer.waitFor(() -> popular.page == 1);
        } finally {
            // Restored even if an assertion fails, since baseUrl is static and later tests need
            // the reachable server.
            Url.baseUrl = served;
        }
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        // With the server reachable again, the repeated request for page 2 brings the list to 14.
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    public void viewModesRedrawTheLists() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        // The grid starts with two columns.
        assertEquals(2, ((GridLayoutManager) popular(shop).getLayoutManager()).getSpanCount());
        shadowOf(shop).clickMenuItem(R.id.m1);
        // Menu item m1 stores viewvalue 1 under MyPrefsAlli.
        assertEquals(1, app.getSharedPreferences("MyPrefsAlli", 0).getInt("viewvalue", 0));
        // The list is rebuilt for the new mode, so the fragment is looked up again once its val1
        // shows mode 1.
        RecyclerView list = popular(shop, f -> f.val1 == 1).recycle_gridview;
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // Mode 1 rows carry no image slider.
        assertTrue(list.getChildAt(0).findViewById(R.id.vp_slider) == null);
        shadowOf(shop).clickMenuItem(R.id.m3);
        list = popular(shop, f -> f.val1 == 3).recycle_gridview;
        // Mode 3 rows hold a slider; this product has two images, so two pages and two dots.
        ViewPager slider = list.getChildAt(0).findViewById(R.id.vp_slider);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) list.getChildAt(0).findViewById(R.id.ll_dots)).getChildCount());
        shadowOf(shop).clickMenuItem(R.id.m2);
        // m2 brings back the two-column grid.
        assertEquals(2, ((GridLayoutManager) popular(shop, f -> f.val1 == 2).recycle_gridview.getLayoutManager()).getSpanCount());
    }

    @Test
    public void detailShowsTheProductAndGoesToTheRecentList() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        Alliexpress_Product_Des des = detail(shop, popular(shop), 0);
        assertEquals("Baby Stroller Organizer Bag", des.text_description.getText().toString());
        // The price text is the store's formatted amount prefixed with Price:.
        assertEquals("Price: US $6.19", des.text_price.getText().toString());
        // The rating is compared within 0.01, as a float may not hold 4.2 exactly.
        assertEquals(4.2f, des.res_rate.getRating(), 0.01);
        assertEquals(View.VISIBLE, des.sales_rank.getVisibility());
        assertEquals(2, des.vp_slider.getAdapter().getCount());
        assertEquals(2, des.ll_dots.getChildCount());
        // Opening the detail screen already records the product as the newest recent entry, index
        // 0.
        assertEquals("Baby Stroller Organizer Bag", new SharedPreferenceRecent().getFavorites(app).get(0).getProductTitle());
    }

    @Test
    public void favoritesFromDetailAndRowAreListedAndDeletedAll() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        RecyclerView list = popular(shop);
        Alliexpress_Product_Des des = detail(shop, list, 0);
        // A tap on the detail heart stores the product, shows Added and tags the heart red.
        des.favtrate.performClick();
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        assertEquals("red", des.favtrate.getTag());
        // The row heart of product 1 adds a second favorite, so the store holds 2.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.favtrate).performClick();
        assertEquals(2, new SharedPreferenceFavorite().getFavorites(app).size());

        FavoriteActivity favorites = Robolectric.setupActivity(FavoriteActivity.class);
        RecyclerView rows = favorites.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Delete all asks first; only the confirm button of the dialog clears.
        favorites.findViewById(R.id.del_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.category_ok).performClick();
        assertEquals("Data clear successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows.getAdapter().getItemCount());
        // After clearing, the store reads back as null rather than an empty list.
        assertNull(new SharedPreferenceFavorite().getFavorites(app));
    }

    @Test
    public void getItNowOpensThePromotionUrlOrSaysNoneIsAvailable() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        Alliexpress_Product_Des des = detail(shop, popular(shop), 0);
        // Read before the tap, since the promotion link must carry this exact product URL.
        String productUrl = AlliExpressHome_Adapter.ProductDetail.getProductUrl();
        des.bt_getitnow.performClick();
        Uri promotion = next(des).getData();
        // The started intent wraps the product URL in the dl_target_url query parameter next to
        // the aff_short_key value.
        assertEquals(productUrl, promotion.getQueryParameter("dl_target_url"));
        assertEquals("beautyshopping", promotion.getQueryParameter("aff_short_key"));

        // a product that the store no longer knows
        AlliExpressHome_Adapter.ProductDetail.setProductUrl("https://www.aliexpress.com/item/1.html");
        // For a URL the server does not know, the tap waits for the answer, shows Data Not
        // Available and starts nothing.
        des.bt_getitnow.performClick();
        TestServer.waitFor(() -> "Data Not Available".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(des).getNextStartedActivity());
    }

    @Test
    public void searchListsMatchesAndChecksKeywordAndNetwork() throws Exception {
        Alliexpress_Search_Activity search = Robolectric.setupActivity(Alliexpress_Search_Activity.class);
        EditText input = search.findViewById(R.id.edit_input);
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        // An empty keyword stops the search with a toast and an error on the input field.
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("Please Enter Keyword", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter Here", input.getError().toString());

        input.setText("STROLLER");
        search.findViewById(R.id.btn_search).performClick();
        // Two products match; getChildCount counts the rows laid out.
        TestServer.waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertEquals("Baby Stroller Organizer Bag", title(list, 0));
        assertEquals("Lightweight Travel Stroller", title(list, 1));

        // Clearing the active network makes the next search show the offline dialog instead of
        // asking the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        search.findViewById(R.id.btn_search).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        assertEquals("Please Check network conection..", ((TextView) offline.findViewById(R.id.alert_text)).getText().toString());
    }

    @Test
    public void searchPagesRestartWithEachSearch() throws Exception {
        Alliexpress_Search_Activity search = Robolectric.setupActivity(Alliexpress_Search_Activity.class);
        EditText input = search.findViewById(R.id.edit_input);
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        input.setText("baby");
        // Run twice with the same keyword: the second search must start again at page 1.
        for (int run = 0; run < 2; run++) {
            search.findViewById(R.id.btn_search).performClick();
            TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            list.scrollBy(0, 100000);
            TestServer.waitFor(() -> list.getAdapter().getItemCount() > 10);
            // 10 + 10 = 20 on both runs, so the second search replaced the list instead of adding
            // to the first run's 20.
            assertEquals(20, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void searchAsksForOnePageAtATimeAndOutlivesAnErrorAnswer() throws Exception {
        Alliexpress_Search_Activity search = Robolectric.setupActivity(Alliexpress_Search_Activity.class);
        RecyclerView list = search.findViewById(R.id.recycle_gridview);
        ((EditText) search.findViewById(R.id.edit_input)).setText("baby");
        search.findViewById(R.id.btn_search).performClick();
        TestServer.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scroll to the end, then fire two more scroll events before page 2 arrives.
        list.scrollBy(0, 100000);
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        // Only one page request is made: page stands at 2.
        assertEquals(2, search.page);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 20);

        String served = Url.baseUrl;
        // The renamed call gets an error answer instead of products.
        Url.baseUrl = served.replace("api.listPromotionProduct", "api.noSuchCall");
        try {
            search.findViewById(R.id.btn_search).performClick();
            // The latest dialog, opened by this search, must close even on the error answer.
            TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Url.baseUrl = served;
        }
    }

    @Test
    public void recentListKeepsTheNewestNine() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        // The first page's 10 products, in list order.
        List<ProductDetail> products = popular(shop, f -> true).product_categories;
        // Opens a detail screen for each of the 10 products in turn.
        for (ProductDetail product : products) {
            // what a row tap does before it opens the detail screen
            AlliExpressHome_Adapter.ProductDetail = product;
            Robolectric.setupActivity(Alliexpress_Product_Des.class);
        }
        // Reopening product 4 moves it to the front instead of adding a duplicate.
        AlliExpressHome_Adapter.ProductDetail = products.get(4);
        Robolectric.setupActivity(Alliexpress_Product_Des.class);

        Recent_View_Alliexpress recent = Robolectric.setupActivity(Recent_View_Alliexpress.class);
        RecyclerView list = recent.findViewById(R.id.recycler_view);
        // After ten opens, products 9 down to 1 remain and 0 is dropped; reopening 4 gives 4, 9,
        // 8, 7, 6, 5, 3, 2, 1, still nine entries.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(products.get(4).getProductTitle(), title(list, 0));
        assertEquals(products.get(9).getProductTitle(), title(list, 1));
        // productDetails is static, so the last entry, product 1, is read straight from it.
        assertEquals(products.get(1).getProductTitle(), Recent_View_Alliexpress.productDetails.get(8).getProductTitle());
    }

    @Test
    public void storesTabOpensDealsYsenseAndEbooks() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        View stores = shop.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Fragment_store).findFirst().get().getView();
        stores.findViewById(R.id.deals).performClick();
        Intent deals = next(shop);
        assertEquals(app.getString(R.string.url_deals_store), deals.getDataString());
        // The session extra shows the deals page opens in a custom tab rather than through a plain
        // view intent.
        assertTrue(deals.hasExtra("android.support.customtabs.extra.SESSION"));
        stores.findViewById(R.id.ll_ysense).performClick();
        // The ll_ysense entry starts a web link.
        assertTrue(next(shop).getDataString().startsWith("https://www.ysense.com/"));
        stores.findViewById(R.id.ebook).performClick();
        // The ebook entry opens Ebook_link_Activity inside the app.
        assertEquals(Ebook_link_Activity.class.getName(), next(shop).getComponent().getClassName());
    }

    @Test
    public void aboutMailsThroughGmailWhenPresentAndLinksMessenger() throws Exception {
        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        about.findViewById(R.id.mail).performClick();
        Intent mail = next(about);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // With no app registered for the send, the intent names no component and the system
        // chooses.
        assertNull(mail.getComponent());
        assertEquals("contact@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        // Registering a compose activity of package com.google.android.gm for text/html sends
        // makes the next mail tap target it directly.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/html"), gmail);
        about.findViewById(R.id.mail).performClick();
        assertEquals("com.google.android.gm.ComposeActivityGmail", next(about).getComponent().getClassName());

        about.findViewById(R.id.messenger).performClick();
        // The messenger entry starts a link with the fb-messenger scheme.
        assertEquals("fb-messenger", next(about).getData().getScheme());
    }

    @Test
    public void menuSharesOpensStoresAndRecentView() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        shadowOf(shop).clickMenuItem(R.id.hymshare);
        // The shared text ends with this app's store id.
        assertTrue(next(shop).getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.fenritix.mama.hym"));

        // no market app: the store page opens in the browser
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String page = "https://play.google.com/store/apps/details?id=com.fenritix.cheapshopping.hym";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        shadowOf(shop).clickMenuItem(R.id.cheap);
        assertEquals(page, next(shop).getDataString());
        // Turned off again so later starts in this test are not checked.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        shadowOf(shop).clickMenuItem(R.id.ebay);
        Intent ebay = next(shop);
        // The eBay menu item opens in a custom tab as well.
        assertTrue(ebay.hasExtra("android.support.customtabs.extra.SESSION"));
        assertTrue(ebay.getDataString().startsWith("http://rover.ebay.com/"));
        shadowOf(shop).clickMenuItem(R.id.recentview);
        assertEquals(Recent_View_Alliexpress.class.getName(), next(shop).getComponent().getClassName());
    }

    @Test
    public void hotProductSpinnerEntryListsHotProducts() throws Exception {
        Alliexpress_activity shop = Robolectric.setupActivity(Alliexpress_activity.class);
        popular(shop);
        ((Spinner) shop.findViewById(R.id.tollspinner)).setSelection(1);
        RecyclerView list = popular(shop, f -> f.hotcatvalue == 1).recycle_gridview;
        // Four hot products are listed.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Baby Teething Ring Toy", title(list, 1));
        Alliexpress_Product_Des des = detail(shop, list, 1);
        // This hot product has no rating, so the bar is hidden, and one image, so one slider page.
        assertEquals(View.GONE, des.res_rate.getVisibility());
        assertEquals(1, des.vp_slider.getAdapter().getCount());
        Spinner next = Robolectric.setupActivity(Alliexpress_activity.class).findViewById(R.id.tollspinner);
        // A fresh shop screen starts with entry 1 selected, so the choice outlives the activity.
        assertEquals(1, next.getSelectedItemPosition());
    }
}
