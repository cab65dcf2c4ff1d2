// Stand-in for AppLovin's AppLovinSdkConfiguration (an ad network, not rebuilt here).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
