/*
 * Shows the sections of one chapter heading, passed in through the launching Intent, and opens the
 * chosen section in NewDataShow after saving it as the bookmark and handing its context to
 * BookDataGetSet. Font size, theme and bookmark are read from SharedPreferences, applied in
 * onCreate and applied again in onRestart through refreshListTheme. A slide-in side menu, opened
 * by the title button and tracked by flag, links to settings, rating, sharing, other apps and a
 * remove-ads purchase. In-app billing goes through IabHelper: onCreate sets it up unless a
 * purchase is already stored, the menu starts the purchase flow, and the purchase, inventory and
 * consume listeners save the buy status, which also turns off the banner ad.
 */
package com.obranix.arabic.tafseer.katheer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obranix.arabic.tafseer.katheer.util.IabHelper;
import com.obranix.arabic.tafseer.katheer.util.IabResult;
import com.obranix.arabic.tafseer.katheer.util.Inventory;
import com.obranix.arabic.tafseer.katheer.util.Purchase;

import java.util.ArrayList;

/**
 * Handles its own menu clicks through onClick; list row clicks use a separate anonymous listener
 * set up in onCreate.
 */
public class SectionListActivity extends Activity implements
        View.OnClickListener {
    private RelativeLayout menuView;
    private RelativeLayout imgRate;
    private RelativeLayout imgMore;
    private RelativeLayout imgShare;
    private Button setting_btn;
    private RelativeLayout custom_title_bar;
    private RelativeLayout layoutsettings;
    private RelativeLayout layoutRemoveAds;
    private RelativeLayout layoutQuran;
    private RelativeLayout layoutTafseer;
    private RelativeLayout layoutIslanicSMS;
    private RelativeLayout layoutPrayer;
    /**
     * True while the side menu is shown. The title button toggles it, and every other menu action
     * and onPause set it back to false.
     */
    Boolean flag = false;
    /**
     * A new dialog is created on each showMyDialog call and dismissed in the finally block of the
     * worker thread that opens a section.
     */
    Dialog myPd_ring;
    JBKBookReader reader;
    String heading;
    TextView headingTextview;

    /**
     * Inflated list header that holds headingTextview; once added to the ListView it takes adapter
     * position 0.
     */
    View header;
    ListView mlistview;
    Handler mHandler;
    int sectionListCurr;
    String book_name;
    TextView bookName_textview;
    ArrayList<String> sectiondatalist;
    int headingPosition;
    ArrayList<String> dataList;
    /**
     * Position of this heading in the caller's list, from the "DataPosition" extra (default 0),
     * forwarded to BookDataGetSet when a section opens.
     */
    int dataListPos;
    int secListSize;
    RelativeLayout sectionList;
    /**
     * Section titles from the "List" extra. When the extra is absent this is null, and onCreate
     * then shows a toast instead of a list.
     */
    ArrayList<String> values;
    private Context mContext;
    /**
     * Static, so it keeps the last ad-suppression result computed by any instance.
     */
    public static boolean prefFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The buy status is read before the layout is set. The field's initial false is replaced
        // here by the stored value.
        IsItempurchase = LoadBuyStatusPref();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sectionlistscreen);
        // Ads stay off when either the "Remove_adds" preference or the stored buy status is true.
        prefFlag = Load_Remove_Adds("Remove_adds") || IsItempurchase;
        if (!prefFlag) {
            final AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Register AdListener
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    mAdView.setVisibility(View.VISIBLE);
                }


            });
        }

        sectionList = (RelativeLayout) findViewById(R.id.sectionlist);
        reader =  new JBKBookReader(SectionListActivity.this, HeadingListActivity.Book1);


        mContext = this;
        mHandler = new Handler();
        mlistview = (ListView) findViewById(R.id.mListview);
        bookName_textview = (TextView) findViewById(R.id.bookName);
        setting_btn = (Button) findViewById(R.id.title_menu);
        menuView = (RelativeLayout) findViewById(R.id.leftMenuOptions);
        imgRate = (RelativeLayout) findViewById(R.id.layoutRateUs);
        imgShare = (RelativeLayout) findViewById(R.id.layoutShare);
        imgMore = (RelativeLayout) findViewById(R.id.layoutMoreApps);
        layoutsettings = (RelativeLayout) findViewById(R.id.layoutSettings);
        layoutRemoveAds = (RelativeLayout) findViewById(R.id.layoutRemoveAds);
        layoutRemoveAds.setOnClickListener(this);
        // Hidden at start. Its click case in onClick still exists, so the purchase path runs only
        // if something makes this row visible.
        layoutRemoveAds.setVisibility(View.GONE);
        layoutQuran = (RelativeLayout) findViewById(R.id.layoutQuran);
        layoutTafseer = (RelativeLayout) findViewById(R.id.layoutTafseer);
        layoutPrayer = (RelativeLayout) findViewById(R.id.layoutPrayer);
        layoutIslanicSMS = (RelativeLayout) findViewById(R.id.layoutIslanicSMS);
        imgMore.setOnClickListener(this);
        imgRate.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        layoutsettings.setOnClickListener(this);
        setting_btn.setOnClickListener(this);
        layoutQuran.setOnClickListener(this);
        layoutTafseer.setOnClickListener(this);
        layoutPrayer.setOnClickListener(this);
        layoutIslanicSMS.setOnClickListener(this);

        // Inflated without a parent, so the header text gets explicit RelativeLayout params below:
        // wrap content, right-aligned, with pixel margins.
        header = getLayoutInflater().inflate(R.layout.listheader, null);
        headingTextview = (TextView) header.findViewById(R.id.HeadingTextview);
        values = getIntent().getStringArrayListExtra("List");
        dataListPos = getIntent().getIntExtra("DataPosition", 0);
        heading = getIntent().getStringExtra("headings");
        book_name = getIntent().getStringExtra("Book_Name");

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.leftMargin = 10;
        param.rightMargin = 10;
        param.topMargin = 7;
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headingTextview.setLayoutParams(param);
        // One asset typeface is shared by the heading and the book name. The book name is fixed at
        // 30 sp, while the heading size comes from the font preference.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "AdobeArabic-Regular234.otf");
        headingTextview.setTypeface(tf);
        bookName_textview.setTextSize(30);
        bookName_textview.setTypeface(tf);
        headingTextview.setText(heading);
        bookName_textview.setText(book_name);

        bookName_textview.setPadding(10, 10, 10, 10);
        // Billing setup runs only when no purchase is stored; otherwise mHelper stays null.
        if (IsItempurchase == false) {
            InAppPurchase();
        }
        // With nothing saved, font size defaults to 30 and the theme defaults to "Day".
        int fontSize = LoadPrefForFont("Font");
        String shPref = LoadThemePref("theme");
        final String bookMark = LoadBookMarkPref();
        Log.e("bookMark", "bookMarkSec" + bookMark);
        // Any theme value other than "Day" (case-insensitive) gets the dark styling. Each
        // background call replaces the one before it, so in the Day branch item_bg is what
        // remains, and in the dark branch sectionList ends up plain black while the header keeps
        // title_ng.
        if (shPref.equalsIgnoreCase("Day")) {
            bookName_textview.setTextColor(Color.BLACK);
            bookName_textview.setBackgroundResource(R.drawable.item_bg);
            headingTextview.setBackgroundResource(R.drawable.item_bg);
            headingTextview.setTextColor(Color.BLACK);
            header.setBackgroundColor(Color.WHITE);
            header.setBackgroundResource(R.drawable.item_bg);
            sectionList.setBackgroundColor(Color.WHITE);
            sectionList.setBackgroundResource(R.drawable.item_bg);
            mlistview.setDivider(new ColorDrawable(Color.TRANSPARENT));
            mlistview.setDividerHeight(2);
            setting_btn.setBackgroundResource(R.drawable.black);
        } else {
            bookName_textview.setTextColor(Color.WHITE);
            bookName_textview.setBackgroundResource(R.drawable.title_ng);
            headingTextview.setBackgroundResource(R.drawable.title_ng);
            headingTextview.setTextColor(Color.WHITE);
            header.setBackgroundColor(Color.BLACK);
            header.setBackgroundResource(R.drawable.title_ng);
            sectionList.setBackgroundResource(R.drawable.title_ng);
            sectionList.setBackgroundColor(Color.BLACK);
            mlistview.setDivider(new ColorDrawable(0xFF202020));
            mlistview.setDividerHeight(2);
            setting_btn.setBackgroundResource(R.drawable.white);
        }

        headingTextview.setTextSize(fontSize);

        // With no list, no header, adapter or click listener is set up, so the screen shows only
        // the title.
        if (values == null) {
            Toast toast = Toast.makeText(getApplicationContext(),
                    "Your list is null", Toast.LENGTH_LONG);
            toast.show();
        } else {
            secListSize = values.size();
            final MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(
                    SectionListActivity.this, values, shPref, fontSize,
                    bookMark, "Section");
            // The header is added before setAdapter, which puts it at position 0 and shifts every
            // section row down by one.
            mlistview.addHeaderView(header);
            mlistview.setAdapter(adapter);
            mlistview
                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(
                                AdapterView<?> parent,
                                // The AdapterView where the
                                // click happened
                                View view,
                                // The view within the
                                // AdapterView that was
                                // clicked
                                final int Position, // The
                                // position
                                // of
                                // the
                                // view
                                // in
                                // the
                                // adapter
                                long id // The row id
                                // of the
                                // item that was
                                // clicked
                        ) {
                            // Taps on the header (position 0) are ignored. For a section, Position
                            // - 1 gives its index in values, e.g. the first section row is
                            // Position 1, which maps to values.get(0).
                            if (Position != 0){
                            showMyDialog();

                            // Show the Sectionwise listview

                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        // The tapped title becomes this book's bookmark, so the
                                        // next adapter built by refreshListTheme receives it.
                                        SavePrefForBookMark(values.get((Position - 1)));
                                        BookDataGetSet.setChpHeading(heading);
                                        BookDataGetSet.setBook_Name(book_name);
                                        // NewDataShow is given the section index, the heading
                                        // position, the list size and the full list, so it can
                                        // locate this section within the heading.
                                        BookDataGetSet.setCurrSecPos((Position - 1));
                                        BookDataGetSet.setHeadingListPos(dataListPos);
                                        BookDataGetSet.setSectionListSize(secListSize);
                                        BookDataGetSet.setHeadingList(values);

                                        Intent intent = new Intent(SectionListActivity.this, NewDataShow.class);

                                        // The finally block dismisses the dialog even if an
                                        // exception is thrown while starting the activity.
                                        startActivity(intent);
                                    } finally {
                                        // Dismiss dialog here.
                                        myPd_ring.dismiss();
                                    }
                                }
                            };
                            thread.start();
                        }

                        }
                    });
        }

    } // End of on create

    @Override
    protected void onPause() {
        super.onPause();
        // The open side menu is hidden without animation, so it is closed when the user comes
        // back.
        if (flag == true) {
            menuView.setVisibility(RelativeLayout.GONE);
            flag = false;
        }
    }

    /**
     * Not cancelable, so back cannot close it while the section is being prepared.
     */
    public void showMyDialog() {
        myPd_ring = new Dialog(
                this,
                R.style.CustomStyle);
        myPd_ring.setContentView(R.layout.layout_progress);
        myPd_ring.setCancelable(false);
        myPd_ring.show();
    }

    /**
     * Reads the boolean stored under the given key in the "Remove_adds" file; returns false when
     * nothing is stored.
     */
    private boolean Load_Remove_Adds(String strSavedMem) {
        SharedPreferences preferences = getSharedPreferences(
                "Remove_adds",
                MODE_PRIVATE);
        boolean strSavedMem1 = preferences.getBoolean(strSavedMem, false);
        return strSavedMem1;
    }

    @Override
    protected void onRestart() {
        // refreshListTheme runs first, so the rebuilt adapter gets the bookmark saved by the last
        // section tap.
        refreshListTheme();
        IsItempurchase = LoadBuyStatusPref();
        // If the item is still not purchased, setup runs again and a new IabHelper replaces
        // mHelper.
        if (IsItempurchase == false) {
            InAppPurchase();
        }
        String shPref = LoadThemePref("theme");
        int fontSize = LoadPrefForFont("Font");
        // Same header styling as onCreate. The menu button background is handled by
        // refreshListTheme above.
        if (shPref.equalsIgnoreCase("Day")) {
            bookName_textview.setTextColor(Color.BLACK);
            bookName_textview.setBackgroundResource(R.drawable.item_bg);
            headingTextview.setBackgroundResource(R.drawable.item_bg);
            headingTextview.setTextColor(Color.BLACK);
            header.setBackgroundColor(Color.WHITE);
            header.setBackgroundResource(R.drawable.item_bg);
            sectionList.setBackgroundColor(Color.WHITE);
            sectionList.setBackgroundResource(R.drawable.item_bg);
            mlistview.setDivider(new ColorDrawable(Color.TRANSPARENT));
            mlistview.setDividerHeight(2);
        } else {
            bookName_textview.setTextColor(Color.WHITE);
            bookName_textview.setBackgroundResource(R.drawable.title_ng);
            headingTextview.setBackgroundResource(R.drawable.title_ng);
            headingTextview.setTextColor(Color.WHITE);
            header.setBackgroundColor(Color.BLACK);
            header.setBackgroundResource(R.drawable.title_ng);
            sectionList.setBackgroundResource(R.drawable.title_ng);
            sectionList.setBackgroundColor(Color.BLACK);
            mlistview.setDivider(new ColorDrawable(0xFF202020));
            mlistview.setDividerHeight(2);
        }

        headingTextview.setTextSize(fontSize);
        super.onRestart();
    }

    // Remove ads
    IabHelper mHelper;
    final String TAG = "com.example.inappbilling";
    /**
     * Product id passed to launchPurchaseFlow and looked up in the queried inventory.
     */
    final String ITEM_SKU = " ibnekathir_arb_remove_ad";
    Boolean IsItempurchase = false;
    /**
     * Runs when the purchase flow ends and stores the resulting buy status in
     * "InApp_Purchase_Status" as well as in IsItempurchase.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

        public void onIabPurchaseFinished(IabResult result,
                                          Purchase purchase) {
            if (result.isFailure()) {
                // Even when the result reports failure, response codes 7 or 0 are still recorded
                // as purchased; any other code records false.
                if (result.getResponse() == 7 || result.getResponse() == 0) {
                    SaveBuyStatusPref(true);
                    IsItempurchase = true;

                } else {
                    SaveBuyStatusPref(false);
                    IsItempurchase = false;
                }

            } else if (purchase.getSku().equals(ITEM_SKU)
                    || result.getResponse() == 0) {
                consumeItem();
                IsItempurchase = true;
                SaveBuyStatusPref(true);
            }
        }

    };
    /**
     * After a successful inventory query, the ITEM_SKU purchase is consumed. A failed query
     * changes nothing.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {

            if (result.isFailure()) {
                // Nothing to consume on failure
            } else {
                mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU),
                        mConsumeFinishedListener);

            }

        }

    };
    /**
     * Stores a buy status based on the consume result. LoadBuyStatusPref reads it back in
     * onCreate, onRestart and the remove-ads click.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {

        public void onConsumeFinished(final Purchase purchase,IabResult result) {

            if (result.isSuccess()) {
                SaveBuyStatusPref(false);
            } else {
                SaveBuyStatusPref(true);
            }
        }

    };

    /**
     * Creates a new helper on each call and starts its setup, which finishes asynchronously. A
     * failed setup is only logged through complain, and a successful one is only logged.
     */
    private void InAppPurchase() {
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // compute your public key and store it in
        // base64EncodedPublicKey
        Log.d(TAG, "Creating IAB helper.");
        mHelper = new IabHelper(this, base64EncodedPublicKey);

        // enable debug logging (for a production application, you should set
        // this to false).
        mHelper.enableDebugLogging(false);
        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problem setting up in-app billing: " + result);
                    return;
                }
                Log.d(TAG, "Setup successful. Querying inventory.");

            }
        });
    }


    /**
     * Logs a billing error at error level under TAG.
     */
    void complain(String message) {
        Log.e(TAG, "**** IslamicBookStore Error: " + message);
    }

    /**
     * Font size is stored under the given key in "Setting_Font_pref".
     */
    private int LoadPrefForFont(String key) {
        SharedPreferences preferences = getSharedPreferences(
                "Setting_Font_pref", MODE_PRIVATE);
        return preferences.getInt(key, 30);

    }

    /**
     * Theme name is stored under the given key in "Setting_Theme_pref".
     */
    private String LoadThemePref(String key) {
        SharedPreferences preferences = getSharedPreferences(
                "Setting_Theme_pref", MODE_PRIVATE);
        return preferences.getString(key, "Day");

    }

    /**
     * Each menu action first closes the open side menu with the left_out animation. Visibility is
     * set to GONE before the animation starts, and flag is cleared so the title button opens the
     * menu again on its next tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutSettings:
                if (flag == true) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                Intent intent = new Intent(mContext, SettingsMenu.class);
                startActivity(intent);
                break;
            case R.id.layoutRateUs:
                if (flag == true) {
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.obranix.arabic.tafseer.katheer"));
                startActivity(browserIntent);
                break;
            case R.id.layoutShare:
                if (flag == true) {

                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent
                        .putExtra(
                                Intent.EXTRA_TEXT,
                                "Complete Tafsir Ibne Kathir Arabic Free eBook App: https://play.google.com/store/apps/details?id=com.obranix.arabic.tafseer.katheer");
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Try New Islamic App");

                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.layoutQuran:
                if (flag == true) {

                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                // StartMyQalamApp opens the named package if it is installed, and its store page
                // if not.
                StartMyQalamApp("com.obranix.arabic.sahih.bukhari");
                break;


            case R.id.layoutTafseer:
                if (flag == true) {

                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                StartMyQalamApp("com.obranix.arabic.tafseer.jalalain");
                break;
            case R.id.layoutPrayer:
                if (flag == true) {

                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                StartMyQalamApp("com.obranix.arabic.quran.tajweed");
                break;
            case R.id.layoutIslanicSMS:
                if (flag == true) {

                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                StartMyQalamApp("com.obranix.arabic.qasas.anbia");
                break;
            // The stored status is read again here, so a purchase saved after onCreate is also
            // seen. A purchase starts only when a network is active.
            case R.id.layoutRemoveAds:
                if (flag == true) {
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;

                }
                IsItempurchase = LoadBuyStatusPref();
                if (IsItempurchase == true) {
                    Toast.makeText(this, "You Have Already Purchased", Toast.LENGTH_SHORT).show();
                } else {
                    if (isNetworkConnected()) {
                        // Request code 10001 is the value the helper gets back when
                        // onActivityResult forwards the result.
                        mHelper.launchPurchaseFlow(this, ITEM_SKU, 10001,
                                mPurchaseFinishedListener, "");
                    } else {
                        Toast.makeText(this, "No Internet Connection.", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.layoutMoreApps:
                if (flag == true) {
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                Uri uri = Uri
                        .parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
                Intent intentMoreApps = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intentMoreApps);
                break;
            // The title button toggles the menu: it slides in and is brought in front of the list,
            // or slides out.
            case R.id.title_menu:

                if (!flag) {
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.left_in);
                    menuView.setVisibility(RelativeLayout.VISIBLE);
                    menuView.startAnimation(animation);
                    menuView.bringToFront();
                    flag = true;
                } else {
                    Animation animation = AnimationUtils.loadAnimation(this,
                            R.anim.left_out);
                    menuView.setVisibility(RelativeLayout.GONE);
                    menuView.startAnimation(animation);
                    flag = false;
                }
                break;
        }

    }

    /**
     * Bookmarks are kept per book, keyed by DataGetSet.getBookName(); an empty string is returned
     * when the book has none.
     */
    private String LoadBookMarkPref() {
        SharedPreferences preferences = getSharedPreferences(
                "Setting_BookMarkSection_pref", MODE_PRIVATE);
        return preferences.getString(DataGetSet.getBookName(), "");
    }

    private void SavePrefForBookMark(String bookMark) {
        SharedPreferences preferences = getSharedPreferences(
                "Setting_BookMarkSection_pref", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = preferences.edit();
        prefEditor.putString(DataGetSet.getBookName(), bookMark);
        // commit writes synchronously; here it runs on the worker thread started from the list
        // click.
        prefEditor.commit();
    }

    /**
     * Builds a new adapter from the current preferences and the saved bookmark and replaces the
     * old one. The dark branch also sets sectionList to night_bg.
     */
    public void refreshListTheme() {

        int fontSize = LoadPrefForFont("Font");
        String shPref = LoadThemePref("theme");
        final String bookMark = LoadBookMarkPref();

        headingTextview = (TextView) header.findViewById(R.id.HeadingTextview);
        headingTextview.setText(heading);
        mlistview.invalidate();
        final MyPerformanceArrayAdapter adapter = new MyPerformanceArrayAdapter(
                SectionListActivity.this, values, shPref, fontSize,
                bookMark, "Section");
        mlistview.setAdapter(adapter);
        if (shPref.equalsIgnoreCase("Day")) {
            bookName_textview.setTextColor(Color.BLACK);
            bookName_textview.setBackgroundResource(R.drawable.item_bg);
            mlistview.setDivider(new ColorDrawable(Color.TRANSPARENT));
            mlistview.setDividerHeight(2);
            setting_btn.setBackgroundResource(R.drawable.black);
        } else {
            bookName_textview.setTextColor(Color.WHITE);
            bookName_textview.setBackgroundResource(R.drawable.title_ng);
            mlistview.setDivider(new ColorDrawable(0xFF202020));
            mlistview.setDividerHeight(2);
            sectionList.setBackgroundResource(R.drawable.night_bg);
            setting_btn.setBackgroundResource(R.drawable.white);

        }
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed, and the store page
     * for that id is opened instead. Both intents are started with FLAG_ACTIVITY_NEW_TASK.
     */
    public void StartMyQalamApp(String pakage_name) {

        Intent intent = getPackageManager().getLaunchIntentForPackage(
                pakage_name);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent browserIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + pakage_name));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        }

    }

    /**
     * Returns the stored "inAppBuyStatus", or false when nothing is stored.
     */
    private Boolean LoadBuyStatusPref() {
        SharedPreferences preferences = getSharedPreferences(
                "InApp_Purchase_Status", MODE_PRIVATE);
        Boolean strSavedMem1 = preferences.getBoolean("inAppBuyStatus", false);
        Boolean Ipur = strSavedMem1;
        return Ipur;
    }

    /**
     * Stores the buy status with a synchronous commit. It is read by onCreate, onRestart and the
     * remove-ads click.
     */
    private void SaveBuyStatusPref(Boolean strSavedMem) {
        SharedPreferences gameSettings = getSharedPreferences(
                "InApp_Purchase_Status", MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = gameSettings.edit();
        prefEditor.putBoolean("inAppBuyStatus", strSavedMem);
        prefEditor.commit();
    }

    /**
     * Checks only that an active network exists, not whether it is actually connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }

    /**
     * Starts the inventory query. mReceivedInventoryListener then consumes the item, and
     * mConsumeFinishedListener records the outcome.
     */
    public void consumeItem() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }

    /**
     * The helper is disposed and the field cleared, so a later onCreate or onRestart creates a new
     * one through InAppPurchase.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null)
            mHelper.dispose();
        mHelper = null;
    }

    /**
     * Results go to the billing helper first; only results it does not handle go to the default
     * handling.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {

            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...

            super.onActivityResult(requestCode, resultCode, data);

        }

    }
}
