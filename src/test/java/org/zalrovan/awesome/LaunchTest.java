/*
 * Checks that a launch alone, with no config served and no game action, writes device, locale,
 * units, consent and layout values into the game's key store.
 */
package org.zalrovan.awesome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTest {

    @Test
    public void launchStoresDeviceLocaleAndConsentKeys() {
        launch();
        assertEquals(35, Cocos2dxHelper.getIntegerForKey("androidVersion", 0));
        assertEquals("en", Cocos2dxHelper.getStringForKey("languageCode", ""));
        assertEquals("US", Cocos2dxHelper.getStringForKey("countryCode", ""));
        // The default of -1 shows that 0 was actually stored and is not just missing.
        assertEquals(0, Cocos2dxHelper.getIntegerForKey("isMetric", -1));
        assertEquals(1, Cocos2dxHelper.getIntegerForKey("consent_prepared", 0));
        assertEquals(1, Cocos2dxHelper.getIntegerForKey("consent_usa", 0));
        // The app name is URL-encoded into the policy link, so its space becomes %20.
        assertEquals("https://privacy.example/privacy.php?name=Santa%20Tracker",
                Cocos2dxHelper.getStringForKey("consent_policy_url", ""));
        assertTrue(Cocos2dxHelper.getFloatForKey("screen_height", 0) > 0);
        assertTrue(Cocos2dxHelper.getFloatForKey("banner_height", 0) > 0);
    }
}
