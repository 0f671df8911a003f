/*
 * Shows a two-level product category browser. A toolbar spinner picks a top-level category, and
 * the selection builds a new ViewPagerAdap from a pair of name and id arrays; the TabLayout is
 * then rebound so its tabs mirror the pager's pages. The spinner position is saved under "pos" in
 * default preferences and restored the next time the activity is created. The options menu opens
 * other screens, shares a store link, writes a view value and refreshes the pages, or launches
 * sibling apps or their store pages. Most user actions, and each resume, send a hit through the
 * analytics Tracker fetched at the start of onCreate.
 */
package com.fenritix.mama.hym;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.customtabs.CustomTabsIntent;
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

import com.fenritix.mama.hym.Adapter.AlliExpress_spinnerAdapter;
import com.fenritix.mama.hym.Adapter.ViewPagerAdap;
import com.fenritix.mama.hym.Amazon_classes.AnalyticsApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Alliexpress_activity extends AppCompatActivity {
    /**
     * Name of the private preferences file that the m1, m2 and m3 menu items write "viewvalue"
     * into. Nothing in this class reads that value back.
     */
    public static final String MyPREFERENCESALLI= "MyPrefsAlli";
    ViewPager viewPager;
    /**
     * Holds the spinner position read from the "pos" key in onCreate. Later spinner selections
     * update the preference but never this field.
     */
    public int Select_Pos;
    TabLayout tabLayout;
    ViewPagerAdap adapter;
    ImageView favorite_tv,text_serach;
    Spinner tollspinner;
    AlliExpress_spinnerAdapter alliExpress_spinnerAdapter;
    /**
     * Each name array pairs by index with the id array on the next line, and the two are always
     * passed to ViewPagerAdap together. They must therefore keep the same length and order. Here
     * both hold 12 entries, and "Stores" is paired with an empty id.
     */
    String[] categorybabygirlscloth={"Stores", "Popular", "Activity & Gear", "Baby Care","Baby Clothing", "Baby Shoes", "Bedding", "Children's Clothing", "Children's Shoes","Feeding","Maternity","Safety"};
    String[] categorybabygirlsclothid={"", "1501","200002039","200001330","310","200000937","100003020","311","200000947","200002038","200000500","200002006"};
    String[] catebabyboycloth={"Popular", "Clothing Sets", "Bodysuits & One-Pieces", "Hoodies & Sweatshirts","Outerwear & Coats","Pants","Sleepwear & Robes","Sweaters","Tops"};
    String[] catebabyboyclothid ={"200000528","200000540","200000535","200000541","200000543","200000548","200000550","200000563","200000832"};
    String[] categirlscloth={"Popular", "Dresses", "Clothing Sets", "Hoodies & Sweatshirts","Jeans", "Outerwear & Coats", "Skirts", "Sweaters", "Socks, Tights & Leggings"};
    String[] categirlsclothid ={"100003199","100005782","100003232","100003207","100003227","200000863","100005783","100003206","200000869"};
    String[] cateboyscloth={"Popular", "T-Shirts", "Clothing Sets", "Hoodies & Sweatshirts","Jeans", "Outerwear & Coats", "Sweaters", "Tops & Tees","Leg Warmers"};
    String[] cateboysclothid ={"100003186","100003187","100003196","100003191","100003198","200000846","100003190","200000855","200000841"};
    String[] cateboysshoes={"Popular", "First Walkers", "Boots", "Sandals & Clogs","Sneakers", "Crib Shoes", "Leather Shoes"};
    String[] cateboysshoesid ={"200002101","200002106","200002102","200002122","200002138","200002105","200004409"};
    String[] catechildrenshoes={"Popular", "Girls", "Boys"};
    String[] catechildrenshoesid ={"32212","200002107","200002104"};
    String[] catbabycare={"Popular", "Nappy Changing", "Bath & Shower Product", "Dental Care","Thermometers", "Hair Care","Clean Tweezer","Cotton Swab","Ear Syringe"};
    String[] catbabycareid ={"100001118","200002433","200003597","200003603","200002442","200003593","200003618","200003612","200002429"};
    String[] catactivitygear={"Popular", "Strollers Accessories", "Backpacks & Carriers", "Baby Stroller","Harnesses & Leashes", "Swimming Pool & Accessories","Baby Playpens","Walkers","Bouncers,Jumpers & Swings"};
    String[] catactivitygearid ={"200003594","200217338","200003604","200217552","200003607","200003602","100002966","200003611","200003606"};
    String[] catesafety={"Popular", "Edge & Corner Guards", "Cabinet Locks & Straps", "Car Seats & Accessories","Electrical Safety", "Gates & Doorways","Baby Sleeping Monitors","Wet Reminder"};
    String[] catesafetyid ={"200003592","200003653","200003652","200217523","200003654","200003655","200003684","200003625"};
    String[] catebabubedding={"Popular", "Bedding Sets", "Blanket & Swaddling", "Pillow","Crib Netting", "Bumpers","Sheets","Pillow Case","Quilts"};
    String[] catebabubeddingid ={"100002964","200003626","200003627","200003630","200003629","200003628","200003632","200003631","200217525"};
    String[] catefeeding={"Popular", "Nipple & Accessories", "Solid Feeding", "Bottle Feeding","Breast Feeding", "Insulation Bags","Baby Food Storage","Baby Food Mills"};
    String[] catefeedingid ={"200003595","200217592","200003600","200003598","200003599","200003643","200003634","200003633"};
    /**
     * Single-entry pairs like this one produce a pager with exactly one page and one tab.
     */
    String[] catefamilymatching={"Popular"};
    String[] catefamilymatchingid ={"200166001"};
    String[] catetoilettraining={"Popular"};
    String[] catetoilettrainingid ={"200217567"};
    String[] catepragnancymaterninty={"Popular", "Maternity Clothing", "Prenatal & Postnatal Supplies"};
    String[] catepragnancymaternintyid ={"200217581","200000774","200217572"};
    String[] catebabysunier={"Popular", "Baby Teeth Box", "Hand & Footprint Makers"};
    String[] catebabysunierid ={"200217580","200217590","200217596"};
    String[] catebabyfurniture={"Popular", "Baby Cribs", "Baby Seats & Sofa","Booster Seats", "Highchairs","Cradle","Co-Sleeping Cribs","Bassinets"};
    String[] catebabyfurnitureid ={"200217573","100002965","100002967","200003645","200003646","200003659","200217597","200217601"};
    /**
     * catname and icons are parallel: entry i of each forms spinner row i. With two entries here,
     * the spinner offers only positions 0 and 1, and a saved "pos" must stay below this length to
     * be restored by setSelection.
     */
    String[] catname={"Mama Product","Mama Hot Product",};
    int[] icons={R.drawable.mp_babygirl,R.drawable.ic_burn21,};
    /**
     * Shared intent field used only by the share menu item, which replaces it with a new Intent on
     * every use.
     */
    Intent sendintent;
    /**
     * Assigned near the start of onCreate, before any listener that uses it is attached. onResume
     * also runs only after onCreate, so every handler here can send hits without a null check.
     */
    Tracker mTracker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alliexpress_activity);
        // The cast requires the manifest to declare AnalyticsApplication as the application class.
        // With any other class, onCreate fails with a ClassCastException.
        AnalyticsApplication application=(AnalyticsApplication)getApplication();
        mTracker=application.getDefaultTracker();
        tabLayout=findViewById(R.id.tab_layout);
        viewPager=findViewById(R.id.pager);
        text_serach=findViewById(R.id.text_serach);
        favorite_tv=findViewById(R.id.favorite_tv);
        tollspinner=findViewById(R.id.tollspinner);
        // Writes storeview=9 into "MyPrefs" on every creation. This file is separate from both
        // MyPREFERENCESALLI and the default preferences that hold "pos". apply updates the
        // in-memory value at once and writes to disk in the background.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("storeview",9);
        editor.apply();
        SharedPreferences sharedPreferences_val = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Falls back to 0 when no position has been saved yet, so a first launch opens on the
        // first spinner row.
        Select_Pos= sharedPreferences_val.getInt("pos", 0);
        alliExpress_spinnerAdapter =new AlliExpress_spinnerAdapter(getApplicationContext(),icons,catname);
        tollspinner.setAdapter(alliExpress_spinnerAdapter);
        // The selection is set before the listener is attached. Even so, the spinner still
        // delivers onItemSelected once it is laid out, so the pager gets its first adapter from
        // that callback and not from onCreate.
        tollspinner.setSelection(Select_Pos);
        tollspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saves the position on every selection, including the automatic first callback,
                // which simply rewrites the value that was just restored.
                SharedPreferences sharedPreferences_steposition = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor_step = sharedPreferences_steposition.edit();
                editor_step.putInt("pos", position);
                editor_step.apply();
                // The position picks which name/id pair backs the pager. Cases 0 and 1 pass the
                // same arrays and differ only in the analytics action text. With no default
                // branch, a position that has no case leaves the previous adapter and tabs in
                // place.
                switch (position){
                    case 0:
                        // A new adapter is built on every selection, so the pager starts over from
                        // the new category's pages.
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),categorybabygirlscloth, categorybabygirlsclothid);
                        viewPager.setAdapter(adapter);
                        // This call must come after setAdapter, because setupWithViewPager builds
                        // the tabs from the pager's current adapter titles. Reversing the two
                        // lines would leave the tabs showing the previous category.
                        tabLayout.setupWithViewPager(viewPager);
                        // The category and action strings are the keys that the analytics reports
                        // group on. Editing them starts a separate series of events.
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Baby Girl Cloth Selected").build());
                        break;
                    case 1:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),categorybabygirlscloth, categorybabygirlsclothid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Baby Boy Cloth Selected").build());
                        break;
                    case 2:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),categirlscloth, categirlsclothid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Girl Cloth Selected").build());
                        break;
                    case 3:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),cateboyscloth , cateboysclothid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Boys Cloth  Selected").build());
                        break;
                    case 4:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),cateboysshoes ,cateboysshoesid );
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Boys Shoes Selected").build());
                        break;
                    case 5:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(), catechildrenshoes,catechildrenshoesid );
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Children Shoes Selected").build());
                        break;
                    case 6:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catbabycare ,catbabycareid );
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Baby Care Selected").build());
                        break;
                    case 7:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(), catactivitygear,catactivitygearid );
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Activty Gear Selected").build());
                        break;
                    case 8:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catesafety,catesafetyid );
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Sefety Selected").build());
                        break;
                    case 9:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catebabubedding , catebabubeddingid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Baby Bedding Selected").build());
                        break;
                    case 10:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catefeeding , catefeedingid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Feeding Selected").build());
                        break;
                    case 11:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catefamilymatching, catefamilymatchingid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Femily Matching Selected").build());
                        break;
                    case 12:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catetoilettraining, catetoilettrainingid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Toilet Training Selected").build());
                        break;
                    case 13:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catepragnancymaterninty, catepragnancymaternintyid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Pregnancy & Maternity Selected").build());
                        break;
                    case 14:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catebabysunier, catebabysunierid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Baby Souvenirs Selected").build());
                        break;
                    case 15:
                        adapter=new ViewPagerAdap(getSupportFragmentManager(),catebabyfurniture, catebabyfurnitureid);
                        viewPager.setAdapter(adapter);
                        tabLayout.setupWithViewPager(viewPager);
                        mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Main Cateogry").setAction("Baby Furniture Selected").build());
                        break;

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The toolbar must become the action bar for onCreateOptionsMenu to inflate its items into
        // it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        favorite_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Alliexpress_activity.this,FavoriteActivity.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Favorites Activity").setAction("Cliked").build());
                // startActivity returns at once, so this refresh of the current pager adapter runs
                // while this activity is still in front. The adapter is whichever one the spinner
                // callback last installed.
                adapter.notifyDataSetChanged();
            }
        });
        text_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Alliexpress_activity.this,Alliexpress_Search_Activity.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Search Activity").setAction("Cliked").build());
            }
        });
        // At this point the pager has no adapter yet. The spinner callback binds the tabs again
        // once it sets one.
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager already keeps tabs and pages in sync. This extra listener also moves
        // the pager and sends one event per tab selection. That includes selections caused by
        // swiping and the delayed re-selection done by the view menu items.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress  Subcategory (Tab Selected)").setAction("Selected").build());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Returning true makes the inflated menu visible in the toolbar.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    /**
     * Three switch blocks run in turn on the same id: navigation and sharing, then view value
     * changes, then external apps. hymstore, hymview and hymshopmore consume the click and do
     * nothing. Any id that no block matches falls through to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.hymaboutus:
                Intent intent = new Intent(Alliexpress_activity.this, AboutUsActivity.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress option menu").setAction("About US Activity Cliked").build());
                return true;
            case R.id.hymstore:
            case R.id.hymview:
                return true;
            case R.id.hymshare:
                // The share intent is started directly, so the system resolver lets the user pick
                // the target app. The text appends getPackageName(), so the link always names the
                // package that is actually installed.
                sendintent = new Intent();
                sendintent.setAction(Intent.ACTION_SEND);
                sendintent.putExtra(Intent.EXTRA_TEXT, "Hi from HYM team. Download our app from the link:-https://play.google.com/store/apps/details?id=" + getPackageName());
                sendintent.setType("text/plain");
                startActivity(sendintent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress option menu Share App").setAction("App Link Share").build());
                return true;
            case R.id.hymshopmore:
                return true;
            case R.id.recentview:
                Intent i = new Intent(Alliexpress_activity.this, Recent_View_Alliexpress.class);
                startActivity(i);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress option menu").setAction("Recent View Activity Cliked").build());
                return true;
        }
        // Each view case stores 1, 2 or 3, captures the current page index, and refreshes the
        // adapter. After 50 ms it selects that tab again. For example, on page 4 choosing m2
        // stores 2, captures pos2=4, and refreshes; 50 ms later tab 4 is selected, which also
        // fires onTabSelected and sends a tab event.
        switch (id) {
            case R.id.m1:
                SharedPreferences sharedPreferences = getSharedPreferences(MyPREFERENCESALLI, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The preference is written before notifyDataSetChanged. Because apply updates the
                // in-memory value immediately, anything that reads "viewvalue" during the refresh
                // sees the new number.
                editor.putInt("viewvalue", 1);
                editor.apply();
                // The index must be read before the refresh, because the tabs are rebuilt from the
                // adapter when it reports a change. It is final so the posted runnable can capture
                // it.
                final int pos1 = viewPager.getCurrentItem();
                adapter.notifyDataSetChanged();
                // A Handler created here is bound to the main thread's looper. The posted select
                // therefore runs on the UI thread after the refresh work already queued there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The index refers to the same adapter, so the tab still exists as long as
                        // the refresh does not change the page count.
                        tabLayout.getTabAt(pos1).select();
                    }
                }, 50);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress View 1").setAction("Clicked").build());
                return true;
            case R.id.m2:
                SharedPreferences sharedPreferences1 = getSharedPreferences(MyPREFERENCESALLI, MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                editor1.putInt("viewvalue", 2);
                editor1.apply();
                final int pos2 = viewPager.getCurrentItem();
                adapter.notifyDataSetChanged();
                // Logs the captured page index under the ViewSwitchLog tag. This lets a view
                // switch be matched with the tab that is restored afterwards.
                Log.d("ViewSwitchLog", pos2 + "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.getTabAt(pos2).select();
                    }
                }, 50);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress View2").setAction("Clicked").build());
                return true;
            case R.id.m3:
                SharedPreferences sharedPreferences2 = getSharedPreferences(MyPREFERENCESALLI, MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences2.edit();
                editor2.putInt("viewvalue", 3);
                editor2.apply();
                final int pos3 = viewPager.getCurrentItem();
                adapter.notifyDataSetChanged();
                Log.d("ViewSwitchLog", pos3 + "");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tabLayout.getTabAt(pos3).select();
                    }
                }, 50);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Display of large product").setAction("Show").build());
                return true;
        }
        // Each app case launches the package's launcher intent if appInstalledOrNot finds the
        // package. Otherwise it opens the package's page through the market: scheme. If no app
        // handles that scheme, the ActivityNotFoundException triggers a fallback to the same page
        // over https. The analytics hit is sent after whichever path ran.
        switch (id){
            case R.id.cheap:
                if (appInstalledOrNot("com.fenritix.cheapshopping.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.cheapshopping.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.cheapshopping.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.cheapshopping.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Cheap Shopping Application").setAction("Clicked").build());
                return true;

            case R.id.fashion:
                if (appInstalledOrNot("com.fenritix.fashion.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.fashion.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.fashion.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.fashion.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Fashion Shopping Application").setAction("Clicked").build());
                return true;
            case R.id.electronic:
                if (appInstalledOrNot("com.fenritix.electronic.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.electronic.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.electronic.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.electronic.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Electronic Shopping Application").setAction("Clicked").build());
                return true;
            case R.id.home:
                if (appInstalledOrNot("com.fenritix.Homeshopping.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.Homeshopping.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.Homeshopping.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.Homeshopping.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Home Shopping Application").setAction("Clicked").build());
                return true;
            case R.id.sports:
                if (appInstalledOrNot("com.fenritix.sportsshopping.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.sportsshopping.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.sportsshopping.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.sportsshopping.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Sports Shopping Application").setAction("Clicked").build());
                return true;
            case R.id.beauty:
                if (appInstalledOrNot("com.hymproject.main")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.hymproject.main"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.hymproject.main")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.hymproject.main")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Beauty Shopping Application").setAction("Clicked").build());
                return true;
            case R.id.toys:
                if (appInstalledOrNot("com.fenritix.toyshopping.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.toyshopping.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.toyshopping.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.toyshopping.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Toys Shopping Application").setAction("Clicked").build());
                return true;
            case R.id.ebay:
                // Opens a fixed web address in a Custom Tab, with the toolbar tinted from
                // colorPrimary. Unlike the cases around it, there is no installed-app check and no
                // fallback.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, Uri.parse("http://rover.ebay.com/rover/1/711-53200-19255-0/1?ff3=4&pub=YOUR_PUBLISHER_ID&toolid=10001&campid=YOUR_CAMPAIGN_ID&customid=&mpre=https%3A%2F%2Fwww.ebay.com%2Fv%2Fallcategories%2Fbaby%3F_sacat%3D2984"));
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Ebay Store").setAction("Cliked").build());

                return true;
            case R.id.bookfree:
                if (appInstalledOrNot("com.fenritix.bookstore.hym")) {
                    startActivity(getPackageManager().getLaunchIntentForPackage("com.fenritix.bookstore.hym"));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.bookstore.hym")));
                    } catch (ActivityNotFoundException anfe) {

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.bookstore.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Free eBooks Application").setAction("Clicked").build());
                return true;
        }
        // Ids not matched by any of the three switches go to the framework's default handling. For
        // items this activity does not add, that returns false.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports whether the package is known to the PackageManager. A successful getPackageInfo
     * lookup means true, and NameNotFoundException means false. The activity info requested by
     * GET_ACTIVITIES is never read; only the success of the lookup matters.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set on the tracker before the screen-view hit, so that hit is
        // attributed to this screen. The name stays on the tracker for later event hits until
        // another screen sets its own. Because this runs on every resume, returning from any
        // opened screen counts another view.
        mTracker.setScreenName("Alliexpress  Activityshow Category");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
