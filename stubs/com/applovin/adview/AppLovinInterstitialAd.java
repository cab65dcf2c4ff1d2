// Stand-in for AppLovin's AppLovinInterstitialAd (an ad network, not rebuilt here): showing an ad
// reports it displayed, then hidden, later on the main thread.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdDisplayListener mListener;

            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
                mListener = listener;
            }

            @Override
            public void showAndRender(AppLovinAd ad) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(() -> mListener.adDisplayed(ad));
                handler.post(() -> mListener.adHidden(ad));
            }
        };
    }

    public static void show(Context context) {
        Log.i("AppLovinInterstitialAd", "no preloaded ad to show");
    }
}
