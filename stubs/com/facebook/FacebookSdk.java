// Stand-in for Facebook's core SDK: keeps the data settings it is given.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static boolean sAutoLogAppEvents, sAdvertiserIdCollection, sLimitEventAndDataUsage;

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        sAutoLogAppEvents = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        sAdvertiserIdCollection = enabled;
    }

    public static boolean getAdvertiserIDCollectionEnabled() {
        return sAdvertiserIdCollection;
    }

    public static void setLimitEventAndDataUsage(Context context, boolean limitEventUsage) {
        sLimitEventAndDataUsage = limitEventUsage;
    }
}
