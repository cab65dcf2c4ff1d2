package org.zalrovan.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The README's start command: the config server stand-in, then the app under Robolectric, then the
 * game's first action through the game bridge; the consent form is answered as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        serve(new File("stubs/configserver"));
        launch();
        send("prepareAds");
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog consentForm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Consent form shows: " + shadowOf(consentForm).getMessage() + "; choosing personalized ads");
        consentForm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> toldGame("adNetworksReady") > 0);
        System.out.println("The game was told the ads are ready");
    }
}
