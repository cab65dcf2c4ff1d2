// Stand-in for Unity Ads (an ad network, not rebuilt here): initialising with a non-empty game id
// readies an ad, an empty one fails; showing reports the ad started, then finished. Every answer
// arrives later on the main thread.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final String PLACEMENT = "video";
    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public static boolean isInitialized() {
        return sListener != null;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
        sListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            sReady = !gameId.isEmpty();
            if (sReady) {
                listener.onUnityAdsReady(PLACEMENT);
            } else {
                listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
            }
        });
    }

    public static boolean isReady() {
        return sReady;
    }

    public static void show(Activity activity) {
        sReady = false;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> sListener.onUnityAdsStart(PLACEMENT));
        handler.post(() -> sListener.onUnityAdsFinish(PLACEMENT, FinishState.COMPLETED));
    }
}
