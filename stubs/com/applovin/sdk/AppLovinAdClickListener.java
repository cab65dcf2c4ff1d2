// Stand-in for AppLovin's AppLovinAdClickListener (an ad network, not rebuilt here).
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
