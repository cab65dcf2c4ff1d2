// Stand-in for IronSource (an ad network, not rebuilt here): with a non-empty app key from init,
// loads fill, with an empty one they fail; showing an interstitial reports it opened, then closed.
// Every answer arrives later on the main thread.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {
    private static String sAppKey = "";
    private static InterstitialListener sInterstitialListener;
    private static boolean sInterstitialReady;

    public static void init(Activity activity, String appKey) {
        sAppKey = appKey;
    }

    /**
     * Empty in this stub, while the real SDK needs these lifecycle calls from the activity.
     */
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    /**
     * The size argument is ignored here; the real SDK makes the banner in the size it is given.
     */
    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (banner.mListener == null) return; // destroyed
            if (sAppKey.isEmpty()) {
                banner.mListener.onBannerAdLoadFailed(new IronSourceError("no app key"));
            } else {
                banner.mListener.onBannerAdLoaded();
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.mListener = null;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        sInterstitialListener = listener;
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            sInterstitialReady = !sAppKey.isEmpty();
            if (sInterstitialReady) {
                sInterstitialListener.onInterstitialAdReady();
            } else {
                sInterstitialListener.onInterstitialAdLoadFailed(new IronSourceError("no app key"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    /**
     * The placement name is ignored in this stub.
     */
    public static void showInterstitial(String placementName) {
        sInterstitialReady = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> sInterstitialListener.onInterstitialAdOpened());
        handler.post(() -> sInterstitialListener.onInterstitialAdShowSucceeded());
        handler.post(() -> sInterstitialListener.onInterstitialAdClosed());
    }
}
