// Stand-in for AppLovin MAX's banner view (an ad network, not rebuilt here): a plain view; a load
// fills when the ad unit id is not empty and fails when it is, later on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends RelativeLayout {
    private final String mAdUnitId;
    private MaxAdViewAdListener mListener;
    private boolean mAutoRefresh = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        mAdUnitId = adUnitId;
    }

    public void setExtraParameter(String key, String value) {
        // the stand-in's banner has one size
    }

    public void setListener(MaxAdViewAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdUnitId.isEmpty()) {
                mListener.onAdLoadFailed(mAdUnitId, -1);
            } else {
                mListener.onAdLoaded(new MaxAd() { });
            }
        });
    }

    public void startAutoRefresh() {
        mAutoRefresh = true;
    }

    public void stopAutoRefresh() {
        mAutoRefresh = false;
    }

    public boolean isAutoRefreshing() {
        return mAutoRefresh;
    }
}
