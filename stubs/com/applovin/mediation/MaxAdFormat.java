// Stand-in for AppLovin MAX's MaxAdFormat (an ad network, not rebuilt here): the adaptive banner
// is 50 dp high, 90 dp on a screen 600 dp wide or more.
package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();

    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return new AppLovinSdkUtils.Size(context.getResources().getConfiguration().screenWidthDp >= 600 ? 90 : 50);
    }
}
