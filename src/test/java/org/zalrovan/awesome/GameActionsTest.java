/*
 * Sends the game's non-ad actions through the bridge and checks their effects. These are intents
 * the activity starts, window flags, keys in the game's storage, messages back to the game, and
 * log lines for analytics and push. Started intents are taken one at a time from the activity's
 * queue, so each assertion reads the intent of the action just sent.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.WindowManager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import zendesk.support.guide.HelpCenterActivity;

/** The game's other actions. */
@RunWith(RobolectricTestRunner.class)
public class GameActionsTest extends AppTest {

    @Test
    public void storePagesOpenStoreAppLinkOrWebLinkOrAmazonLink() throws Exception {
        launch();
        send("rateAppNow");
        assertEquals("market://details?id=com.landatia.santatracker", nextStarted().getDataString());
        send("goToPremiumApp");
        // The premium page is the app's own package id with .premium appended.
        assertEquals("market://details?id=com.landatia.santatracker.premium", nextStarted().getDataString());
        send("showInAppStore", "id", "com.landatia.other");
        // The id parameter goes straight into the store link.
        assertEquals("market://details?id=com.landatia.other", nextStarted().getDataString());

        // With activity checks on, an intent starts only if something resolves it. Only the web
        // link is registered, to a browser, so the more-apps action is expected to start that web
        // link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String webLink = "https://play.google.com/store/apps/details?id=com.landatia.moreapps";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)), browser);
        send("showMoreApps");
        assertEquals(webLink, nextStarted().getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // mIsForAmazon switches store links to the amzn scheme, so shareStory opens the app's page
        // there; checks are off again, so no resolver is needed.
        sdk.mIsForAmazon = true;
        send("shareStory");
        assertEquals("amzn://apps/android?p=com.landatia.santatracker", nextStarted().getDataString());
    }

    @Test
    public void shareAppOpensChooserAndMissingMessageIsOnlyLogged() throws Exception {
        launch();
        send("shareApp");
        // Without shareMessage, nothing starts and alreadyShared stays false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Cocos2dxHelper.getBoolForKey("alreadyShared", false));

        send("shareApp", "shareMessage", "Track Santa with me!");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text is the message, three newlines, then the app's web store link; the subject is
        // the app's name.
        assertEquals("Track Santa with me!\n\n\nhttps://play.google.com/store/apps/details?id=com.landatia.santatracker",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Santa Tracker", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(Cocos2dxHelper.getBoolForKey("alreadyShared", false));
    }

    @Test
    public void settingsAndScreenFlag() throws Exception {
        launch();
        send("goToSettings");
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.landatia.santatracker", settings.getDataString());

        send("idleTimerOff");
        // idleTimerOff sets FLAG_KEEP_SCREEN_ON in the window flags and idleTimerOn clears it,
        // tested by masking that bit.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        send("idleTimerOn");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void fixButtonsTellsGameWhetherAdsAreRemoved() throws Exception {
        // The product is paid before launch, yet fixButtons reports hasRemovedAds false until
        // removeAds has been sent.
        BillingProcessor.markPaid(RuntimeEnvironment.getApplication(), "remove_ads");
        launch();
        send("fixButtons");
        send("removeAds");
        send("fixButtons");
        // toldGame compares the whole text, so key order and every value in the JSON must match;
        // with no config served, isMoreAppsEnabled is 1 and isOffline and canRate are 0.
        assertEquals(1, toldGame("fixButtonsNow {\"hasRemovedAds\":false,\"isMoreAppsEnabled\":1,\"isOffline\":0,\"canRate\":0}"));
        assertEquals(1, toldGame("fixButtonsNow {\"hasRemovedAds\":true,\"isMoreAppsEnabled\":1,\"isOffline\":0,\"canRate\":0}"));
    }

    @Test
    public void analyticsEventsAndUserOrigin() throws Exception {
        launch();
        send("logEvent", "event", "level_completed");
        // logEvent reaches analytics, while logme only writes an SDK log line.
        send("logme", "event", "entered the sleigh");
        assertEquals(1, analyticsEvents("level_completed"));
        assertEquals(1, logged("entered the sleigh"));

        sdk.setUserOrigin("newsletter");
        // An empty origin is ignored: the stored origin stays and the user property is set only
        // once.
        sdk.setUserOrigin("");
        assertEquals("newsletter", Cocos2dxHelper.getStringForKey("origin", ""));
        assertEquals(1, ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).stream().filter(log -> log.msg.startsWith("user property origin=")).count());
    }

    @Test
    public void helpCenterOpensWholeOrByCategoryOrSection() throws Exception {
        launch();
        send("sendFeedback");
        Intent whole = nextStarted();
        assertEquals(HelpCenterActivity.class.getName(), whole.getComponent().getClassName());
        // Without ids, the help center opens with no extras at all.
        assertNull(whole.getExtras());
        // The second argument picks the filter: 1 for a category, 2 for a section, 3 for nothing
        // started; the id is passed as a one-element array.
        sdk.zendeskHelpCenter(12, 1);
        assertArrayEquals(new long[] {12}, nextStarted().getLongArrayExtra(HelpCenterActivity.EXTRA_CATEGORY_IDS));
        sdk.zendeskHelpCenter(34, 2);
        assertArrayEquals(new long[] {34}, nextStarted().getLongArrayExtra(HelpCenterActivity.EXTRA_SECTION_IDS));
        sdk.zendeskHelpCenter(34, 3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void pushSubscriptionAndOpenedNotification() throws Exception {
        launch();
        send("unsubscribeNotifications");
        assertFalse(OneSignal.isSubscribed());
        send("subscribeNotifications");
        assertTrue(OneSignal.isSubscribed());

        // A null payload does not tell the game.
        OneSignal.notificationOpened(null);
        assertEquals(0, toldGame("pushOpened"));
        // The payload's action, id and origin are stored under push_action, push_id and origin
        // before pushOpened is sent once.
        OneSignal.notificationOpened(new JSONObject().put("action", "open_gift").put("id", "42").put("origin", "push"));
        assertEquals("open_gift", Cocos2dxHelper.getStringForKey("push_action", ""));
        assertEquals("42", Cocos2dxHelper.getStringForKey("push_id", ""));
        assertEquals("push", Cocos2dxHelper.getStringForKey("origin", ""));
        assertEquals(1, toldGame("pushOpened"));
    }

    /**
     * Each call removes the next started intent from the queue and returns null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
