/*
 * Drives consent through the game's actions and checks where a choice ends up. That means the
 * AppLovin, Facebook, OneSignal and analytics settings, the npa extra on the AdMob request, and
 * keys in the game's storage. Tests without startChain leave the EEA-or-unknown flag at its
 * default, under which the consent form appears.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.facebook.FacebookSdk;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Consent, from the start-up chain and the game's actions. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest extends AppTest {

    @Test
    public void formShowsInEeaOrUnknownAndChoiceIsApplied() throws Exception {
        // Reset to false first, so that a later true can only come from the accepted form.
        AppLovinPrivacySettings.setHasUserConsent(false, null);
        serveConfig();
        launch();
        send("prepareAds");
        AlertDialog form = consentForm();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> toldGame("adNetworksReady") == 1);
        // Accepting stores needToShowConsent as 1 and turns on every listed setting, and analytics
        // collection is enabled exactly once.
        assertEquals(1, Cocos2dxHelper.getIntegerForKey("needToShowConsent", 0));
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertTrue(FacebookSdk.getAdvertiserIDCollectionEnabled());
        assertTrue(OneSignal.userProvidedPrivacyConsent());
        assertEquals(1, ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).stream()
                .filter(log -> log.msg.equals("collection enabled true")).count());
    }

    @Test
    public void adFreeChoiceThatIsNotPaidGoesBackToTheConsentStep() throws Exception {
        serveConfig();
        launch();
        send("prepareAds");
        AlertDialog form = consentForm();
        // The neutral button is the ad-free choice; with no purchase, no productPurchased reaches
        // the game and the form comes back.
        form.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != form);
        assertEquals(0, toldGame("productPurchased"));
        consentForm().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Declining the repeated form leaves AppLovin without consent.
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
    }

    @Test
    public void outsideEeaIsPersonalizedAndFormErrorIsNonPersonalized() throws Exception {
        AppLovinPrivacySettings.setHasUserConsent(false, null);
        serveConfig();
        launch();
        startChain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        // Outside the EEA, ads are personalized: there is no npa extra and no form.
        assertNull(sdk.getGADMobRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        // With the activity finishing, the form cannot show; that error is expected to switch ads
        // to non-personalized, with npa "1", and to clear AppLovin consent.
        activity.finish();
        send("showConsent");
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
        assertEquals("1", sdk.getGADMobRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void givenConsentKeysApplyWithoutFormAndOnUpdate() throws Exception {
        serveConfig();
        launch();
        Cocos2dxHelper.setIntegerForKey("consent_given", 1);
        Cocos2dxHelper.setIntegerForKey("consent_ads", 1);
        // These stored keys mean consent was already given, for ads but not for analytics, so the
        // chain applies them with no form.
        Cocos2dxHelper.setIntegerForKey("consent_analytics", 0);
        send("prepareAds");
        waitUntil(() -> toldGame("adNetworksReady") == 1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertFalse(OneSignal.userProvidedPrivacyConsent());

        Cocos2dxHelper.setIntegerForKey("consent_ads", 0);
        // updateConsent rereads the stored keys, so the changed ads key takes effect without a
        // form.
        send("updateConsent");
        assertFalse(AppLovinPrivacySettings.hasUserConsent(activity));
    }

    /**
     * Waits up to five seconds for a dialog and returns the newest one, so after a dialog is
     * replaced it returns the replacement.
     */
    private static AlertDialog consentForm() throws InterruptedException {
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }
}
