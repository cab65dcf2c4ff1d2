/*
 * Checks the banners the SDK places next to the GL surface view in response to the game's banner
 * actions. Each test serves config, launches and runs the start-up chain before acting. It then
 * finds the banner by its class among the children of the GL view's parent. The tests cover
 * visibility, gravity, auto-refresh, banners turned off in config, rebuilding after a destroy,
 * each network's builder, and a load that finishes after a hide.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdLayout;
import com.applovin.adview.AppLovinAdView;
import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners from the game's actions. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest extends AppTest {

    @Test
    public void maxBannerShowsAtAskedGravityAndHidesWithRefreshStopped() throws Exception {
        serveConfig();
        launch();
        startChain();
        MaxAdView banner = banner(MaxAdView.class);
        // The chain has already built the banner, but it stays gone until the game asks for it.
        assertEquals(View.GONE, banner.getVisibility());

        send("showBottomBanner");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Expects exactly Gravity.BOTTOM, not the BOTTOM | CENTER_HORIZONTAL value of the
        // activity's default banner gravity.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        send("showTopBanner");
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        send("hideBanner");
        assertEquals(View.GONE, banner.getVisibility());
        // Hiding also stops auto-refresh, and the next show starts it again.
        assertFalse(banner.isAutoRefreshing());
        send("showBottomBanner");
        assertTrue(banner.isAutoRefreshing());
    }

    @Test
    public void bannersOffInConfigBuildsNone() throws Exception {
        serveConfig("ads_on_banner", 0);
        launch();
        startChain();
        send("showBottomBanner");
        assertNull(banner(MaxAdView.class));
    }

    @Test
    public void destroyedBannerIsBuiltAgainOnResume() throws Exception {
        serveConfig();
        launch();
        startChain();
        send("showBottomBanner");
        MaxAdView banner = banner(MaxAdView.class);
        sdk.destroyBanner();
        // A destroyed banner is detached, so the old reference has no parent and the later lookup
        // must search again.
        assertNull(banner.getParent());

        activityController.pause().resume();
        idle();
        assertEquals(View.VISIBLE, banner(MaxAdView.class).getVisibility());
    }

    @Test
    public void otherBannerBuildersLoadTheirViewIntoTheGlViewsParent() throws Exception {
        serveConfig();
        launch();
        startChain();
        send("showTopBanner");
        // The two arrays pair up by index: i = 2 runs createIronSourceBanner and expects an
        // IronSourceBannerLayout.
        Runnable[] builders = {sdk::createAdMobBanner, sdk::createAppLovinBanner, sdk::createIronSourceBanner, sdk::createAmazonBanner};
        Class<?>[] views = {AdView.class, AppLovinAdView.class, IronSourceBannerLayout.class, AdLayout.class};
        for (int i = 0; i < builders.length; i++) {
            sdk.destroyBanner();
            builders[i].run();
            idle();
            // asSubclass turns Class<?> into a View class so that banner() accepts it.
            View banner = banner(views[i].asSubclass(View.class));
            assertEquals(views[i].getSimpleName(), View.VISIBLE, banner.getVisibility());
            // The top gravity from the earlier showTopBanner carries over to every rebuilt banner.
            assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        }
    }

    @Test
    public void hiddenBannerIsNotShownByALateLoad() throws Exception {
        serveConfig();
        launch();
        startChain();
        send("showBottomBanner");
        sdk.destroyBanner();
        sdk.createAdMobBanner();
        send("hideBanner");
        assertEquals(View.GONE, banner(AdView.class).getVisibility());
    }

    /**
     * Returns the first child of the requested type, or null when none is present, which
     * bannersOffInConfigBuildsNone relies on.
     */
    private <T extends View> T banner(Class<T> type) {
        ViewGroup parent = (ViewGroup) activity.getGLSurfaceView().getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (type.isInstance(parent.getChildAt(i))) return type.cast(parent.getChildAt(i));
        }
        return null;
    }
}
