/*
 * Shows a spinner of nine product groups, each with an icon and a name. Picking one saves its
 * position under "posebay" in the default preferences and builds a new Ebay_ViewPagerAdapter from
 * that group's name and id arrays, so the tabs and pages follow the spinner. The toolbar menu
 * opens other screens, launches two companion apps or shows their store pages, and shares a text
 * link. Items m1 to m3 store a view value of 1, 2 or 3, refresh the current adapter and then
 * reselect the tab that was showing. The adapter field is replaced on each spinner pick, and the
 * menu handlers and the favorites click use whichever adapter is current.
 */
package com.fenritix.mama.hym.Ebay_Classes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.fenritix.mama.hym.Alliexpress_activity;
import com.fenritix.mama.hym.Amazon_classes.AmazonActivity;
import com.fenritix.mama.hym.R;

/**
 * Each selectable group keeps two parallel arrays, display names and id strings, which are handed
 * together to the pager adapter.
 */
public class Ebay_activity extends AppCompatActivity {

    TabLayout tabLayout;
    ImageView favorite_tv,text_serach;
    ViewPager viewPager;
    SharedPreferences sharedPreferences;
    Ebay_ViewPagerAdapter ebay_viewPagerAdapter;
    /**
     * Name of the preferences file that m1, m2 and m3 write their "viewvalue" into.
     */
    public static final String MyPREFERENCESEBAY = "MyPrefsEbay";

    Spinner tollspinner;
    Ebay_spinnerAdapter ebay_spinnerAdapter;
    /**
     * Holds the spinner position restored from preferences in onCreate; it is static, so it stays
     * shared across instances of this activity.
     */
    public  static int Select_Posebay;

    //Makeup
    String[] categorymackup={"Body","Eyes","Face","Lips","Makeup Bags & Cases","Makeup Sets & Kits","Makeup Tools & Accessories","Mixed Makeup Lots"};
    /**
     * Index i of a names array goes with index i of its id array, so both must keep the same
     * length and order. The makeup pair has 8 entries each, and the oral care pair also has 8.
     */
    String[] categorymackid={"172016","172020","172025","172027","36413","107956","36409","11985"};
    //Fragrances
    String[] catfrag={"Fragrances"};
    /**
     * A group with one entry yields a single tab, so the tab strip shows only "Fragrances".
     */
    String[] catfragid={"180345"};
    //Skin care
    String[] catskin={"Anti-Aging Product","Sun Protection & Tanning","Moisturizers","Acne & Blemish Treatments","Cleansers & Toners",
            "Eye Treatments & Masks","Masks & Peels","Lightening Cream","Microdermabrasion","Exfoliators & Scrubs"};
    String[] catskinid={"33164","31772","21205","29618","177765","177764","21022","40088","101925","29582"};
    //Body Bath Body
    String[] catbathbody={"Body Lotion","Body sprays & mists","Body Washes & Shower Gels","Soaps","Body Butters",
            "Bath Brushes & Sponges","Bath Oils","Bath Salts","Body Powders","Body Scrubs"};
    String[] catbathbodyid={"11841","31753","31754","11845","166718","74990","31751","67390","29581","31752"};
    //nail care,manicure & pedicure
    String[] catnail={"Nail Polish","Artificial Nails & Tips","Nail Art Accessories","Nail Dryers & UV/LED Lamps",
            "Manicure/Pedicure Tools & Kits","Electric Files & Tools","Foot Creams & Treatments","Hand Creams & Treatments",
            "Cuticle Treatments","Gel & Shellac Polish"};
    String[] catnailid={"11873","112562","107876","67653","11872","178960","36431","36432","82610","178961"};
    //hair care
    String[] cathaircare={"Styling Products","Shampoo & Conditioning","Hair Color","Smoothing & Straightening","Hair Loss Treatments",
            "Styling Tools & Accessories","Curling & Straightening Irons","Hair Dryers","Brushes & Combs","Rollers & Curlers"};
    String[] cathaircareid={"11860","177661","31412","177662","31413","82591","177659","11858","11855","36407"};
    //health care
    String[] cathealthcare={"Ear Care","Feminine Hygiene","First Aid","Foot Care","Hand Sanitizers","Hot & Cold Therapies",
            "Pill Boxes, Pill Cases","Relaxation Aids","Sleeping Aids","Smoking Cessation"};
    String[] cathealthcareid={"180938","67590","75033","178966","177663","36439","75041","40100","82593","75042"};
    //oral care
    String[] catoralcare={"Children's Oral Care","Dental Floss & Flossers","Toothbrushes-Standard","Toothbrushes-Electric",
            "Toothbrush Replacement Heads","Toothpaste","Whitening","Systems & Kits"};
    String[] catoralcareid={"159757","159758","67421","31770","99654","67422","113913","108691"};
    //saving hair &removal
    String[] catsavinghair={"Razors","Razor Blades","Electric Shavers","Tweezers","Epilators & Electrolysis","Waxing Supplies","Laser Hair Removal & IPL"};
    String[] catsavinghairid={"178964","178965","106317","67416","37802","82565","159795"};
    //spinner categories
    String[] catname={"Makeup","Fragrances","Skin Care","Bath & Body","Nail Care,Manicure & Pedicure",
            "Hair Care & Styling","Health Care","Oral Care","Shaving Hair & Removal"};

