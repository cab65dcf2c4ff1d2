// Stand-in for AppLovin's AppLovinAd (an ad network, not rebuilt here): a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
