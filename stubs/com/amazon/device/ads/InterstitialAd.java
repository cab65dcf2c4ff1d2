// Stand-in for Amazon Ads' InterstitialAd (an ad network, not rebuilt here): showing reports the
// ad expanded, then dismissed, later on the main thread.
package com.amazon.device.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private AdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        AdRegistration.load(this, mListener);
    }

    public void showAd() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> mListener.onAdExpanded(this));
        handler.post(() -> mListener.onAdDismissed(this));
    }
}
