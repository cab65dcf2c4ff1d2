// Stand-in for Amazon Ads' AdRegistration (an ad network, not rebuilt here): keeps the app key;
// loads fill with a non-empty one and fail with an empty one, later on the main thread.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRegistration {
    private static String sAppKey = "";

    public static void enableLogging(boolean enable) {
    }

    public static void enableTesting(boolean enable) {
    }

    public static void setAppKey(String appKey) {
        sAppKey = appKey;
    }

    static void load(Ad ad, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (sAppKey.isEmpty()) {
                listener.onAdFailedToLoad(ad, new AdError("no app key"));
            } else {
                listener.onAdLoaded(ad, new AdProperties());
            }
        });
    }
}
