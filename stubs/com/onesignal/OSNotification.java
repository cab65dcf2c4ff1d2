// Stand-in for OneSignal's OSNotification (push, not rebuilt here).
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload = new OSNotificationPayload();
}
