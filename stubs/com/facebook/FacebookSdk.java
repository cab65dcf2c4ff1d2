// Stand-in for Facebook's core SDK: keeps the advertiser id setting; the others have no effect here.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static boolean sAdvertiserIdCollection;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        sAdvertiserIdCollection = enabled;
    }

    public static boolean getAdvertiserIDCollectionEnabled() {
        return sAdvertiserIdCollection;
    }

    public static void setLimitEventAndDataUsage(Context context, boolean limitEventUsage) {
    }
}
