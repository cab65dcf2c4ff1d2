// Stand-in for the anjlab BillingProcessor (Google Play billing, not rebuilt here). It answers
// unpaid: nothing is owned and a purchase fails with the error a cancelled purchase gives, unless
// a test's own call marked the SKU paid; listings exist only where a test's own call put them.
// A paid purchase goes through and the SKU is owned from then on; buying an owned SKU again gives
// ITEM_ALREADY_OWNED. The store is kept per app. Every answer arrives later on the main thread,
// starting with onBillingInitialized after the processor is created.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final SharedPreferences mStore;
    private final IBillingHandler mHandler;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mInitialized;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        mStore = store(context);
        mHandler = handler;
        mMainHandler.post(() -> {
            mInitialized = true;
            mHandler.onBillingInitialized();
        });
    }

    private static SharedPreferences store(Context context) {
        return context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
    }

    /** A test's own call: the store takes the payment for this SKU. */
    public static void markPaid(Context context, String sku) {
        store(context).edit().putBoolean("paid." + sku, true).apply();
    }

    /** A test's own call: the store lists this SKU, as Google Play's listing JSON. */
    public static void setListing(Context context, String sku, String listingJson) {
        store(context).edit().putString("listing." + sku, listingJson).apply();
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public void release() {
        mInitialized = false;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // purchases here start no activity, so no result is theirs
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        // owned purchases are kept in the local store already
        return mInitialized;
    }

    public boolean isPurchased(String productId) {
        return mStore.getBoolean("owned." + productId, false);
    }

    public boolean isSubscribed(String productId) {
        return isPurchased(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        mMainHandler.post(() -> {
            if (isPurchased(productId)) {
                mHandler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, null);
            } else if (mStore.getBoolean("paid." + productId, false)) {
                mStore.edit().putBoolean("owned." + productId, true).apply();
                mHandler.onProductPurchased(productId, new TransactionDetails());
            } else {
                mHandler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED, null);
            }
        });
        return true;
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        String listing = mStore.getString("listing." + productId, null);
        try {
            return listing == null ? null : new SkuDetails(new JSONObject(listing));
        } catch (JSONException e) {
            return null;
        }
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        return getPurchaseListingDetails(productId);
    }
}
