/*
 * Robolectric tests of the ad banner and the remove-ads purchase on the section list screen, each
 * opened through AppFlow from the launcher. The purchase flag in "InApp_Purchase_Status" is read
 * back to see what each tap saved. Consume answers arrive later on the main looper, so the consume
 * test idles it before asserting.
 */
package com.obranix.arabic.tafseer.katheer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obranix.arabic.tafseer.katheer.util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsAndBillingTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences buyStatus = app.getSharedPreferences("InApp_Purchase_Status", Context.MODE_PRIVATE);

    /**
     * The item sets are static and outlive a test, so a leftover owned or payable item would
     * change the next test's purchase answers.
     */
    @Before
    public void emptyStore() {
        IabHelper.ownedItems.clear();
        IabHelper.payableItems.clear();
    }

    private static TextView adView(Activity activity) {
        return activity.findViewById(R.id.adView);
    }

    @Test
    public void bannerShowsOnceItsAdHasLoaded() {
        // No explicit idle is needed here: by the time the controller is returned, the posted ad
        // load has run.
        TextView ad = adView(AppFlow.openHeading(0).get());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad", ad.getText().toString());
    }

    @Test
    public void removedAdsOrTheSavedPurchaseMakeNoAdRequest() {
        // Either flag on its own, "Remove_adds" or the saved purchase, must keep the banner gone
        // and unfilled.
        app.getSharedPreferences("Remove_adds", Context.MODE_PRIVATE).edit().putBoolean("Remove_adds", true).commit();
        TextView ad = adView(AppFlow.openHeading(0).get());
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("", ad.getText().toString());

        app.getSharedPreferences("Remove_adds", Context.MODE_PRIVATE).edit().clear().commit();
        buyStatus.edit().putBoolean("inAppBuyStatus", true).commit();
        ad = adView(AppFlow.openHeading(0).get());
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("", ad.getText().toString());
    }

    @Test
    public void removeAdsWithoutNetworkSaysSo() {
        // A null active network means the device reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppFlow.openHeading(0).get().findViewById(R.id.layoutRemoveAds).performClick();
        assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void removeAdsUnpaidSavesFalseAndAnOwnedItemSavesTrue() {
        SectionListActivity activity = AppFlow.openHeading(0).get();
        View removeAds = activity.findViewById(R.id.layoutRemoveAds);
        removeAds.performClick();
        assertFalse(buyStatus.getBoolean("inAppBuyStatus", true));

        IabHelper.ownedItems.add(activity.ITEM_SKU);
        removeAds.performClick();
        assertTrue(buyStatus.getBoolean("inAppBuyStatus", false));
        removeAds.performClick();
        assertEquals("You Have Already Purchased", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidPurchaseIsConsumed() {
        SectionListActivity activity = AppFlow.openHeading(0).get();
        IabHelper.payableItems.add(activity.ITEM_SKU);
        activity.findViewById(R.id.layoutRemoveAds).performClick();
        assertTrue(buyStatus.getBoolean("inAppBuyStatus", false));
        // Idling runs the posted consume, which removes the item; the last assert shows the saved
        // flag is then reset to false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(IabHelper.payableItems.contains(activity.ITEM_SKU) || IabHelper.ownedItems.contains(activity.ITEM_SKU));
        assertFalse(buyStatus.getBoolean("inAppBuyStatus", true));
    }

    @Test
    public void billingIsSetUpOnlyWhenNothingIsBoughtAndEndsWithTheScreen() {
        ActivityController<SectionListActivity> controller = AppFlow.openHeading(0);
        assertTrue(ShadowLog.getLogsForTag("com.example.inappbilling").stream()
                .anyMatch(log -> log.msg.equals("Setup successful. Querying inventory.")));
        // Hands the screen an activity result while its helper still exists; the test only needs
        // this call not to throw.
        controller.get().onActivityResult(10001, Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // Destroying the screen must drop its billing helper.
        assertTrue(controller.get().mHelper == null);

        ShadowLog.clear();
        // Once the purchase flag is saved, the next screen makes no helper and logs nothing under
        // the billing tag.
        buyStatus.edit().putBoolean("inAppBuyStatus", true).commit();
        assertTrue(AppFlow.openHeading(0).get().mHelper == null);
        assertTrue(ShadowLog.getLogsForTag("com.example.inappbilling").isEmpty());
    }
}
