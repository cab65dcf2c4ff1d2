// Stand-in for Amazon Ads' AdError (an ad network, not rebuilt here).
package com.amazon.device.ads;

public class AdError {
    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
