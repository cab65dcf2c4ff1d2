/*
 * Drives the app's purchase paths against BillingProcessor, whose answers depend on SKUs marked
 * paid and listings set in its per-app preferences before the app's calls. The tests cover an
 * unpaid ad removal, a paid one that lasts across a relaunch, consumables, and how prices are
 * built from listings.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Removing ads, consumables and prices, against the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest extends AppTest {

    @Test
    public void unpaidRemoveAdsComesBackAsBillingError() throws Exception {
        launch();
        send("removeAds");
        assertEquals(1, analyticsEvents("removeads_iap_buy"));
        // Code 1 is BILLING_RESPONSE_RESULT_USER_CANCELED, which BillingProcessor gives for any
        // SKU not marked paid.
        assertEquals(1, logged("BILLING ERROR: 1"));
        assertEquals(0, toldGame("productPurchased"));
    }

    @Test
    public void paidRemoveAdsHidesBannerTellsGameAndMakesAnOwner() throws Exception {
        // Writes "paid.remove_ads", so the purchase takes the paid branch and also stores the SKU
        // as owned.
        BillingProcessor.markPaid(RuntimeEnvironment.getApplication(), "remove_ads");
        serveConfig();
        launch();
        startChain();
        send("showBottomBanner");
        send("removeAds");
        assertEquals(1, toldGame("productPurchased {\"sku\":\"remove_ads\"}"));
        ViewGroup parent = (ViewGroup) activity.getGLSurfaceView().getParent();
        assertEquals(View.GONE, parent.getChildAt(1).getVisibility());
        send("restorePurchases");
        assertEquals(1, toldGame("productPurchased {\"sku\":\"\"}"));

        // The owned flag sits in SharedPreferences, so a relaunch still sees remove_ads as owned.
        launch();
        assertTrue(Cocos2dxHelper.getBoolForKey("isFullVersion", false));
        assertTrue(Cocos2dxHelper.getBoolForKey("adsPurchased", false));
        send("removeAds");
        // The count of 2 includes the restore's message above.
        assertEquals(2, toldGame("productPurchased {\"sku\":\"\"}"));
    }

    @Test
    public void paidConsumableTellsGame() throws Exception {
        BillingProcessor.markPaid(RuntimeEnvironment.getApplication(), "coins_large");
        launch();
        sdk.purchaseConsumable("coins_small");
        sdk.purchaseConsumable("coins_large");
        // BillingProcessor posts its answers to the main looper, so they have to run before the
        // counts are read.
        idle();
        // coins_small was never marked paid, so its purchase ends in a cancel error.
        assertEquals(0, toldGame("consumablePurchased {\"sku\":\"coins_small\"}"));
        assertEquals(1, toldGame("consumablePurchased {\"sku\":\"coins_large\"}"));
        assertEquals(1, analyticsEvents("consumable_purchased"));
    }

    @Test
    public void pricesKeepStoreTextForEurUsdGbpAndRebuildOthers() throws Exception {
        launch();
        assertEquals("", sdk.getIapPrice());
        BillingProcessor.setListing(activity, "remove_ads", listing("EUR", 1990000, "1,99 €"));
        BillingProcessor.setListing(activity, "premium_monthly", listing("CHF", 2000000, "CHF 2.00"));
        BillingProcessor.setListing(activity, "coins_small", listing("PLN", 1990000, "1,99 zł"));
        assertEquals("1,99 €", sdk.getIapPrice());
        // 2000000 micros become 2.0, so the text is rebuilt from the code and value and not taken
        // from the store.
        assertEquals("CHF 2.0", sdk.getSubscrPrice());
        // PLN: 1990000 micros give "1.99 PLN". coins_large has no listing, so its price is "".
        assertEquals("{\"coins_small\":\"1.99 PLN\",\"coins_large\":\"\"}", sdk.getConsumableIapPrices().toString());
    }

    private static String listing(String currency, long micros, String price) {
        // Builds the three keys SkuDetails reads. The micros are divided by 1000000 to get the
        // value.
        return "{\"price_currency_code\":\"" + currency + "\",\"price_amount_micros\":" + micros + ",\"price\":\"" + price + "\"}";
    }
}
