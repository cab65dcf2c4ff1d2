// Stand-in for the Amazon IAP manager of Amazon builds (billing, not rebuilt here): it keeps the
// same store as the BillingProcessor stand-in, so it answers unpaid in the same way.
package com.amazon.iap.manager;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

public class AmazonIapManager {
    private final BillingProcessor mStore;

    public AmazonIapManager(Context context, BillingProcessor.IBillingHandler handler, String sku) {
        mStore = new BillingProcessor(context, null, handler);
    }

    public void purchase(String sku) {
        mStore.purchase(null, sku);
    }

    public String getPrice(String sku) {
        SkuDetails details = mStore.getPurchaseListingDetails(sku);
        return details == null ? "" : details.priceText;
    }
}
