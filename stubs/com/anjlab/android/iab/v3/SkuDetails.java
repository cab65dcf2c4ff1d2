// Stand-in for the anjlab billing library's SkuDetails (billing, not rebuilt here): a store
// listing, read from the store's JSON.
package com.anjlab.android.iab.v3;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String currency;
    public final Double priceValue;
    public final String priceText;

    public SkuDetails(JSONObject source) throws JSONException {
        currency = source.getString("price_currency_code");
        priceValue = source.getLong("price_amount_micros") / 1000000d;
        priceText = source.getString("price");
    }
}
