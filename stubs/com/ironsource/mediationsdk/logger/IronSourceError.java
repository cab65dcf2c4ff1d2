// Stand-in for IronSource's IronSourceError (an ad network, not rebuilt here).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final String mMessage;

    public IronSourceError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return mMessage;
    }
}
