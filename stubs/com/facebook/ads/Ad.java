// Stand-in for Facebook Audience Network's Ad (an ad network, not rebuilt here).
package com.facebook.ads;

public interface Ad {
}
