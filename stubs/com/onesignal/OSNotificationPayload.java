// Stand-in for OneSignal's OSNotificationPayload (push, not rebuilt here).
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
