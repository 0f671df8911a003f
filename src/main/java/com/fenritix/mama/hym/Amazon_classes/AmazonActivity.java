/*
 * Shows a browsable catalogue of product categories: a toolbar spinner lists main categories, and
 * each pick fills a ViewPager of subcategory pages whose tabs come from a TabLayout. onCreate
 * reads a stored category code from the MyCategory preferences and passes it to catchange. For
 * code 4, catchange fills the spinner from indiaCategories and indiaImages, and each spinner pick
 * saves its position and rebuilds the pager from a matching pair of name and id arrays. The
 * options menu stores a view mode and refreshes the current page, shares an app link, opens other
 * screens, or launches companion apps with a store fallback. Most user actions also send a Google
 * Analytics event through the tracker taken from the application.
 */
package com.fenritix.mama.hym.Amazon_classes;

import android.content.Context;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.fenritix.mama.hym.AboutUsActivity;
import com.fenritix.mama.hym.Alliexpress_activity;
import com.fenritix.mama.hym.Amazon_adapter.Amazon_ViewPagerAdap;
import com.fenritix.mama.hym.Amazon_adapter.Amazon_spinnerAdapter;
import com.fenritix.mama.hym.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AmazonActivity extends AppCompatActivity {
    /**
     * The spinner listener gives this pager a new adapter on each pick, and the view-mode menu
     * items read its current page before refreshing it.
     */
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * These two images act as buttons: one opens the favorites screen and the other opens the
     * search screen, each also sending an analytics event.
     */
    ImageView text_serach,favorite_tv;
    /**
     * Kept as a field but rebuilt from scratch on every share, so nothing carries over from one
     * share to the next.
     */
    Intent sendIntent;
    /**
     * Assigned at the start of onCreate, before catchange and before any listener is attached,
     * because the spinner, tab, click and menu handlers and onResume all send hits through it.
     */
    Tracker mTracker;
    /**
     * Drawable resources paired by index with categoryNames, fifteen entries each, so image i is
     * shown beside name i.
     */
    int[] categoryImages = {R.drawable.np_mackupkit, R.drawable.np_tawal, R.drawable.np_nails,
            R.drawable.np_skin, R.drawable.np_frag, R.drawable.main_comb, R.drawable.np_saving, R.drawable.np_oral,R.drawable.np_tool,R.drawable.lu_mackup,R.drawable.lc_nail,R.drawable.lu_skincare,R.drawable.lu_fragnance,R.drawable.lu_haircare,R.drawable.lu_toolaccessory};
    /**
     * Order matches the subusa_ groups followed by the subusaluxury_ groups below: nine regular
     * entries, then six marked (Luxury).
     */
    String[] categoryNames = {"Makeup","Bath & Shower","Nail Art & Polish","Skin Care","Fragrance","Hair Care",
            "Shave & Hair Removal","Oral Care","Tools & Accessories","Makeup (Luxury)","Nail Art & Polish (Luxury)","Skin Care (Luxury)","Fragrance (Luxury)",
            "Hair Care (Luxury)","Tools & Accessories (Luxury)"};
    /**
     * Name of the private preferences file where the view-mode menu items store the int
     * "viewvalue" (1, 2 or 3).
     */
    public static final String MyPREFERENCEAMAZON = "MyPrefsAmazon" ;
    /**
     * Built in catchange from a names array and an images array, then set on tollspinner.
     */
    Amazon_spinnerAdapter amazon_spinnerAdapter;
    Spinner tollspinner;
    /**
     * Name of the private preferences file whose "category" int, read in onCreate with a default
     * of 4, chooses the branch in catchange.
     */
    public static final String MyPREFERENCESSS = "MyCategory";
    /**
     * Holds the adapter from the most recent spinner pick; the view-mode menu items call
     * notifyDataSetChanged on it so the pages rebuild under the new mode.
     */
    Amazon_ViewPagerAdap amazon_viewPagerAdap;
    /**
     * Eighteen drawables paired by index with the eighteen entries of ukCategories.
     */
    int[] ukImages = {R.drawable.np_mackupkit,R.drawable.np_skin,R.drawable.np_frag,R.drawable.main_comb,
            R.drawable.main_nails,R.drawable.np_nails,R.drawable.np_saving,R.drawable.main_skincare_luxury,R.drawable.np_tool,R.drawable.lu_mackup,R.drawable.lu_bathbody,R.drawable.lu_fragnance,
            R.drawable.lu_haircare,R.drawable.lu_mackupnails,R.drawable.lc_nail,R.drawable.lu_saving,R.drawable.lu_skincare,R.drawable.lu_toolaccessory};
    /**
     * Nine regular entries, then the same nine marked (Luxury), in the order of the subuk_ and
     * subukluxery_ groups below.
     */
    String[] ukCategories ={"Bags & Cases","Bath & Body","Fragrances","Hair Care","Make-up & Nails","Nail Care",
            "Shaving","Skin Care",  "Tools & Accessories","Bags & Cases (Luxury)","Bath & Body (Luxury)","Fragrances (Luxury)","Hair Care (Luxury)","Make-up & Nails (Luxury)",
            "Nail Care (Luxury)","Shaving (Luxury)","Skin Care (Luxury)","Tools & Accessories (Luxury)"};
    /**
     * Ten drawables paired by index with indiaCategories; catchange gives both arrays to the
     * spinner adapter.
     */
    int[] indiaImages = {R.drawable.main_skincare_luxury,R.drawable.main_comb,R.drawable.np_skin,R.drawable.np_frag,R.drawable.np_mackupkit,R.drawable.lu_skincare,
            R.drawable.lu_haircare,R.drawable.lu_bathbody,R.drawable.lu_fragnance,R.drawable.lu_mackup};
    /**
     * Index here equals the spinner position and the case number in catchange's switch; for
     * example, position 3 is "Fragrance" and opens the subin_fragnance tabs.
     */
    String[] indiaCategories = {"Skin Care","Hair Care","Bath & Shower","Fragrance","Make-up & Nails", "Skin Care (Luxury)","Hair Care & Styling (Luxury)",
            "Bath & Shower (Luxury)","Fragrance (Luxury)","Make-up & Nails (Luxury)"};
    /**
     * Thirteen drawables paired by index with the thirteen entries of deCategories.
     */
    int[] deImages = {R.drawable.np_mackupkit,R.drawable.np_frag,R.drawable.main_comb,R.drawable.np_nails,R.drawable.np_skin,R.drawable.np_oral,R.drawable.np_tool,R.drawable.lu_mackup,R.drawable.lu_fragnance,R.drawable.lu_haircare,R.drawable
            .lc_nail,R.drawable.lu_bathbody,R.drawable.lu_skincare};
    /**
     * Seven regular entries, then six luxury ones, in the order of the subdeu_ and subdeuluxury_
     * groups below.
     */
    String[] deCategories ={"Make-up","Fragrance","Hair Care & Styling","Nail Care","Bath & Body","Skin Care",
            "Tools & Accessories",  "Make-up (Luxury)","Fragrance (Luxury)","Hair Care & Styling (Luxury)","Nail Polish (Luxury)","Body Care (Luxury)","Skin Care (Luxury)"};
    /**
     * Each subusa_ names array is followed by an id array of the same length and order, with the
     * ids held as numeric strings; the groups follow the order of categoryNames.
     */
    String[] subusa_makeup ={"Body","Eyes","Face","Lips","Makeup Palettes","Makeup Remover","Makeup Sets"};
    String[] subusa_makeupid ={"11058291","11058331","11058691","11059031","2265896011","11059231","11059301"};
    String[] subusa_bathandsaver ={"Bath","Bathing Accessories"};
    String[] subusa_bathandsaverid ={"11055991","11056491"};
    String[] subusa_nail ={"Base & Top Coats","False Nails & Accessories","Nail Art Accessories","Nail Polish","Nail Polish Remover"};
    String[] subusa_nailid ={"17269950011","16261986011","13106071","11059321","11059371"};
    String[] subusa_skincare ={"Body","Eyes","Face","Lip Balms","Maternity","Sets","Sunscreens & Tanning Products"};
    String[] subusa_skincareid ={"11060521","11061941","11060711","16262038011","11062371","11062581","15239990011"};
    String[] subusa_fragnance ={"Body Sprays","Cologne","Eau de Parfum","Eau de Toilette","Essential Oils","Sets"};
    String[] subusa_fragnanceid ={"3783161","11057051","11057071","11057081","11057091","11057111"};
    String[] subusa_haircare ={"Shampoo","Conditioner","Styling Products","Hair & Scalp Care","Hair Loss Products","Hair Accessories",
            "Styling Tools & Appliances","Hair Color","Hair Cutting Tools","Extensions, Wigs & Accessories","Hair Perms, Relaxers & Texturizers"};
    String[] subusa_haircareid ={"11057651","11057251","11057841","11057241","10898755011","11057971",
            "11058091","10728531","10676449011","13105931","16236250011"};

    String[] subusa_savingandhair ={"Bleaching","Depilatories","Electric Shavers","Epilators, Groomers & Trimmers","Laser, Light & Electrolysis Hair Removal",
            "Razors & Blades","Shaving & Grooming Sets",  "Shaving Creams, Lotions & Gels","Tweezers","Waxing"};
    String[] subusa_savingandhairid ={"3779061","3779081","13295180011","13269998011","13406780011",
            "13269991011","13270009011","13270009011","3779181","3779251"};
    String[] subusa_oral = {"Breath Fresheners","Children's Dental Care","Dental Floss & Picks","Denture Care","Dry Mouth Relief",
            "Mouthwash","Pain Relief & Orthodontics","Teeth Whitening","Tongue Cleaners","Toothbrushes","Toothpaste"};
    String[] subusa_oralid = {"3777911","13213837011","3778071","3778111","14255252011","3778161","8297397011","3778441","3777991","8517148011","8517149011"};
    String[] subusa_toolaccesorry = {"Bags & Cases","Bathing Accessories","Cotton Balls & Swabs","Hair Cutting Tools","Hair Styling Tools & Appliances",
            "Makeup Brushes & Tools","Mirrors & Magnifiers","Salon & Spa Equipment","Shave & Hair Removal","Skin Care Tools"};
    String[] subusa_toolaccesorryid = {"11062751","11056491","3784921","10676449011","11058091","11059391","11063411","15144566011","3778591","13861652011"};
    /**
     * Luxury counterparts for the last six entries of categoryNames, again as a names array
     * followed by an id array of equal length.
     */
    String[] subusaluxury_mackup ={"Body","Eyes","Face","Lips","Makeup Palettes","Makeup Remover","Makeup Sets"};
    String[] subusaluxury_mackupid ={"7243369011","7243376011","7243384011","7243391011","7243398011","7243399011","7243403011"};
    String[] subusaluxury_nails ={"Nail Polish","Nail Polish Remover","Top & Base Coats"};
    String[] subusaluxury_nails_id ={"7243406011","7243407011","7243409011"};
    String[] subusaluxury_skincare ={"Body","Eyes","Face","Lip Balms","Maternity","Sets","Sunscreens & Tanning Products"};
    String[] subusaluxury_skincareid ={"7243410011","7243416011","7243420011","7930743011","7243444011","7243445011","7243446011"};
    String[] subusaluxury_fragrance ={"Body Sprays","Cologne","Eau de Parfum","Eau de Toilette","Essential Oils","Sets"};
    String[] subusaluxury_fragranceid ={"7243354011","7243355011","7243356011","7243357011","7243358011","7243359011"};
    String[] subusaluxury_haircare ={"Shampoo","Conditioner","Styling Products","Hair & Scalp Care","Hair Loss Products","Hair Accessories",
            "Styling Tools & Appliances","Hair Color","Hair Cutting Tools","Extensions, Wigs & Accessories","Hair Perms, Relaxers & Texturizers"};
    String[] subusaluxury_haircareid ={"7437358011","7437331011","7437359011","10898752011","7437340011","7437385011","7437371011","7437333011","10932721011","7437363011","7437345011"};
    String[] subusaluxury_toolacccesorry ={"Bags & Cases","Epilators","Hair Cutting Tools","Hair Styling Tools & Appliances","Makeup Brushes & Tools","Mirrors",
            "Skin Care Tools",  "Waxing"};
    String[] subusaluxury_toolacccesorryid ={"7437396011","7437412011","10932721011","7437371011","7437444011","7437462011","14392700011","7437480011"};

    /**
     * Each subuk_ names array is followed by an id array of the same length; the groups follow the
     * first nine entries of ukCategories in order.
     */
    String[] subuk_bagscases ={"Atomisers","Make-up Bags","Toiletry Bags"};
    String[] subuk_bagscasesid ={"2799758031","118491031","1722529031"};
    String[] subuk_bathbody ={"Bath Additives","Bathing Accessories","Cleansers","Deodorants & Anti-Perspirants","Scrubs & Body Treatments",
            "Sets"};
    String[] subuk_bathbodyid = {"74129031","3091967031","3091971031", "74128031","344282031","3091975031"};
    String[] subuk_fragnance = {"Body Sprays","Eau de Cologne","Eau de Perfume","Eau de Toilette","Perfume Extract",
                                    "Perfume Oils", "Sets"};
    String[] subuk_fragnanceid = {"2790135031","2790136031","2790134031","2790138031","2790139031","2790140031","2790141031"};
    String[] subuk_haircare = {"Gift Sets","Hair Care Products","Hair Colour","Hair Styling Accessories","Styling Products",
        "Styling Tools"};
    String[] subuk_haircareid = {"4769963031","2867975031","74093031","74099031","66469031","74099031"};
    String[] subuk_mackup = {"Body","Eyes","Face","Lips","Make-up Palettes","Make-up Removers","Make-up Sets",
                            "Make-up Tools & Accessories"};
    String[] subuk_mackupid = {"118443031","118424031","118430031","118436031","3014168031","3014169031","3014170031","118444031"};
    String[] subuk_nailcare ={"Base Coats","Foot Creams","Foot Soaks","Hand & Nail Creams","Moisturising Gloves",
            "Moisturising Socks","Nail Design","Nail Polish","Nail Treatments","Scrubs", "Tools & Accessories","Top Coats"};
    String[] subuk_nailcareid ={"5554367031","2805298031","2805299031","2805300031","2805301031",
            "2805302031","2909180031","118483031","2909208031","2909217031","5521656031","2805304031"};
    String[] subuk_saving ={"Accessories","Hair Removal","Manual Shaving","Post-Treatments","Pre-Treatments",
            "Trimmers, Clippers & Body Groomers"};
    String[] subuk_savingid ={"3082180031","3082193031","3082208031","3082219031","3082225031","3082236031"};
    String[] subuk_skincare = {"Body","Eyes","Face","Gift Sets","Hands & Feet","Lips","Neck & Decollete","Sun Care & Tanning"};
    String[] subuk_skincareid ={"344269031","118465031","118466031","118475031","2805295031","118467031","2805307031","74133031"};
    String[] subuk_toolacceesorry = {"Bags & Cases","Cotton Balls & Pads","Make-up Tools & Accessories","Tissues"};
    String[] subuk_toolacceesorryid = {"118491031","2991676031","118444031","118455031"};

    /**
     * Luxury counterparts for the last nine entries of ukCategories, in the same order, each names
     * array followed by its id array.
     */
    String[] subukluxery_bagcases ={"Atomisers","Make-up Bags","Toiletry Bags"};
    String[] subukluxery_bagcasesid ={"3807299031","3807300031","3807317031"};
    String[] subukluxery_bathbody ={"Bath Additives","Bathing Accessories","Cleansers","Deodorants & Anti-Perspirants","Scrubs & Body Treatments",
            "Sets"};
    String[] subukluxery_bathbodyid = {"3411826031","3411854031","3411867031","4223121031","3411930031","3411941031"};
    String[] subukluxery_fragnance = {"Body Sprays","Eau de Cologne","Eau de Perfume","Eau de Toilette","Perfume Extract",
            "Perfume Oils", "Sets"};
    String[] subukluxery_fragnanceid = {"3415270031","3415269031","3414897031","4541038031","3415266031","3415265031","3415264031"};
    String[] subukluxery_haircare = {"Gift Sets","Hair Care Products","Hair Colour","Hair Styling Accessories","Styling Products",
            "Styling Tools"};
    String[] subukluxery_haircareid = {"4746860031","3415589031","3415588031","3415587031","3415584031","3415583031"};
    String[] subukluxery_mackup = {"Body","Eyes","Face","Lips","Make-up Palettes","Make-up Removers","Make-up Sets",
            "Make-up Tools & Accessories","Nail Polish","Nail Treatments", "Scrubs", "Tools & Accessories", "Top Coats"};
    String[] subukluxery_mackupid = {"3415490031","3415488031","3415485031","3415483031","3415547031","3415481031","3415548031","3807297031",
            "118483031","2909208031","2805304031","2909217031","5521656031"};
    String[] subukluxery_nailcare ={"Base Coats","Foot Creams","Foot Soaks", "Gel Polish", "Hand & Nail Creams","Moisturising Gloves",
            "Moisturising Socks","Nail Design","Nail Polish","Nail Treatments","Scrubs", "Tools & Accessories","Top Coats"};
    String[] subukluxery_nailcareid ={"5854125031","3419803031","3419802031","5521657031","3419801031","3419800031","3419799031","3415664031","2908723031","3415663031","3419797031",
            "3415660031","5854124031"};
    String[] subukluxery_saving ={"Accessories","Hair Removal","Manual Shaving","Post-Treatments","Pre-Treatments",
            "Trimmers, Clippers & Body Groomers"};
    String[] subukluxery_savingid ={"66465031","3869264031","3082208031","3082219031","3082225031","3082236031"};
    String[] subukluxery_skincare = {"Body","Eyes","Face","Gift Sets","Hands & Feet","Lips","Neck & Decollete","Skin Care Supplements","Sun Care & Tanning"};
    String[] subukluxery_skincareid ={"3419784031","3419783031","3419782031","3419781031","3419779031","3419778031","3419780031","4746859031","3419777031"};
    String[] subukluxery_toolacceesorry = {"Bags & Cases","Cotton Balls & Pads","Make-up Tools & Accessories"};
    String[] subukluxery_toolacceesorryid = {"3807295031","3807296031","3807297031"};

    /**
     * These ten name and id groups are the ones catchange passes to Amazon_ViewPagerAdap, the
     * names first and the ids second, and their order matches spinner positions 0 through 9.
     */
    String[] subin_skincare = {"Body","Face","Eyes","Lips","Feet"};
    String[] subin_skincareid = {"1374408031","1374414031","1374413031","1374438031","1374431031","1374611031"};
    String[] subin_haircare = {"Shampoos","Conditioners","Hair Oils","Hair & Scalp Treatments","Hair Masks & Packs",
            "Hair Serums","Hair Lotions & Tonics","Hair Creams","Dry Shampoos & Conditioners","Hair Care sets","Hennas"};
    String[] subin_haircareid ={"1374334031","1374306031","3507139031","1374305031","9851599031","1374342031","9851600031",
                    "9851598031","1374320031","1374308031","1374315031"};
    String[] subin_bath ={"Bath Additives","Bath Sets & Kits","Body Scrubs","Body Washes","Soaps","Sets","Deodorants & Antiperspirants"};
    String[] subin_bathid ={"1374277031","1374297031","1374296031","1374292031","1374295031","1374297031","1374596031"};
    String[] subin_fragnance ={"Deodrants & Roll-ons","Eau de Toilette","Eau de Parfum","Eau de Cologne","Perfume","Attar","Body Sprays & Mists","Sets"};
    String[] subin_fragnanceid ={"1463348031","1374301031","1374300031","1374299031","1374302031","9851608031","9851607031","1374304031"};
    String[] subin_mackupnails ={"Face","Lips","Eyes","Body","Make-up Palettes","Make-up Sets and Kits","Nails","Make-up Removers"};
    String[] subin_mackupnailsid ={"1374371031","1374379031","1374364031","1374358031","1374386031","9530409031","1374389031","1374387031"};
    String[] subinluxury_skincare ={"Body","Face","Eyes","Lips","Feet","Hands & Feet","Gift Sets"};
    String[] subinluxury_skincareid ={"5365351031","5365352031","5365353031","5365354031","5382984031","5382984031","5365355031"};
    String[] subinluxury_haircare ={"Hair Care & Styling"};
    String[] subinluxury_haircareid ={"5364913031"};
    String[] subinluxury_bath ={"Body Washes","Soaps","Sets","Deodorants & Antiperspirants","Bath Additives"};
    String[] subinluxury_bathid ={"1374292031","1374295031","1374297031","1374596031","1374277031"};
    String[] subinluxury_fragnance ={"Eau de Toilette","Eau de Perfume","Body Sprays","Candles & Home Scents"};
    String[] subinluxury_fragnanceid ={"5365194031","5365193031","5366937031","5365191031"};
    String[] subinluxury_mackupnails ={"Face","Lips","Make-up Removers"};
    String[] subinluxury_mackupnailsid ={"1374371031","5365202031","5365203031"};


    /**
     * Each subdeu_ names array is followed by an id array of the same length; the groups follow
     * the first seven entries of deCategories.
     */
    String[] subdeu_mackup = {"Body","Eyes","Face","Lips","Make-up Palettes","Make-up Removers","Make-up Sets",
            "Make-up Tools & Accessories"};
    String[] subdeu_mackupid ={"3055625031","161320031","161321031","161322031","3055641031","3055642031","591312031","3055643031"};
    String[] subdeu_fragnance ={"Body Sprays","Eau de Cologne","Eau de Perfume","Eau De Toilette","Perfume Oils"};
    String[] subdeu_fragnanceid ={"2795108031","2795109031","2795110031","2795111031","2795113031"};
    String[] subdeu_haircarestyling ={"Gifts Sets","Hair Care Products","Hair Colour",
            "Hair Styling Accessories","Styling Products","Styling Tools"};
    String[] subdeu_haircarestylingid ={"4769966031","64269031","64489031","64497031","2867675031","2867675031"};
    String[] subdeu_nailcare ={"Base Coat", "Hand & Feet Care","Nail Design","Nail Treatments","Polish","Polish Remover",
            "Tools & Accessories","Top Coat"};
    String[] subdeu_nailcareid ={"2975664031","4660231031","591298031","2975664031","161345031","179343031","2975674031","5554372031"};
    String[] subdeu_bathbody = {"Bath Additives","Bathing Accessories","Cleansers","Deodorants & Anti-Perspirants","Scrubs & Body Treatments",
            "Sets"};
    String[] subdeu_bathbodyid = {"64805031","3311495031","3311502031","64798031","3311503031","72036031"};
    String[] subdeu_skincare ={"Body","Eyes","Face","Gift Sets","Hands & Feet","Lips","Neck & Decollete","Sun Care & Tanning"};
    String[] subdeu_skincareid ={"122882031","161309031","161310031","2987392031","2987393031","161312031","161311031","64804031"};
    String[] subdeu_toolandaccesory ={"Bags & Cases","Cotton Balls & Pads","Cotton Buds","Make-up Tools & Accessories"};
    String[] subdeu_toolandaccesoryid={"3055657031","3973558031","64807031","3055643031"};
    /**
     * Luxury counterparts for the last six entries of deCategories, in the same order, each
     * followed by an id array of equal length.
     */
    String[] subdeuluxury_mackup ={"Body","Eyes","Face","Lips","Make-up Palettes","Make-up Removers","Make-up Sets","Make-up Tools & Accessories"};
    String[] subdeuluxury_mackupid ={"3815716031","3815714031","3815715031","3815717031","3815719031","3815718031","3815720031","3924365031"};
    String[] subdeuluxury_fragnance ={"Body Sprays","Eau de Cologne","Eau de Perfume","Eau De Toilette","Kits",
            "Perfume","Perfume Oils"};
    String[] subdeuluxury_fragnanceid ={"3815706031","3815704031","3815702031","3815703031","3815692031","3815688031","3815688031"};
    String[] subdeuluxury_haircarestyling ={"Gifts Sets","Hair Care Products","Hair Colour","Hair Styling Accessories",
            "Hairdresser Furnishings", "Styling Products","Styling Tools"};
    String[] subdeuluxury_haircarestylingid ={"4850232031","3927427031","3927424031","3927425031","3927428031","3927426031","3927432031"};
    String[] subdeuluxury_nailpolish ={"Base & Top Coat","Foot Creams","Hand & Nail Creams","Nail Design","Nail Treatments","Polish","Polish Remover",
            "Scrubs","Tools"};
    String[] subdeuluxury_nailpolishid ={"3924017031","3922772031","3922773031","3923190031","3924018031","3923191031","3924015031","3923188031","3924025031"};

    String[] subdeuluxury_bodycare ={"Bath Additives","Bathing Accessories","Cleansers","Deodorisers","Scrubs & Body Treatments",
                    "Sets"};
    String[] subdeuluxury_bodycareid ={"64805031","3311495031","3927393031","3927208031","3311503031","3927397031"};
    String[] subdeuluxury_skincare ={"Bath & Body","Eyes","Face","Gift Sets","Hands & Feet","Lips","Neck & Décolleté","Sun Care & Tanning"};
    String[] subdeuluxury_skincareid ={"3922068031","3922067031","3922069031","3922070031","3922768031","3922797031","3922767031","3922802031"};

    /**
     * The starting value 4 matches the default passed to getInt in onCreate, so a device with no
     * stored "category" still takes the branch of catchange that fills the spinner.
     */
    public int catvalue = 4;
    /**
     * Static, so the value is shared by all instances and can be read without an activity;
     * catchange loads it from the "posin" key in the default preferences before restoring the
     * spinner.
     */
    public static int Select_Posamazon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amazon);
        // The cast succeeds only if the application object is an AnalyticsApplication; the tracker
        // it returns is stored before anything that sends events is set up.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // Views are looked up before catchange runs, because catchange sets the adapter on
        // tollspinner and its listener uses viewPager and tabLayout.
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager);
        text_serach = findViewById(R.id.text_serach);
        favorite_tv = findViewById(R.id.favorite_tv);
        tollspinner = findViewById(R.id.tollspinner);
        // Reads the stored category code; with no stored value it yields 4, which is the only code
        // catchange acts on, so any other code leaves the spinner and pager without an adapter.
        SharedPreferences sharedpreferences = getSharedPreferences(MyPREFERENCESSS, Context.MODE_PRIVATE);
        catvalue = sharedpreferences.getInt("category", 4);
        catchange(catvalue);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Making the toolbar the action bar gives onCreateOptionsMenu a place to inflate
        // menu_amazon.
        setSupportActionBar(toolbar);
        favorite_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new favorites screen and then logs the tap; the event is sent
                // whether or not the screen opens.
                Intent intent = new Intent(getBaseContext(), Amazon_FavoriteActivity.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Favorites Activity").setAction("Cliked").build());
            }
        });
        text_serach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), Amazon_Search_Activity.class);
                startActivity(intent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Search Activity").setAction("Cliked").build());
            }
        });
        // Links the tabs to the pager here, before any spinner pick; the spinner listener links
        // them again after each new adapter so the tabs are rebuilt from the new subcategory list.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the page of the chosen tab and logs the pick; onTabUnselected
                // and onTabReselected do nothing.
                viewPager.setCurrentItem(tab.getPosition());
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Subcategory(Tab Selected)").setAction("Cliked").build());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Fills the toolbar overflow from menu_amazon; returning true makes the menu appear, and
        // its item ids are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_amazon, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled item returns true so the event stops here; ids not listed fall through to
        // the default branch.
        switch (id) {
            case R.id.fashion:
                Intent in = new Intent(this, Amazon_fashion.class);
                startActivity(in);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Fashion App Clicked").setAction("Clicked").build());
                return true;
            case R.id.hymshare:
                sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Builds the store link from getPackageName, so the shared text always points at
                // the package that is running.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi from HYM team. Download our app from the link:-https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                // Starts ACTION_SEND directly with type text/plain, so the system picks or offers
                // a handler for plain text.
                startActivity(sendIntent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Option Menu Share App").setAction("Share App Link").build());
                return true;
            case R.id.recentview:
                Intent recent = new Intent(this, Recent_View_Amazon.class);
                startActivity(recent);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon option menu").setAction("Recent View Activity Clicked").build());
                return true;

            case R.id.m1:
                // View mode 1 is written with apply, which updates the in-memory preferences at
                // once and writes to disk in the background, so pages rebuilt right after already
                // see it.
                SharedPreferences shared6 = getSharedPreferences(MyPREFERENCEAMAZON, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor6 = shared6.edit();
                editor6.putInt("viewvalue", 1);
                editor6.apply();
                // The current page index is captured before the refresh, because rebuilding the
                // tabs can change which tab is selected.
                final int pos1 = viewPager.getCurrentItem();
                // Tells the pager adapter its data changed so the pages are rebuilt and can read
                // the new "viewvalue".
                amazon_viewPagerAdap.notifyDataSetChanged();
                final Handler handler6 = new Handler();
                // Waits 50 ms so the rebuilt tabs exist before the saved tab is selected again;
                // for example, if the user was on tab 2, tab 2 is selected after the refresh.
                handler6.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab6 = tabLayout.getTabAt(pos1);
                        // getTabAt returns null for an index with no tab, so this relies on the
                        // tab count being unchanged by the refresh, as it is when only the view
                        // mode changes.
                        tab6.select();
                    }
                }, 50);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon View 1").setAction("Clicked").build());
                return true;

            // Same steps as m1 but stores view mode 2, keeping the current tab across the refresh
            // in the same way.
            case R.id.m2:
                SharedPreferences shared3 = getSharedPreferences(MyPREFERENCEAMAZON, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = shared3.edit();
                editor3.putInt("viewvalue", 2);
                editor3.apply();
                final int pos2 = viewPager.getCurrentItem();
                amazon_viewPagerAdap.notifyDataSetChanged();
                final Handler handler3 = new Handler();
                handler3.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab3 = tabLayout.getTabAt(pos2);
                        tab3.select();
                    }
                }, 50);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon View2").setAction("Cliked").build());
                return true;

            // Same steps as m1 but stores view mode 3.
            case R.id.m3:
                SharedPreferences shared9 = getSharedPreferences(MyPREFERENCEAMAZON, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor9 = shared9.edit();
                editor9.putInt("viewvalue", 3);
                editor9.apply();
                final int pos3 = viewPager.getCurrentItem();
                amazon_viewPagerAdap.notifyDataSetChanged();
                final Handler handler9 = new Handler();
                handler9.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TabLayout.Tab tab9 = tabLayout.getTabAt(pos3);
                        tab9.select();
                    }
                }, 50);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Display of large product").setAction("Cliked").build());
                return true;

            case R.id.india:
                // Opens Alliexpress_activity and then finishes this one, so Back from there does
                // not come back to this screen.
                Intent intin = new Intent(this, Alliexpress_activity.class);
                startActivity(intin);
                finish();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Alliexpress Acitvity Clicked").setAction("Clicked").build());
                return true;
            case R.id.hymaboutus:
                Intent intaboutus = new Intent(this, AboutUsActivity.class);
                startActivity(intaboutus);
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon option menu").setAction("About US Activity Clicked").build());
                return true;

            case R.id.bookpro:
                // If the companion package is installed, its launch intent is started; if not, its
                // store page is opened instead.
                if (appInstalledOrNot("com.fenritix.bookstorepro.hym")) {
                    startActivity((getPackageManager().getLaunchIntentForPackage("com.fenritix.bookstorepro.hym")));
                } else {
                    try {
                        // Tries the market: scheme first; if no installed app handles it,
                        // ActivityNotFoundException is thrown and the same page opens over https
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.bookstorepro.hym"))); }
                    catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.bookstorepro.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Book Store Pro Application").setAction("Cliked").build());
                return true;
            case R.id.bookfree:
                // Same install check and store fallback as bookpro, for a different package name.
                if (appInstalledOrNot("com.fenritix.bookstore.hym")) {
                    startActivity((getPackageManager().getLaunchIntentForPackage("com.fenritix.bookstore.hym")));
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenritix.bookstore.hym"))); }
                    catch (android.content.ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.fenritix.bookstore.hym")));
                    }
                }
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon Free eBooks Application").setAction("Cliked").build());
                return true;
            case R.id.ebay:
                // Opens a fixed URL in a Custom Tab whose toolbar uses colorPrimary; no analytics
                // event is sent for this item.
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(getResources().getColor(R.color.colorPrimary));
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, Uri.parse("http://rover.ebay.com/rover/1/711-53200-19255-0/1?ff3=4&pub=YOUR_PUBLISHER_ID&toolid=10001&campid=YOUR_CAMPAIGN_ID&customid=Fashion+app&mpre=https%3A%2F%2Fwww.ebay.com%2Fv%2Fallcategories%2Fclothing-shoes-accessories%3F_sacat%3D11450"));
                return true;
            case R.id.hymshopmore:
                return true;
            case R.id.hymstore:
                return true;
            case R.id.hymview:
                return true;
            default:
                // Items not handled above go to the superclass, which returns false for ids it
                // does not handle.
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Returns true when the package manager has a record of the named package; a
     * NameNotFoundException means no such package, so the result is false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            // Only whether this call throws matters; the package info it returns is not kept.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * Fills the main-category spinner and wires its selection to the pager; only code 4 does
     * anything, and any other value returns without touching the views.
     */
    public void catchange(int catvalue) {
        if(catvalue==4) {
            // Loads the last spinner position saved by the listener below; with nothing saved it
            // starts at position 0, which is "Skin Care".
            Select_Posamazon = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("posin", 0);
            amazon_spinnerAdapter = new Amazon_spinnerAdapter(
                    getApplicationContext(), indiaCategories, indiaImages);
            tollspinner.setAdapter(amazon_spinnerAdapter);
            // The saved position is restored before the listener is attached; the Spinner still
            // reports its current selection to the listener once it is laid out, so the matching
            // pages are built on start.
            tollspinner.setSelection(Select_Posamazon);

            // Each pick rebuilds the pager, so the tabs always show the subcategories of the main
            // category that is showing in the spinner.
            tollspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Saves the position before building the pages, so the next onCreate restores
                    // this category even if the user leaves at once.
                    editor.putInt("posin", position).apply();

                    // The case number is the spinner position, which indexes indiaCategories;
                    // positions 0 to 4 are the regular groups and 5 to 9 the luxury ones.
                    switch (position) {
                        case 0:
                            // A new adapter over the shared support fragment manager replaces the
                            // old one; it gets the subcategory names and the id strings as two
                            // arrays.
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subin_skincare, subin_skincareid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            // Linking again after setAdapter rebuilds the tabs from the new
                            // adapter; for position 3 this shows the eight subin_fragnance
                            // entries.
                            tabLayout.setupWithViewPager(viewPager);
                            // The event category is the same for all ten cases, and the action
                            // names the main category picked.
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Skin Care").build());
                            break;
                        case 1:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subin_haircare, subin_haircareid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Hair Care").build());
                            break;
                        case 2:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subin_bath, subin_bathid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Bath & Shower").build());
                            break;
                        case 3:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subin_fragnance, subin_fragnanceid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Fragrance").build());
                            break;
                        case 4:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subin_mackupnails, subin_mackupnailsid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Make-up & Nails").build());
                            break;
                        // First luxury case: position 5 maps to subinluxury_skincare and its id
                        // array.
                        case 5:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subinluxury_skincare, subinluxury_skincareid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Skin Care(Luxury)").build());
                            break;
                        // Position 6 has a single subcategory, so the pager gets one page and the
                        // tab row one tab.
                        case 6:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subinluxury_haircare, subinluxury_haircareid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Hair Care & Styling(Luxury)").build());
                            break;
                        case 7:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subinluxury_bath, subinluxury_bathid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Bath & Shower(Luxury)").build());
                            break;
                        case 8:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subinluxury_fragnance, subinluxury_fragnanceid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Fragrance(Luxury)").build());
                            break;
                        case 9:
                            amazon_viewPagerAdap = new Amazon_ViewPagerAdap(getSupportFragmentManager(),
                                    subinluxury_mackupnails, subinluxury_mackupnailsid);
                            viewPager.setAdapter(amazon_viewPagerAdap);
                            tabLayout.setupWithViewPager(viewPager);
                            mTracker.send(new HitBuilders.EventBuilder().setCategory("Amazon INDIA Main Cateogry").setAction("Make-Up & Nails(Luxury)").build());
                            break;

                    }
                }

                // Nothing happens when the selection is cleared; the last pager and tabs stay on
                // screen.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is set before the screen-view hit is built, so that hit and later hits
        // from this tracker carry this name.
        mTracker.setScreenName("Amazon Activityshow Category");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
