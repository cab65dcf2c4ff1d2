// Stand-in for Amazon Ads' AdProperties (an ad network, not rebuilt here).
package com.amazon.device.ads;

public class AdProperties {
}
