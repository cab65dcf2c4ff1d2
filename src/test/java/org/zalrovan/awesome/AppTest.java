package org.zalrovan.awesome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easyndk.classes.AndroidNDKHelper;

import com.google.ads.consent.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;

import configserver.ConfigServer;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Launches the app as its users do, and plays the game's side of the game bridge. */
public abstract class AppTest {
    protected ActivityController<FirstClassMediaActivity> activityController;
    protected FirstClassMediaActivity activity;
    protected AwesomeSDK sdk;
    private ConfigServer configServer;

    protected FirstClassMediaActivity launch() {
        activityController = Robolectric.buildActivity(FirstClassMediaActivity.class).setup();
        activity = activityController.get();
        sdk = activity.getAwesomeSDK();
        idle();
        return activity;
    }

    /** Serves the stand-in's config for the app's package, with these cfg keys replaced. */
    protected void serveConfig(Object... keysAndValues) throws Exception {
        JSONObject reply = new JSONObject(Files.readString(Path.of("stubs/configserver/com.landatia.santatracker.json")));
        for (int i = 0; i < keysAndValues.length; i += 2) reply.getJSONObject("cfg").put((String) keysAndValues[i], keysAndValues[i + 1]);
        serveReply(reply.toString());
    }

    protected void serveReply(String reply) throws Exception {
        File folder = Files.createTempDirectory("config").toFile();
        Files.writeString(new File(folder, "com.landatia.santatracker.json").toPath(), reply);
        serve(folder);
    }

    protected void serve(File folder) throws Exception {
        configServer = new ConfigServer(folder);
        configServer.useForConfig();
    }

    /** Runs the start-up chain from the game's first action, for a user outside the EEA. */
    protected void startChain() throws Exception {
        ConsentInformation.getInstance(activity).setRequestLocationInEeaOrUnknown(false);
        send("prepareAds");
        waitUntil(() -> toldGame("adNetworksReady") > 0);
    }

    @After
    public void stopConfigServer() {
        if (configServer != null) configServer.stop();
        System.clearProperty(ConfigServer.CONFIG_URL_PROPERTY);
    }

    /** The game sends an action through the game bridge. */
    protected void send(String action, Object... params) throws Exception {
        JSONObject message = new JSONObject().put("action", action);
        for (int i = 0; i < params.length; i += 2) message.put((String) params[i], params[i + 1]);
        AndroidNDKHelper.RecieveCppMessage(new JSONObject()
                .put("calling_method_name", "nativeMethod")
                .put("calling_method_params", message).toString());
        idle();
    }

    /** How many times the game was told this message, or this message with any parameters. */
    protected long toldGame(String message) {
        return ShadowLog.getLogsForTag(AndroidNDKHelper.TAG).stream()
                .filter(log -> log.msg.equals(message) || log.msg.startsWith(message + " ")).count();
    }

    /** How many times an interstitial network was asked to load. */
    protected static long loaded(String network) {
        return logged("networkToLoad: " + network);
    }

    /** How many of the SDK's log lines start with this. */
    protected static long logged(String start) {
        return ShadowLog.getLogs().stream()
                .filter(log -> log.tag.endsWith("AWESOME") && log.msg.startsWith(start)).count();
    }

    /** How many times this event reached analytics. */
    protected static long analyticsEvents(String event) {
        return ShadowLog.getLogsForTag(FirebaseAnalytics.TAG).stream()
                .filter(log -> log.msg.startsWith("event " + event + " ")).count();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(condition, 5);
    }

    protected static void waitUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }
}
