// Stand-in for Amazon Ads' AdTargetingOptions (an ad network, not rebuilt here).
package com.amazon.device.ads;

public class AdTargetingOptions {
}
