// Stand-in for OneSignal (push, not rebuilt here): keeps the consent, the subscription and the opened-notification
// handler; with no push service, notificationOpened is where a tapped notification comes in.
package com.onesignal;

import android.app.NotificationManager;
import android.content.Context;

import org.json.JSONObject;

public class OneSignal {
    public enum OSInFocusDisplayOption { Notification }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    private static Context sContext;
    private static NotificationOpenedHandler sOpenedHandler;
    private static boolean sUserProvidedPrivacyConsent, sSubscribed = true;

    public static class Builder {
        private NotificationOpenedHandler mOpenedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            mOpenedHandler = handler;
            return this;
        }

        /**
         * Ignored in this stub, as is the flag given to unsubscribeWhenNotificationsAreDisabled.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
            sOpenedHandler = mOpenedHandler;
        }
    }

    public static Builder startInit(Context context) {
        sContext = context.getApplicationContext();
        return new Builder();
    }

    /**
     * Ignored here, while the real SDK holds back its work until provideUserConsent(true).
     */
    public static void setRequiresUserPrivacyConsent(boolean required) {
    }

    public static void provideUserConsent(boolean consent) {
        sUserProvidedPrivacyConsent = consent;
    }

    public static boolean userProvidedPrivacyConsent() {
        return sUserProvidedPrivacyConsent;
    }

    public static void setLocationShared(boolean shared) {
    }

    public static void setSubscription(boolean subscribed) {
        sSubscribed = subscribed;
    }

    public static boolean isSubscribed() {
        return sSubscribed;
    }

    /**
     * Cancels every notification of the app here, not only those OneSignal posted.
     */
    public static void clearOneSignalNotifications() {
        ((NotificationManager) sContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void notificationOpened(JSONObject additionalData) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        result.notification.payload.additionalData = additionalData;
        sOpenedHandler.notificationOpened(result);
    }
}
