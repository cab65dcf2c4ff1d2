// Stand-in for Amazon Ads' Ad (an ad network, not rebuilt here).
package com.amazon.device.ads;

public interface Ad {
}
