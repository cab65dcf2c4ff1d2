/*
 * Shows interstitials through the game's actions and uses SDK log lines to count which ads were
 * shown and which networks were asked to load. Every test serves config, launches and runs the
 * start-up chain first, so the first network in the list already has an ad loaded. cfg keys then
 * switch placements, load order and gates.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Interstitials from the game's actions, under the config's rules and the gates. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialTest extends AppTest {

    @Test
    public void menuShowsFirstLoadedAdAndClosingLoadsFromStartOfListInFallbackMode() throws Exception {
        serveConfig();
        launch();
        startChain();
        send("showInterstitialForMenu");
        assertEquals(1, shown("AppLovinMAX Interstitial"));
        // There are two MAX loads: one from the chain, and one after the close, since fallback
        // mode starts again at the head of the list.
        assertEquals(2, loaded("AdTypeAppLovinInterstitialMax"));
    }

    @Test
    public void iterateModeLoadsTheNextNetworkAfterAClose() throws Exception {
        serveConfig("inter_mode", 1);
        launch();
        startChain();
        send("rateOrInterstitialForMenu");
        assertEquals(1, shown("AppLovinMAX Interstitial"));
        // In iterate mode (inter_mode 1), the close loads the next network, AdMob, and MAX stays
        // at one load.
        assertEquals(1, loaded("AdTypeAppLovinInterstitialMax"));
        assertEquals(1, loaded("AdTypeAdMobInterstitial"));
    }

    @Test
    public void intervalKeepsASecondAdBackAndForegroundCountsAsLaunch() throws Exception {
        serveConfig("ads_on_menu", 0);
        launch();
        startChain();
        // With menu ads off, the one ad shown comes from returning to the foreground, which is
        // treated as a launch; the interval then holds back the launch request that follows.
        activityController.pause().resume();
        idle();
        assertEquals(1, shown("AppLovinMAX Interstitial"));
        send("showInterstitialForLaunch");
        assertEquals(1, shown(""));
        assertEquals(1, logged("Not enough time passed since previous ad"));
    }

    @Test
    public void launchFlagsKeepAdsBack() throws Exception {
        serveConfig("ads_on_launch", 0, "ads_on_first_launch", 0);
        launch();
        startChain();
        send("showInterstitialForLaunch");
        send("showInterstitialForLaunch");
        assertEquals(0, shown(""));
        send("showInterstitialForMenu");
        assertEquals(1, shown("AppLovinMAX Interstitial"));
    }

    @Test
    public void firstLaunchFlagKeepsOnlyTheFirstUseBack() throws Exception {
        // Only the first launch request is held back; menu ads are off, so the menu call shows
        // nothing either.
        serveConfig("ads_on_first_launch", 0, "ads_on_menu", 0);
        launch();
        startChain();
        send("showInterstitialForMenu");
        send("showInterstitialForLaunch");
        assertEquals(0, shown(""));
        send("showInterstitialForLaunch");
        assertEquals(1, shown("AppLovinMAX Interstitial"));
    }

    @Test
    public void nothingLoadedLogsNoFill() throws Exception {
        serveConfig("applovin_max_inter_id", "", "admob_id", "", "ironsrc_app_key", "");
        launch();
        startChain();
        send("showInterstitialForMenu");
        assertEquals(0, shown(""));
        // With all three ids empty, nothing loads, nothing shows, and one no-fill event goes to
        // analytics.
        assertEquals(1, analyticsEvents("sdk_interstitials_no_fill"));
    }

    @Test
    public void gatesPremiumAndDebugKeepAdsBack() throws Exception {
        serveConfig();
        launch();
        startChain();
        send("cannotShowAds");
        send("showInterstitialForMenu");
        send("canShowAds");
        send("setOtherPremium");
        send("showInterstitialForMenu");
        activity.mIsDebug = true;
        send("setNoOtherPremium");
        // Each of the three requests meets one gate: cannotShowAds, another premium, then the
        // debug flag.
        send("showInterstitialForMenu");
        assertEquals(0, shown(""));
        activity.mIsDebug = false;
        send("showInterstitialForMenu");
        assertEquals(1, shown("AppLovinMAX Interstitial"));
    }

    /**
     * An empty network name matches every Showing ad line.
     */
    private static long shown(String network) {
        return logged("Showing ad: " + network);
    }
}
