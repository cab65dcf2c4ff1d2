// Stand-in for AppLovin MAX's MaxInterstitialAd (an ad network, not rebuilt here): a load fills
// when the ad unit id is not empty and fails when it is; showing reports the ad displayed, then
// hidden. Every answer arrives later on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String mAdUnitId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MaxAdListener mListener;
    private MaxAd mAd;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        mAdUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            if (mAdUnitId.isEmpty()) {
                mListener.onAdLoadFailed(mAdUnitId, -1);
            } else {
                mAd = new MaxAd() { };
                mListener.onAdLoaded(mAd);
            }
        });
    }

    public boolean isReady() {
        return mAd != null;
    }

    public void showAd() {
        MaxAd ad = mAd;
        mAd = null;
        mHandler.post(() -> mListener.onAdDisplayed(ad));
        mHandler.post(() -> mListener.onAdHidden(ad));
    }
}