    /**
     * Parallel to catname: position 0 pairs "Makeup" with the first icon, and so on up to position
     * 8. The spinner adapter receives both arrays, so adding a category needs an entry in each.
     */
    int icons[] = {R.drawable.np_mackupkit, R.drawable.np_frag, R.drawable.np_skin, R.drawable.np_tawal,R.drawable.np_nails,
            R.drawable.np_face,R.drawable.np_lips,R.drawable.np_oral,R.drawable.np_saving};





    /**
     * Wires the views and listeners in order: spinner first, so a pager adapter exists for the
     * tabs, then toolbar, click handlers and tab listener.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ebay_activity);

        // Writes 10 under "storeview" in the separate "MyPrefs" file every time this screen is
        // created, overwriting any earlier value.
        SharedPreferences sharedPref = getSharedPreferences(
                "MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("storeview", 10);
        editor.apply();


        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        text_serach = findViewById(R.id.text_serach);
        favorite_tv = findViewById(R.id.favorite_tv);

        tollspinner = findViewById(R.id.tollspinner);

        // The last chosen group is read back with 0 as the default, so a first launch opens on
        // "Makeup".
        SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Select_Posebay = sharedPreferences.getInt("posebay", 0);

        ebay_spinnerAdapter =new Ebay_spinnerAdapter(getApplicationContext(),icons,catname);
        tollspinner.setAdapter(ebay_spinnerAdapter);
        // Restores the saved group. The spinner delivers its initial selection to the listener
        // below after layout, and that callback builds the first pager adapter.
        tollspinner.setSelection(Select_Posebay);

        tollspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Saves the position before switching the pages, so the next launch reopens the
                // same group.
                SharedPreferences sharedPreferences= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putInt("posebay", position).apply();

                // Each case index must match the order of catname and icons. To add a category,
                // add a catname entry, an icon, a names/ids pair and a case. A position with no
                // case keeps the previous adapter.
                switch (position){
                    // Every case builds a fresh adapter rather than updating the old one, and then
                    // relinks the tabs so their titles come from the new adapter.
                    case 0:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),categorymackup,categorymackid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;

                    case 1:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),catfrag,catfragid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 2:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),catskin,catskinid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 3:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),catbathbody,catbathbodyid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 4:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),catnail,catnailid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 5:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),cathaircare,cathaircareid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 6:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),cathealthcare,cathealthcareid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 7:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),catoralcare,catoralcareid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                    case 8:
                        ebay_viewPagerAdapter = new Ebay_ViewPagerAdapter(getSupportFragmentManager(),catsavinghair,catsavinghairid);
                        viewPager.setAdapter(ebay_viewPagerAdapter);
                        tabLayout.setupWithViewPager(viewPager);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Keeps the "PRODUCT_APP" preferences in a field; this is a separate file from the
        // defaults used for "posebay".
        this.sharedPreferences = getSharedPreferences("PRODUCT_APP", Context.MODE_PRIVATE);

        // Installing the toolbar as the action bar is what makes onCreateOptionsMenu place
        // menu_ebay on it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);



        // Opens the favorites screen and then asks the current adapter to refresh its pages.
        favorite_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ebay_activity.this, Ebay_FavoriteActivity.class));
                ebay_viewPagerAdapter.notifyDataSetChanged();
            }
        });

        // Opens the search screen; no data is passed along.
        text_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Ebay_activity.this, Ebay_search.class));

            }
        });


        // Links the tabs to the pager once more after all listeners are in place; the spinner
        // cases repeat this because each new adapter brings its own titles.
        tabLayout.setupWithViewPager(viewPager);

        // Moves the pager to the page of whichever tab is tapped; reselecting the same tab does
        // nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });



    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ebay, menu);
        return true;
    }

    /**
     * Each handled item returns true to mark the click as consumed; unknown ids fall through to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // finish() drops this screen from the back stack, so Back from that screen will not
            // return here. The Amazon branch below leaves this screen in place.
            case R.id.alliexpress:
                startActivity(new Intent(this, Alliexpress_activity.class));
                finish();
                return true;


            case R.id.amazon:

                Intent intent = new Intent(this, AmazonActivity.class);
                startActivity(intent);
                return true;
            case R.id.fashion:
                return true;
            case R.id.bookfree:
                // Checks whether the package is installed; if so, its launcher intent is started
                // directly.
                if (appInstalledOrNot("com.fenritix.bookstore.hym")) {
                    Intent LaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage("com.fenritix.bookstore.hym");
                    startActivity(LaunchIntent);


                } else {
                    // Tries the store app's market: link first. If no activity can handle that
                    // scheme, ActivityNotFoundException is caught and the same page is opened as
                    // an https address instead.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.bookstore.hym")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.bookstore.hym")));
                    }

                }
                return true;
            case R.id.bookpro:
                // Same launch-or-store flow as the item above, applied to a different package
                // name.
                if (appInstalledOrNot("com.fenritix.bookstorepro.hym")) {
                    Intent LaunchIntent = getPackageManager()
                            .getLaunchIntentForPackage("com.fenritix.bookstorepro.hym");
                    startActivity(LaunchIntent);


                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.bookstorepro.hym")));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.bookstorepro.hym")));
                    }

                }
                return true;
            case R.id.hymstore:

                return true;
            case R.id.hymaboutus:
                Intent intentab = new Intent(this, Ebay_AboutUsActivity.class);
                startActivity(intentab);
                return true;

            case R.id.hymshopmore:

                return true;

            case R.id.hymview:

                return true;
            // Sends plain text through the system share sheet. The link is built from
            // getPackageName(), so it always names the installed app's own package.
            case R.id.share:
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.putExtra(
                        Intent.EXTRA_TEXT,
                        "Hi from HYM team. Download our app from the link:-https://play.google.com/store/apps/details?id="
                                + getPackageName());
                intent1.setType("text/plain");
                startActivity(intent1);
                return true;

            // Stores view value 1 with apply(), which updates the in-memory preferences at once,
            // so a read made during the refresh that follows already sees the new value.
            case R.id.m1:
                SharedPreferences sharedViewCondition = getSharedPreferences(MyPREFERENCESEBAY, Context.MODE_PRIVATE);
                SharedPreferences.Editor viewCondition = sharedViewCondition.edit();
                viewCondition.putInt("viewvalue", 1);
                viewCondition.apply();
                // The current page index is captured before the refresh, so the tab selection
                // posted 50 ms later targets the page the user was on.
                final int pos1 = viewPager.getCurrentItem();
                ebay_viewPagerAdapter.notifyDataSetChanged();
                // The Handler posts to this thread's looper, so the tab selection runs after the
                // data-change work already queued.
                final Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tabLayout.getTabAt(pos1).select();
                    }
                }, 50);

                return true;
            // Same as m1 but stores view value 2.
            case R.id.m2:
                SharedPreferences sharedViewCondition1 = getSharedPreferences(MyPREFERENCESEBAY, Context.MODE_PRIVATE);
                SharedPreferences.Editor viewCondition1 = sharedViewCondition1.edit();
                viewCondition1.putInt("viewvalue", 2);
                viewCondition1.apply();
                final int pos2 = viewPager.getCurrentItem();
                ebay_viewPagerAdapter.notifyDataSetChanged();
                final Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tabLayout.getTabAt(pos2).select();
                    }
                }, 50);

                return true;
            // Same as m1 but stores view value 3, and also logs the page index it will restore.
            case R.id.m3:
                SharedPreferences sharedViewCondition2 = getSharedPreferences(MyPREFERENCESEBAY, Context.MODE_PRIVATE);
                SharedPreferences.Editor viewCondition2 = sharedViewCondition2.edit();
                viewCondition2.putInt("viewvalue", 3);
                viewCondition2.apply();
                final int pos3 = viewPager.getCurrentItem();
                ebay_viewPagerAdapter.notifyDataSetChanged();
                Log.d("EbayView",""+pos3);
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        tabLayout.getTabAt(pos3).select();
                    }
                }, 50);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The argument is a package name. The method returns true when getPackageInfo finds it and
     * false when NameNotFoundException is thrown.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // Reached only through the caught exception, meaning the package is not installed.
        return false;
    }
}
