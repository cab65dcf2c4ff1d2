// Stand-in for OneSignal's OSNotificationOpenResult (push, not rebuilt here).
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification = new OSNotification();
    public OSNotificationAction action = new OSNotificationAction();
}
