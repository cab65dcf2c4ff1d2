// Stand-in for Facebook Audience Network's InterstitialAd (an ad network, not rebuilt here): the
// app never creates one.
package com.facebook.ads;

public class InterstitialAd implements Ad {
    private boolean mDestroyed;

    public void show() {
    }

    public boolean isAdInvalidated() {
        return mDestroyed;
    }

    public void destroy() {
        mDestroyed = true;
    }
}
