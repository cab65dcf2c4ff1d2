// Stand-in for AppLovin MAX's MaxAd (an ad network, not rebuilt here): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
}
