/*
 * Stand-in for Google Play's in-app billing service, which can't be had here.
 * It keeps the store's books for real: set-up succeeds; the store takes no payment, so a purchase
 * flow answers unpaid (1, user cancelled), or 7 (already owned) for an item that the user owns;
 * a purchase succeeds only for an item that a test's own call put in payableItems;
 * a query answers the items owned, and a consume removes an owned item (else 8, not owned), both later
 * on the main thread, unless the helper is disposed first.
 * No store screen is shown, so no activity result is ever the helper's.
 */
package com.obranix.arabic.tafseer.katheer.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {
    /** Items that the user owns. */
    public static final Set<String> ownedItems = new HashSet<String>();
    /** Items for which the store will take payment; only a test's own call adds one. */
    public static final Set<String> payableItems = new HashSet<String>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        if (ownedItems.contains(sku)) {
            listener.onIabPurchaseFinished(new IabResult(7, "Item already owned."), null);
        } else if (payableItems.remove(sku)) {
            ownedItems.add(sku);
            listener.onIabPurchaseFinished(new IabResult(0, "Success."), new Purchase(sku));
        } else {
            listener.onIabPurchaseFinished(new IabResult(1, "No payment was taken."), null);
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        Inventory inventory = new Inventory(ownedItems);
        handler.post(() -> listener.onQueryInventoryFinished(
                new IabResult(0, "Inventory refresh successful."), inventory));
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        IabResult result = purchase != null && ownedItems.remove(purchase.getSku())
                ? new IabResult(0, "Successful consume.") : new IabResult(8, "Item not owned.");
        handler.post(() -> listener.onConsumeFinished(purchase, result));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        handler.removeCallbacksAndMessages(null);
    }
}
