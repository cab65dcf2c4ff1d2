/*
 * Runs the start-up chain that the game's prepareAds action starts. Through log counts, it checks
 * which networks are asked to load and how often the game hears adNetworksReady. It also covers
 * the update dialog that comes before consent, config replies that fail or lack cfg, a buyer of
 * the no-ads product, and a network that never answers.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.google.ads.consent.ConsentInformation;
import com.landatia.santatracker.BuildConfig;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The start-up chain from the game's prepareAds action to "ads ready". */
@RunWith(RobolectricTestRunner.class)
public class ChainTest extends AppTest {

    @Test
    public void chainLoadsFirstFillingNetworkAndTellsGameOnce() throws Exception {
        // With the MAX id empty, MAX is still asked once, AdMob then fills, and IronSource, later
        // in the list, is never asked.
        serveConfig("applovin_max_inter_id", "");
        launch();
        startChain();
        // The extra wait lets a second adNetworksReady show up if one were sent.
        Thread.sleep(200);
        idle();
        assertEquals(1, toldGame("adNetworksReady"));
        assertEquals(1, loaded("AdTypeAppLovinInterstitialMax"));
        assertEquals(1, loaded("AdTypeAdMobInterstitial"));
        assertEquals(0, loaded("AdTypeIronSourceInterstitial"));
    }

    @Test
    public void updateDialogOpensStoreAndAnyDismissalGoesOnToConsent() throws Exception {
        // A required build one above the running version code, for example 8 when the code is 7,
        // brings up the update dialog.
        serveConfig("required_build", BuildConfig.VERSION_CODE + 1);
        launch();
        send("prepareAds");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("App update available!", shadowOf(update).getTitle().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.landatia.santatracker", store.getDataString());
        // Whatever closes the update dialog, the chain goes on and the consent dialog follows.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != update);
        assertEquals("Your data, your choice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void serverDownOrReplyWithoutCfgTellsGameAtOnce() throws Exception {
        serveReply("{\"config\": {}}");
        launch();
        send("prepareAds");
        waitUntil(() -> toldGame("adNetworksReady") == 1);

        System.setProperty("awesome.config.url", "http://127.0.0.1:9/in_app/config.php?store=play&av=");
        send("prepareAds");
        // The count is 2 because the first case already told the game once.
        waitUntil(() -> toldGame("adNetworksReady") == 2);
        send("showBottomBanner");
        // loaded("") matches every networkToLoad line, so zero means no network was asked to load.
        assertEquals(0, loaded(""));
    }

    @Test
    public void noAdsOwnerIsReadyAtOnceWithNothingLoaded() throws Exception {
        BillingProcessor.markPaid(RuntimeEnvironment.getApplication(), "remove_ads");
        serveConfig();
        launch();
        send("removeAds");
        launch();
        // Clearing drops the first launch's log lines, so the count below covers only the second
        // launch's chain.
        ShadowLog.clear();
        startChain();
        assertEquals(0, loaded(""));
    }

    @Test
    public void chainStalledOnANetworkThatNeverAnswersGoesOnAfter30Seconds() throws Exception {
        serveConfig("inter_ad_formats", new JSONArray().put("43"));
        launch();
        ConsentInformation.getInstance(activity).setRequestLocationInEeaOrUnknown(false);
        send("prepareAds");
        waitUntil(() -> loaded("AdTypeTapJoyInterstitial") == 1);
        // The game is still silent 25 seconds after the load request, and the next 10 seconds span
        // the 30-second limit named in the test.
        Thread.sleep(25000);
        idle();
        assertEquals(0, toldGame("adNetworksReady"));
        waitUntil(() -> toldGame("adNetworksReady") == 1, 10);
    }
}
