/*
 * Connects a Cocos2d-x game activity to ad networks, in-app billing, consent handling, analytics,
 * push notifications and help-desk screens, and passes results to the game through Cocos2dxHelper
 * keys and AndroidNDKHelper messages. The game's "prepareAds" message starts a background fetch of
 * a JSON config into mAppConfig. The UI thread then runs the update check, then checkConsent, then
 * setConsentStatus and prepareAds. prepareAds walks the interstitial queue: each network's
 * callback sets its hasAd flag and calls checkIfCanProceed, which loads the next network or
 * reports readiness to the activity once. Timers call adNetworksReady if consent or ad loading
 * stalls, and the hasAd flags, showAdOnFg, bannerView and pendingBaner are shared by many
 * callbacks.
 */
package org.zalrovan.awesome;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.iap.manager.AmazonIapManager;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.tapjoy.TJPlacement;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.support.Support;
import zendesk.support.guide.HelpCenterActivity;

/**
 * One instance serves as the listener for Facebook interstitials, Unity Ads, the billing
 * processor, OneSignal notification opens and IronSource interstitials, so those callbacks appear
 * as plain methods further down.
 */
public class AwesomeSDK implements InterstitialAdListener, IUnityAdsListener, BillingProcessor.IBillingHandler, OneSignal.NotificationOpenedHandler, InterstitialListener {

    /**
     * Sent as the "sv" query parameter when the config is fetched, and logged at init.
     */
    private int mAwesomeVersion = 29;
    private ConsentForm mConsentForm;

    /**
     * Config lists name networks by position in this enum, because getAdNetworksOrder indexes
     * AdType.values(). For example "1" is AdTypeAppLovinInterstitial and "39" is
     * AdTypeAdMobInterstitial. Inserting or reordering constants changes which network each config
     * number selects.
     */
    enum AdType {
        AdTypeNone,

        AdTypeAppLovinInterstitial,
        AdTypeChartboostInterstitial,
        AdTypeAppNextInterstitial,
        AdTypeAppLiftInterstitial,
        AdTypeChartboostMoreApps,
        AdTypeAppFloodInterstitialFullscreen,
        AdTypeAppFloodInterstitial,
        AdTypeAppFloodMoreAppsPanel,
        AdTypeAppFloodMoreAppsWall,
        AdTypeNativeXInterstitial,
        AdTypeNativeXMoreApps,
        AdTypeTapForTapInterstitial,
        AdTypeTapForTapMoreApps,
        AdTypeAdColonyVideo,
        AdTypeVungleVideo,
        AdTypeUnityAdsVideo,
        AdTypeAppiaInterstitial,
        AdTypeAppiaMoreApps,
        AdTypeCustomAlert,
        AdTypeAppsFireInterstitial,
        AdTypeInMobiInterstitial,
        AdTypeStartAppMoreApps,
        AdTypeStartAppInterstitial,
        AdTypeFlurryInterstitial,
        AdTypeLeadBoltInterstitial,
        AdTypeLeadBoltMoreApps,
        AdTypeTapticaInterstitial,
        AdTypeTapticaVideo,
        AdTypeUpsightInterstitial,
        AdTypeUpsightMoreApps,
        AdTypeAmazonAdsInterstitial,
        AdTypeSuperSonicInterstitial,
        AdTypeAddBuddizInterstitial,
        AdTypeRevMobInterstitial,
        AdTypeFacebookInterstitial,
        AdTypeHeyzapInterstitial,
        AdTypeHeyzapVideo,
        AdTypeCrosspromoInterstitial,
        AdTypeAdMobInterstitial,
        AdTypeAppLovinBanner,
        AdTypeFacebookBanner,
        AdTypeAdMobBanner,
        AdTypeTapJoyInterstitial,
        AdTypeIronSourceInterstitial,
        AdTypeIronSourceBanner,
        AdTypeAmazonAdsBanner,
        AdTypeAdMobRewarded,
        AdTypeAppLovinInterstitialMax,
        AdTypeAppLovinBannerMax,

        AdTypeLast;

        public static final String Null = "";
    }

    /**
     * Set to true when interstitial loading first finishes, or right away for no-ads users.
     * prepareAds returns early once it is true, and checkIfCanProceed uses it so its own readiness
     * report runs a single time.
     */
    private boolean awesomeAlreadyInitialized = false;
    /**
     * Compared against the screen diagonal in inches that setDeviceParams computes.
     */
    private final int MIN_TABLET_SIZE = 8; // inches
    /**
     * Counts consecutive failed MAX interstitial loads to size the retry delay, and is reset to 0
     * on a successful load.
     */
    private int MaxRetryAttempt = 0;

    private com.facebook.ads.InterstitialAd FBInterstitialAd;
    private InterstitialAd ADInterstitialAd;
    private AppLovinInterstitialAdDialog ALadDialog;
    private TJPlacement mTapJoyPlacement;

    // Amazon Ads
    private com.amazon.device.ads.InterstitialAd mAmazonInterstitial;
    private AmazonIapManager mAmazonIapManager;

    private String mPackageName, mVersionName;
    private int mVersionCode;

    /**
     * Filled from the comma-separated "sku_consumables" meta-data. An empty value yields a single
     * empty string, and price lookups skip it.
     */
    private ArrayList<String> mConsumablesSku;
    /**
     * The remove-ads product id. When it is empty, init creates no billing manager.
     */
    private String mSku;
    private boolean isNoAdsVersion = false;
    private boolean isOtherPremium = false;
    /**
     * Created only for the Google Play store, and only when mSku is non-empty.
     */
    BillingProcessor bp;

    private boolean mIsTablet;

    // SDK params
    private boolean FBhasAd;
    private boolean ALhasAd;
    private boolean ALhasAdMAX;
    private boolean ADhasAd;
    private boolean UNhasAd;
    private boolean IRhasAd; // IronSource
    private boolean TJhasAd; // TapJoy
    private boolean AMhasAd; // Amazon
    /**
     * Set on pause and after an interstitial closes, and cleared when an interstitial is
     * displayed. onResume shows a launch interstitial while it is true.
     */
    private boolean showAdOnFg;
    /**
     * Seconds since the epoch, written by saveNewTime. It starts at 0, so the first interval check
     * always passes.
     */
    private long lastShownTime;
    private boolean isShowingAd;
    private Map<String, Object> mAppConfig;
    /**
     * Queues consumed from the front with remove(0). An empty queue is refilled from the config by
     * the load methods.
     */
    private ArrayList<AdType> adNetworksOrder;
    private ArrayList<AdType> bannersOrder;

    /**
     * Result of the legacy consent flow. It drives setConsentStatus when no new-style consent
     * exists, and drives the AdMob non-personalized flag.
     */
    private ConsentStatus mConsentStatus = ConsentStatus.UNKNOWN;
    public boolean mIsUserFromEU = false;
    private boolean mPurchaseFromConsent = false;
    public boolean mIsForAmazon = false;
    public int mAndroidVersion = 0;
    /**
     * 30-second fallback that reports readiness if interstitial loading never finishes. It is
     * cancelled when loading completes.
     */
    private Timer mAutoStartTimer;
    /**
     * Becomes true after the first non-launch request is refused while "ads_on_launch" is 0. Later
     * non-launch requests then pass that check.
     */
    private boolean mAdOnLaunchBlocked = false;
    /**
     * Switched by the game's "canShowAds" and "cannotShowAds" messages, and checked before showing
     * any banner or interstitial.
     */
    private boolean canShowAds;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;
    private float topOffset = 0;
    private float bottomOffset = 0;
    private boolean hasNotch = false;
    /**
     * 15-second fallback for the consent lookup or consent form. The consent callbacks cancel it,
     * and it nulls itself when it fires.
     */
    private Timer mSkipConsent;
    private boolean mIronSourceInited = false;
    /**
     * Replaced in init by the activity's preferred banner gravity, and applied to the MAX banner
     * view.
     */
    private int mDefaultGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    /**
     * Picked by position from the config's "inter_mode" and "banner_mode" integers. IterateRandom
     * shuffles the queue each time it is built. Fallback clears the queue after a close or banner
     * reset, so loading restarts from the first configured network. Iterate keeps going where the
     * queue left off.
     */
    enum AdMode {
        AdModeNone,
        AdModeIterate,
        AdModeIterateRandom,
        AdModeFallback
    }
    private AdMode mInterstitialMode, mBannerMode;

    private MaxInterstitialAd currentALMaxAd;
    private FirstClassMediaActivity appActivity;
    private boolean ALuseAlt;
    private AppLovinAd currentALAd;
    private AppLovinSdk appLovinSdk;
    private ViewGroup bannerView = null;
    private AdType currentBanner;
    /**
     * Requested banner gravity, or -1 while hidden. The checks for > 0 work because Gravity.TOP
     * and Gravity.BOTTOM are positive.
     */
    private int pendingBaner = -1;
    /**
     * Seconds since the epoch of the last banner no-fill. loadBanners waits 60 seconds after it
     * before trying again.
     */
    private long lastBannersFailedLoadTime;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Recursively turns a JSON object into plain maps and lists, so callers can read config values
     * with casts such as (Integer) and (ArrayList<String>). Nested objects become maps and arrays
     * become lists. Other values are stored as org.json returns them.
     */
    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * List counterpart of toMap. Each element is converted recursively, and the array order is
     * kept.
     */
    public static List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if(value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }

            else if(value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    // ==============================================
    // SDK specific calls
    // ==============================================
    public void checkForNewAppUpdate() {
        // The cast unboxes an Integer, so a missing or non-integer "required_build" throws here.
        int build = (int)mAppConfig.get("required_build");
        CrashlyticsLog(Log.INFO, "AWESOME", "App build " + build + " required, user has " + mVersionCode);
        // A version code of 0 skips the prompt. For example, required 42 with an installed 40
        // shows the dialog, and 40 with 42 goes straight to consent.
        if (mVersionCode != 0 && build > mVersionCode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxActivity.getContext());
            builder.setTitle("App update available!");
            builder.setMessage("For the best experience, always install the latest app version.");
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            builder.setCancelable(true);

            builder.setPositiveButton(
                "Install now",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        CrashlyticsLog(Log.INFO, "AWESOME", "App update dialog - user clicked install");
                        goToApp(appActivity.getPackageName());
                    }
                });

            AlertDialog alertDialog = builder.create();
            // Both the install button and a cancel dismiss the dialog, so this listener is the
            // single point where startup continues to the consent step.
            alertDialog.setOnDismissListener(dialog -> {
                CrashlyticsLog(Log.INFO, "AWESOME", "App update dialog - dismissed");
                checkConsent();
            });
            CrashlyticsLog(Log.INFO, "AWESOME", "App update dialog - showing");
            alertDialog.show();
        } else {
            checkConsent();
        }
    }

    /**
     * Posts to the UI thread because it is called from Timer threads and from the config AsyncTask
     * as well as from SDK callbacks.
     */
    public void adNetworksReady () {
        CrashlyticsLog(Log.INFO, "AWESOME", "adNetworksReady");

        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appActivity.adNetworksReady();
            }
        });
    }

    /**
     * Must run before the config fetch. FirebaseApp is initialized first because CrashlyticsLog
     * uses Crashlytics. appActivity is assigned before zendeskInit and getMetaData, which both
     * read it. mIsForAmazon is read here, so it has to be set before this call.
     */
    public void init(FirstClassMediaActivity activity, String packageName, String versionName, int versionCode) {
        FirebaseApp.initializeApp(activity);

        mAndroidVersion = Build.VERSION.SDK_INT;

        Cocos2dxHelper.setIntegerForKey("androidVersion", mAndroidVersion);
        Cocos2dxHelper.setStringForKey("languageCode", Locale.getDefault().getLanguage());
        Cocos2dxHelper.setStringForKey("countryCode", Locale.getDefault().getCountry());
        // Stores 1 for every country code except "US", including an empty one.
        Cocos2dxHelper.setIntegerForKey("isMetric", !Locale.getDefault().getCountry().equals("US") ? 1 : 0);

        CrashlyticsLog(Log.INFO, "AWESOME", "Init SDK version " + mAwesomeVersion + " on Android " + mAndroidVersion);

        appActivity = activity;
        mDefaultGravity = activity.getDefaultBannersGravity();

        // Init Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        // OneSignal Initialization
        OneSignal.setRequiresUserPrivacyConsent(true); // we will provide user consent first, then init OSN

        // Runs before OneSignal init, and its meta-data lookups need appActivity, which is already
        // set.
        zendeskInit();

        OneSignal.startInit(activity)
                .setNotificationOpenedHandler(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Clears notifications left over from a previous session.
        OneSignal.clearOneSignalNotifications();

        mSku = getMetaData("sku_no_ads");
        // For example, "coins_small,coins_big" becomes two ids, and an empty value becomes one
        // empty string.
        mConsumablesSku = new ArrayList<>(Arrays.asList(getMetaData("sku_consumables").split(",")));

        // Picks the billing backend from the store flag. With an empty remove-ads SKU neither
        // backend is created, so later purchases are skipped because the managers are null.
        if (!mIsForAmazon) {
            if (!mSku.equals("")) {
                // in-app billing
                bp = new BillingProcessor(activity, getMetaData("com.google.app.key"), this);
            }
        } else {
            // Amazon IAP
            if (!mSku.equals("")) {
                mAmazonIapManager = new AmazonIapManager(appActivity.getBaseContext(), this, mSku);
            }
        }

        // make sure AsyncTask is loaded
        try {
            // Forces the AsyncTask class to load and initialize on this thread before
            // RetrieveLoadConfigTask uses it. Any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {
        }

        // Stored for the config URL parameters and for the required-build comparison in
        // checkForNewAppUpdate.
        mPackageName = packageName;
        mVersionName = versionName;
        mVersionCode = versionCode;
    }

    /**
     * Classifies the device as phone or tablet and publishes screen and banner sizes to the game.
     * For example, 1080x1920 at 420 dpi gives about 2.57 x 4.57 inches and a diagonal near 5.2, so
     * the device is a phone.
     */
    public void setDeviceParams(boolean isCalledFromGLSurfaceViewSetup) {
        // Find out if we are running on tablet
        DisplayMetrics metrics = new DisplayMetrics();
        appActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Dividing an int pixel count by a float dpi gives fractional inches.
        float yInches = metrics.heightPixels / metrics.ydpi;
        float xInches = metrics.widthPixels / metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches * xInches + yInches * yInches);
        mIsTablet = (diagonalInches >= MIN_TABLET_SIZE);

        Display display = appActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // When called from GL surface setup, a phone with a squarish screen is also treated as a
        // tablet. For example, 1536x2048 gives a ratio of 1.33, which is at most 1.45, so it
        // counts as a tablet. 1080x1920 gives 1.78, so it stays a phone.
        if (!mIsTablet && isCalledFromGLSurfaceViewSetup) {
            float screenRatio = 0;

            if (size.x > size.y) {
                screenRatio = (float) size.x / size.y;
            } else {
                screenRatio = (float) size.y / size.x;
            }
            if (screenRatio <= 1.45) {
                mIsTablet = true;
            }
        }
        Cocos2dxHelper.setBoolForKey("is_tablet", mIsTablet);
        // Notch handling is fixed at none: the offsets are zeroed and these values are written to
        // the game on every call.
        topOffset = 0;
        bottomOffset = 0;
        hasNotch = false;
        Cocos2dxHelper.setBoolForKey("has_notch", false);
        Cocos2dxHelper.setFloatForKey("offset_top", topOffset);
        Cocos2dxHelper.setFloatForKey("offset_bottom", bottomOffset);
        Cocos2dxHelper.setFloatForKey("screen_height", size.y);
        
        
        // Uses the same adaptive MAX banner height that createAppLovinBannerMax uses, converted to
        // pixels, so the game can reserve matching space.
        int bannerHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(appActivity).getHeight();
        int bannerHeightPx = AppLovinSdkUtils.dpToPx(appActivity, bannerHeightDp);

        Cocos2dxHelper.setFloatForKey("banner_height", bannerHeightPx);

        CrashlyticsLog(Log.INFO, "AWESOME", (mIsTablet?"Tablet":"Phone") + " with notch: " + hasNotch + ", topOffset: " + topOffset + ", bottomOffset: " + bottomOffset + ", banner height: " + bannerHeightPx + ", screen size: " + size.x + "x" + size.y + ", screen diagonal: " + diagonalInches + "\"");
    }

    /**
     * An empty origin is ignored, so a push notification without an "origin" field does not
     * overwrite the stored one.
     */
    public void setUserOrigin(String origin) {
        if (!origin.equals("")) {
            Cocos2dxHelper.setStringForKey("origin", origin);
            mFirebaseAnalytics.setUserProperty("origin", origin);
        }
    }

    /**
     * Forwards activity results to the Google billing processor so it can finish a purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return bp.handleActivityResult(requestCode, resultCode, data);
    }

    public boolean isKindleFire() {
        return mIsForAmazon;
    }

    /**
     * Tries the store app's URI scheme first. If no activity handles it, the web page for the same
     * id is opened instead. The Amazon or Google pair is chosen by isKindleFire.
     */
    public void goToApp(String appId) {
        String link = "market://details?id=";
        String webLink = "https://play.google.com/store/apps/details?id=";
        if (isKindleFire()) {
            link = "amzn://apps/android?p=";
            webLink = "http://www.amazon.com/gp/mas/dl/android?p=";
        }
        try {
            appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link + appId)));
        } catch (ActivityNotFoundException anfe) {
            appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink + appId)));
        }
    }

    public boolean isNoAdsVersion() {
        return isNoAdsVersion;
    }

    /**
     * Reads a string from the manifest meta-data. Five store-specific keys get a suffix, for
     * example "ad_more" becomes "ad_more_googleplay" or "ad_more_amazon". A missing package,
     * missing bundle or missing key all yield "", so callers compare against "".
     */
    public String getMetaData(String name) {
        String value = "";
        try {
            ApplicationInfo app = appActivity.getPackageManager().getApplicationInfo(appActivity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = app.metaData;
            if (name.equals("ad_fb_id") || name.equals("ad_admob_id") || name.equals("ad_am_id") || name.equals("ad_premium") || name.equals("ad_more")) {
                if (isKindleFire()) {
                    name += "_amazon";
                } else {
                    name += "_googleplay";
                }
            }
            value = metaData.getString(name);
            CrashlyticsLog(Log.INFO, "AWESOME", "Retrieved value " + value + " for key " + name);
        } catch (PackageManager.NameNotFoundException e) {
            CrashlyticsLog(Log.ERROR, "AWESOME", "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            CrashlyticsLog(Log.ERROR, "AWESOME", "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return value != null ? value : "";
    }

    /**
     * Pauses the activity while the blocking dialog is shown, and resumes it when the user taps
     * OK.
     */
    public void showAuthentificationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Cocos2dxActivity.getContext());
        builder.setMessage("Authentication is required. You need to sign into your Google Account");
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which) {
                        dialog.cancel();
                        appActivity.onResume();
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        appActivity.onPause();
    }

    /**
     * Publishes consent inputs for the game's own consent screen. The EU-area test uses the device
     * locale's country, not the network location. "consent_ios14" is always 0 on this platform.
     */
    public void prepareConsent(boolean showAgeConsent) {
        final String[] EU_COUNTRIES = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "GB",
                "GF", "GP", "MQ", "ME", "YT", "RE", "MF", "GI", "AX", "PM", "GL", "BL", "SX", "AW", "CW", "WF", "PF", "NC", "TF", "AI", "BM", "IO", "VG", "KY", "FK", "MS", "PN", "SH", "GS", "TC",
                "AD", "LI", "MC", "SM", "VA", "JE", "GG", "GI", "CH"};
        
        String currentCountry = Locale.getDefault().getCountry();
        mIsUserFromEU = ArrayUtils.contains(EU_COUNTRIES, currentCountry);
        int isUSA = (currentCountry.equals("US")) ? 1 : 0;

        CrashlyticsLog(Log.INFO, "AWESOME", "prepareConsent called -- mIsUserFromEU: " + mIsUserFromEU);

        Cocos2dxHelper.setIntegerForKey("consent_eu", mIsUserFromEU ? 1 : 0);
        Cocos2dxHelper.setIntegerForKey("consent_usa", isUSA);
        Cocos2dxHelper.setStringForKey("consent_country", currentCountry);
        Cocos2dxHelper.setIntegerForKey("consent_askage", showAgeConsent ? 1 : 0);
        Cocos2dxHelper.setIntegerForKey("consent_ios14", 0);
        Cocos2dxHelper.setIntegerForKey("consent_prepared", 1);

        URL privacyUrl = null;
        try {
            // The app name is URL-encoded so that spaces and symbols in the label form a valid
            // query value.
            privacyUrl = new URL("https://privacy.example/privacy.php?name=" + Uri.encode(getApplicationName(appActivity)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        Cocos2dxHelper.setStringForKey("consent_policy_url", privacyUrl.toString());
    }

    /**
     * Uses the game's stored consent when "consent_given" is above 0. Otherwise it runs the legacy
     * consent SDK lookup, guarded by a 15-second timer that reports readiness if neither callback
     * arrives.
     */
    public void checkConsent() {
        int consentVersion = Cocos2dxHelper.getIntegerForKey("consent_given", 0);
        if (consentVersion > 0) {
            CrashlyticsLog(Log.INFO, "AWESOME", "New Consent Given, proceeding");

            setConsentStatus();
            prepareAds();

            return;
        }

        CrashlyticsLog(Log.WARN, "AWESOME", "No consent given, must show Legacy consent screen");

        // old methods
        String[] publisherIds = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(appActivity);
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                if (mSkipConsent != null) {
                    mSkipConsent.cancel();
                }
                mConsentStatus = consentStatus;
            
                // Replaces the locale-based EU guess from prepareConsent with the consent SDK's
                // EEA-or-unknown answer.
                mIsUserFromEU = ConsentInformation.getInstance(appActivity).isRequestLocationInEeaOrUnknown();
                Cocos2dxHelper.setIntegerForKey("needToShowConsent", mIsUserFromEU ? 1 : 0);
                // The legacy form appears only for EEA or unknown locations with no prior choice,
                // and not for users who removed ads.
                if (mIsUserFromEU && consentStatus == ConsentStatus.UNKNOWN && !isNoAdsVersion) {
                    showConsent();
                } else {
                    // Users outside the EEA are recorded as personalized, which later grants ads
                    // and analytics consent in setConsentStatus.
                    if (!mIsUserFromEU) { // No consent for users outside EU
                        mConsentStatus = ConsentStatus.PERSONALIZED;
                    }
                    setConsentStatus();
                    prepareAds();
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
                if (mSkipConsent != null) {
                    mSkipConsent.cancel();
                }
                CrashlyticsLog(Log.INFO, "AWESOME", "User consent info wasn't updated: " + errorDescription);

                // On a failed lookup, only readiness is reported. prepareAds is not started from
                // this path.
                adNetworksReady();
            }
        });
        // Scheduled after the request starts. The timer nulls the field when it fires, so
        // callbacks arriving later skip the cancel.
        mSkipConsent = new Timer();
        mSkipConsent.schedule(new TimerTask() {
            @Override
            public void run() {
                CrashlyticsLog(Log.WARN, "AWESOME", "Consent form loading timeout - proceeding anyway");
                mSkipConsent = null;

                adNetworksReady();
            }
        }, 15 * 1000);
    }

    /**
     * Loads and shows the legacy consent form, with the same 15-second fallback timer as
     * checkConsent. Every form outcome except load failure ends in prepareAds.
     */
    public void showConsent() {
        CrashlyticsLog(Log.INFO, "AWESOME", "showConsent");
        // old methods
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/privacy.php?name=" + Uri.encode(getApplicationName(appActivity)));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        ConsentFormListener formListener = new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // Consent form loaded successfully.
                if (mSkipConsent != null) {
                    mSkipConsent.cancel();
                }
                // The form is shown only while the activity is alive, which avoids showing a
                // dialog on a finishing window.
                if (appActivity != null && !appActivity.isFinishing()) {
                    mConsentForm.show();
                }
            }

            @Override
            public void onConsentFormOpened() {
                // Consent form was displayed.
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Consent form was closed.
                mConsentStatus = consentStatus;
                // Choosing ad-free starts the remove-ads purchase and skips setConsentStatus. The
                // flag lets onBillingError rerun checkConsent if that purchase fails. prepareAds
                // still runs next, with consent SDKs left at their previous settings.
                if (userPrefersAdFree) {
                    mPurchaseFromConsent = true;
                    removeAds();
                } else {
                    setConsentStatus();
                }

                prepareAds();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                // Consent form error.
                if (mSkipConsent != null) {
                    mSkipConsent.cancel();
                }
                CrashlyticsLog(Log.WARN, "AWESOME", "User consent wasn't shown: " + errorDescription);

                // A form error is treated as non-personalized consent, so ads load with the
                // restricted settings.
                mConsentStatus = ConsentStatus.NON_PERSONALIZED;
                setConsentStatus();

                prepareAds();
            }
        };

        // The ad-free option is left out when the manifest sets "yes" for this key, or when ads
        // are already removed.
        if (getMetaData("hide_remove_ads_from_consent").equals("yes") || isNoAdsVersion) {
            mConsentForm = new ConsentForm.Builder(appActivity, privacyUrl)
                .withListener(formListener)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
        } else {
            mConsentForm = new ConsentForm.Builder(appActivity, privacyUrl)
                .withListener(formListener)
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        }

        mConsentForm.load();

        mSkipConsent = new Timer();
        mSkipConsent.schedule(new TimerTask() {
            @Override
            public void run() {
                CrashlyticsLog(Log.WARN, "AWESOME", "Consent form loading timeout - proceeding anyway");
                mSkipConsent = null;

                adNetworksReady();
            }
        }, 15 * 1000);
    }

    /**
     * Pushes the consent decision to AppLovin, Facebook, Firebase and OneSignal. With
     * "consent_given" at 0, the legacy status decides: only PERSONALIZED grants both ads and
     * analytics, and do-not-sell is off. Otherwise three 0/1 keys written by the game are read.
     * The age restriction key is read in both cases.
     */
    public void setConsentStatus() {
        int consentVersion = Cocos2dxHelper.getIntegerForKey("consent_given", 0);

        boolean consentForAdsGranted = false, consentForAnalyticsGranted = false, ageRestrictedUser = false, doNotSell = false;

        ageRestrictedUser = (Cocos2dxHelper.getIntegerForKey("consent_agerestricted", 0) == 1);

        if (consentVersion == 0) {
            // LEGACY
            consentForAdsGranted = (mConsentStatus == ConsentStatus.PERSONALIZED);
            consentForAnalyticsGranted = consentForAdsGranted; // we can't track it...
            doNotSell = false;
        } else {
            // NEW
            consentForAdsGranted = (Cocos2dxHelper.getIntegerForKey("consent_ads", 0) == 1);
            consentForAnalyticsGranted = (Cocos2dxHelper.getIntegerForKey("consent_analytics", 0) == 1);
            doNotSell = (Cocos2dxHelper.getIntegerForKey("consent_donotsell", 0) == 1);
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "Consent version: " + consentVersion + " - ads: " + consentForAdsGranted + " - analytics: " + consentForAnalyticsGranted + " - do not sell: " + doNotSell);

        AppLovinPrivacySettings.setHasUserConsent(consentForAdsGranted, appActivity);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(ageRestrictedUser, appActivity);
        AppLovinPrivacySettings.setDoNotSell(doNotSell, appActivity);

        FacebookSdk.setAutoLogAppEventsEnabled(consentForAnalyticsGranted);
        FacebookSdk.setAdvertiserIDCollectionEnabled(consentForAdsGranted);
        FacebookSdk.setLimitEventAndDataUsage(appActivity, !consentForAdsGranted);

        // Set only when do-not-sell is on. This method never clears the processing options.
        if (doNotSell) {
            // Limited Data Use
            String[] options={"LDU"};
            AdSettings.setDataProcessingOptions(options);
        }

        // Collection is only switched on here, never off. A later call with analytics denied
        // leaves earlier collection settings in place.
        if (consentForAnalyticsGranted) {
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        }
        // Provides the consent that init's setRequiresUserPrivacyConsent(true) waits for before
        // OneSignal works.
        OneSignal.provideUserConsent(consentForAnalyticsGranted);
        OneSignal.setLocationShared(consentForAnalyticsGranted);
    }

    /**
     * Runs once per process, after a non-empty config exists. It builds both network queues, reads
     * the modes, starts the 30-second readiness fallback, clears all availability flags, then
     * either reports readiness at once for no-ads users or starts interstitial loading.
     */
    public void prepareAds() {
        if (awesomeAlreadyInitialized) return;
        if (mAppConfig == null) return;
        if (mAppConfig.isEmpty()) return;
        
        adNetworksOrder = getAdNetworksOrder("inter_ad_formats");
        bannersOrder = getAdNetworksOrder("banner_ad_formats");
        
        // The config integer indexes AdMode.values(), so 0 is None, 1 Iterate, 2 IterateRandom and
        // 3 Fallback.
        mInterstitialMode = AdMode.values()[((Integer)mAppConfig.get("inter_mode")).intValue()];
        mBannerMode = AdMode.values()[((Integer)mAppConfig.get("banner_mode")).intValue()];

        CrashlyticsLog(Log.INFO, "AWESOME", "Interstitial Mode: " + mInterstitialMode);
        CrashlyticsLog(Log.INFO, "AWESOME", "Banner Mode: " + mBannerMode);

        // autostart timer: if it takes more than 30 seconds to load, autostart the game
        mAutoStartTimer = new Timer();
        mAutoStartTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                CrashlyticsLog(Log.INFO, "AWESOME", "Ad loading timeout - proceeding anyway");
                mAutoStartTimer = null;

                adNetworksReady();
            }
        }, 30 * 1000);
        
        FBhasAd = false;
        ALhasAd = false;
        ADhasAd = false;
        UNhasAd = false;
        IRhasAd = false;
        TJhasAd = false;
        AMhasAd = false;
        isShowingAd = false;
        awesomeAlreadyInitialized = false;
        canShowAds = true;
        showAdOnFg = false;
        ALuseAlt = false;
        
        // No-ads users get no interstitial loading. Readiness is still reported so the game can
        // start.
        if (isNoAdsVersion) {
            CrashlyticsLog(Log.INFO, "AWESOME", "User purchased full version, no ads will be loaded");
            awesomeAlreadyInitialized = true;

            if (mAutoStartTimer != null) {
                mAutoStartTimer.cancel();
            }

            adNetworksReady();
        } else {
            loadInterstitials();
        }
    }

    /**
     * Called after the AppLovin SDK initializes. It does nothing when banners are off in config,
     * when no banner networks are listed, or when a MAX banner is already in use.
     */
    public void initBanners() {
        if (((Integer)mAppConfig.get("ads_on_banner")).intValue() == 0) return;
        if (bannersOrder.isEmpty()) return;

        // the MAX banner is kept once created
        if (currentBanner == AdType.AdTypeAppLovinBannerMax) {
            CrashlyticsLog(Log.INFO, "AWESOME", "initBanners: NOT initing, already inited");
            return;
        }

        CrashlyticsLog(Log.INFO, "AWESOME", "initBanners");

        resetBanners();
    }

    /**
     * Called on resume and after a banner is clicked or expanded. It leaves a MAX banner in place.
     * Otherwise it clears the current type, refills the queue (always after a clear in Fallback
     * mode) and loads again.
     */
    public void resetBanners() {
        if (((Integer)mAppConfig.get("ads_on_banner")).intValue() == 0) return;

        // the MAX banner is kept once created
        if (currentBanner == AdType.AdTypeAppLovinBannerMax) {
            CrashlyticsLog(Log.INFO, "AWESOME", "resetBanners: NOT resetting");
            return;
        }
        
        CrashlyticsLog(Log.INFO, "AWESOME", "resetBanners: resetting");

        currentBanner = AdType.AdTypeNone;
        
        if (mBannerMode == AdMode.AdModeFallback) {
            bannersOrder.clear();
        }
        if (bannersOrder.isEmpty()) {
            bannersOrder = getAdNetworksOrder("banner_ad_formats");
        }
        loadBanners();
    }

    /**
     * Tries the next banner network on the UI thread. For example, a no-fill at t=1000 followed by
     * a call at t=1030 gives 30 seconds, which is under 60, so the call returns. Initially the
     * stored time is 0, so the first try passes.
     */
    public void loadBanners() {
        long sinceLastLoad = (System.currentTimeMillis()/1000) - lastBannersFailedLoadTime;
        if (sinceLastLoad < 60) { // prevent banners loading too often if last load failed
            CrashlyticsLog(Log.INFO, "AWESOME", sinceLastLoad + " sec since last banners load try - 60 sec min.");
            return;
        }

        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isNoAdsVersion) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "User purchased full version, no banners should be shown");
                } else if (((Integer)mAppConfig.get("ads_on_banner")).intValue() == 0) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "Banners are disabled in manifest");
                } else if (bannersOrder.isEmpty()) {
                    // When the queue runs out, the no-fill time is recorded, which starts the
                    // 60-second wait, and any current banner view is removed.
                    CrashlyticsLog(Log.WARN, "AWESOME", "No Banner Ads available");
                    logEvent("sdk_banners_no_fill");
                    lastBannersFailedLoadTime = System.currentTimeMillis() / 1000;
                    destroyBanner();
                } else {
                    // Records which type was taken. showBanner then restarts an existing MAX view
                    // or creates one, using the remembered position.
                    currentBanner = bannersOrder.remove(0);
                    CrashlyticsLog(Log.INFO, "AWESOME", "Load " + currentBanner + " banner");

                    showBanner(pendingBaner);
                }
            }
        });
    }
    
    /**
     * Detaches the banner from the GL view's parent. Facebook and IronSource views are also
     * destroyed, and other types are only detached. Afterwards no banner is current.
     */
    public void destroyBanner() {
        if (bannerView == null) return;

        CrashlyticsLog(Log.INFO, "AWESOME", "Destroying current banner");
        ViewGroup parent = (ViewGroup) ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView().getParent();
        parent.removeView(bannerView);
        if (bannerView instanceof AdView) {
            ((AdView)bannerView).destroy();
        } else if (bannerView instanceof IronSourceBannerLayout) {
            IronSource.destroyBanner((IronSourceBannerLayout)bannerView);
        }
        
        currentBanner = AdType.AdTypeNone;
        bannerView = null;
    }
    
    /**
     * Stops MAX refresh while hidden. Setting the position to -1 stops the load callbacks from
     * showing the banner again.
     */
    public void hideBanner() {
        CrashlyticsLog(Log.INFO, "AWESOME", "hide banner");
        
        if (bannerView != null) {
           bannerView.setVisibility(View.GONE);
       }
       if (bannerView instanceof MaxAdView) {
            CrashlyticsLog(Log.INFO, "AWESOME", "MAX Banner stopAutoRefresh");
           ((MaxAdView)bannerView).stopAutoRefresh();
       }
        
        pendingBaner = -1;
    }

    /**
     * Records the position even when ads are removed or paused, so a later load callback or
     * showBanner call can use it.
     */
    public void showBanner(int position) {
        // Without a config (not fetched yet, or the fetch failed) only the position is stored.
        if (mAppConfig != null && ((Integer)mAppConfig.get("ads_on_banner")).intValue() == 0) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Banner disabled in config");
            return;
        }

        pendingBaner = position;
        if (isNoAdsVersion()) return;
        if (!canShowAds) return;
        
        // With an existing view and a real gravity, the view is made visible and repositioned
        // through the FrameLayout gravity argument. A position of -1 leaves the view as it is.
        if (bannerView != null && pendingBaner > 0) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Banner exists move position to: " + position);
           bannerView.setVisibility(View.VISIBLE);
           bannerView.setLayoutParams(new FrameLayout.LayoutParams(
                      FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, position));
       }
       // Any non-MAX state falls through to MAX creation, which itself returns early if the SDK is
       // not ready or no ad unit id is configured.
       if (bannerView instanceof MaxAdView) {
            CrashlyticsLog(Log.INFO, "AWESOME", "MAX Banner startAutoRefresh");
           ((MaxAdView)bannerView).startAutoRefresh();
       } else {
           createAppLovinBannerMax();
       }
    }
    
    /**
     * One-time Amazon setup. The activity's debug flag turns on both logging and test ads.
     */
    void initAmazonAds() {
        if (mAmazonAdsInited) return;
        mAmazonAdsInited = true;

        AdRegistration.enableLogging(appActivity.mIsDebug);
        AdRegistration.enableTesting(appActivity.mIsDebug);
        AdRegistration.setAppKey(mAppConfig.get("amazon_id").toString());
    }
    
    private boolean mAmazonAdsInited = false;
    /**
     * Adds an Amazon banner under the GL view's parent and starts loading it. The view is stored
     * in bannerView right away, before it loads.
     */
    public void createAmazonBanner() {
        initAmazonAds();

        AdLayout amazonBannerView = new AdLayout(appActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                                                               LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        ViewGroup parent = (ViewGroup) appActivity.getGLSurfaceView().getParent();
        parent.addView(amazonBannerView, layoutParams);
        
        AdTargetingOptions adOptions = new AdTargetingOptions();
        amazonBannerView.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                Log.d("AWESOME", "Amazon banner loaded");
                // A load is shown only if the game asked for a banner, which keeps a hidden banner
                // hidden.
                if (pendingBaner > 0) {
                    showBanner(pendingBaner);
                }
            }
            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                Log.e("AWESOME", "amazon banner not loaded, error: " + adError.getMessage());
                // A failure moves on to the next banner network in the queue.
                loadBanners();
            }
            @Override
            public void onAdExpanded(Ad ad) {
                Log.d("AWESOME", "amazon banner opened");
                resetBanners();
            }
            
            @Override
            public void onAdCollapsed(Ad ad) {
            }
            
            @Override
            public void onAdDismissed(Ad ad) {
            }
        });
        
        amazonBannerView.loadAd(adOptions);
        
        bannerView = amazonBannerView;
    }
    
    /**
     * One-time IronSource setup, shared by the banner and interstitial paths.
     */
    void initIronSource() {
        if (mIronSourceInited) return;
        mIronSourceInited = true;
        
        IronSource.init(appActivity, mAppConfig.get("ironsrc_app_key").toString());
    }

    /**
     * Creates and attaches a smart-size IronSource banner. The listener's load result either shows
     * it at the pending position or moves to the next banner network, and a click resets banners.
     */
    public void createIronSourceBanner() {
        initIronSource();
        
        IronSourceBannerLayout banner = IronSource.createBanner(appActivity, ISBannerSize.SMART);
           FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ViewGroup parent = (ViewGroup) appActivity.getGLSurfaceView().getParent();
        parent.addView(banner, layoutParams);
        
        bannerView = banner;
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onBannerAdLoaded() {
                Log.d("AWESOME", "ironSource banner loaded");
                if (pendingBaner > 0) {
                    showBanner(pendingBaner);
                }
            }
            
            @Override
            public void onBannerAdLoadFailed(IronSourceError error) {
                Log.e("AWESOME", "ironSource banner not loaded, error: " + error);
                loadBanners();
            }
            
            @Override
            public void onBannerAdClicked() {
                // Called after a banner has been clicked.
                Log.d("AWESOME", "ironSource banner opened");
                resetBanners();
            }
            
            @Override
            public void onBannerAdScreenPresented() {
            }
            
            @Override
            public void onBannerAdScreenDismissed() {
            }
            
            @Override
            public void onBannerAdLeftApplication() {
            }
        });
        
        IronSource.loadBanner(banner);
    }
    
    
    /**
     * Adds a smart AdMob banner that stays hidden until showBanner makes it visible. The request
     * carries the consent-based non-personalized flag from getGADMobRequest.
     */
    public void createAdMobBanner() {
        com.google.android.gms.ads.AdView adMobAdView = new com.google.android.gms.ads.AdView(appActivity);
        
        adMobAdView.setAdSize(AdSize.SMART_BANNER);
        adMobAdView.setAdUnitId(mAppConfig.get("admob_banner_id").toString());
        
        ViewGroup parent = (ViewGroup) ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView().getParent();
        parent.addView(adMobAdView);

        bannerView = adMobAdView;
        adMobAdView.loadAd(getGADMobRequest());
        adMobAdView.setVisibility(View.GONE);
        adMobAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("AWESOME", "adMob banner loaded");
                if (pendingBaner > 0) {
                    showBanner(pendingBaner);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.e("AWESOME", "adMob banner not loaded, error: " + errorCode);
                loadBanners();
            }

            @Override
            public void onAdOpened() {
                Log.d("AWESOME", "adMob banner opened");
                resetBanners();
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("AWESOME", "adMob banner onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d("AWESOME", "adMob banner onAdClosed");
            }
        });
    }

    public void createFacebookBanner() {
    }
    
    /**
     * Adds an AppLovin banner sized as the tall format on tablets and the standard format on
     * phones. dpToPx converts that height so the layout matches the screen density.
     */
    public void createAppLovinBanner() {
        AppLovinSdk.getInstance(appActivity);
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, appActivity);

        ViewGroup parent = (ViewGroup) ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView().getParent();
        int bannerHeight = AppLovinAdSize.BANNER.getHeight();
        if (mIsTablet) {
            bannerHeight = AppLovinAdSize.LEADER.getHeight();
        }
        bannerHeight = AppLovinSdkUtils.dpToPx(appActivity, bannerHeight);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeight));
        parent.addView(adView);
        
        adView.setVisibility(View.GONE);
        
        adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                Log.d("AWESOME", "appLovin banner loaded");
                if (pendingBaner>0) {
                    showBanner(pendingBaner);
                }
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.e("AWESOME", "appLovin banner not loaded, error: " + errorCode);
                loadBanners();
            }
        });
        adView.setAdClickListener(new AppLovinAdClickListener() {
            @Override
            public void adClicked(AppLovinAd appLovinAd) {
                Log.d("AWESOME", "appLovin banner clicked");
                resetBanners();
            }
        });
        adView.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                Log.d("AWESOME", "appLovin banner displayed");
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Log.d("AWESOME", "appLovin banner hidden");
            }
        });
        adView.loadNextAd();
        bannerView = adView;
    }
    
    /**
     * Creates the MAX banner only when the AppLovin SDK is ready, no MAX view exists yet, and the
     * config has a banner unit id. The view starts hidden. Its load callback shows it only when a
     * position is pending.
     */
    public void createAppLovinBannerMax() {
        if(appLovinSdk == null) {
            CrashlyticsLog(Log.WARN, "AWESOME", "createAppLovinBannerMax aborted - applovin SDK not yet ready");
            return;
        }
        
        if (bannerView instanceof MaxAdView) {
            CrashlyticsLog(Log.INFO, "AWESOME", "createAppLovinBannerMax aborted - banner already exists");
            return;
        }

        if (mAppConfig.get("applovin_max_banner_id").toString().equals("")) {
            CrashlyticsLog(Log.INFO, "AWESOME", "createAppLovinBannerMax aborted - no ad unit ID in config");
            return;
        }
        
        CrashlyticsLog(Log.INFO, "AWESOME", "createAppLovinBannerMax setting up");

        AppLovinSdk.getInstance(appActivity);
        MaxAdView adView = new MaxAdView(mAppConfig.get("applovin_max_banner_id").toString(), appActivity);

        ViewGroup parent = (ViewGroup) ((Cocos2dxActivity) Cocos2dxActivity.getContext()).getGLSurfaceView().getParent();

        // Same adaptive height that setDeviceParams reports to the game as "banner_height".
        int bannerHeightDp = MaxAdFormat.BANNER.getAdaptiveSize(appActivity).getHeight();
        int bannerHeightPx = AppLovinSdkUtils.dpToPx(appActivity, bannerHeightDp);
        
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bannerHeightPx));
        adView.setExtraParameter( "adaptive_banner", "true" );

        adView.setGravity(mDefaultGravity);

        parent.addView(adView);
        
        adView.setVisibility(View.GONE);
        
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner loaded");
                if (pendingBaner>0) {
                    showBanner(pendingBaner);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                // A failed MAX banner load is only logged and does not move to another banner
                // network.
                CrashlyticsLog(Log.ERROR, "AWESOME", "appLovinMAX banner not loaded, error: " + errorCode);
            }

            @Override public void onAdHidden(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdHidden");
            }

            @Override public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                CrashlyticsLog(Log.ERROR, "AWESOME", "appLovinMAX banner onAdDisplayFailed");
            }

            @Override public void onAdDisplayed(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdDisplayed");
            }

            @Override public void onAdClicked(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdClicked");
            }

            @Override public void onAdExpanded(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdExpanded");
            }

            @Override public void onAdCollapsed(MaxAd ad) {
                CrashlyticsLog(Log.INFO, "AWESOME", "appLovinMAX banner onAdCollapsed");
            }
        });
        
        adView.loadAd();
        
        bannerView = adView;
    }

    /**
     * Turns the config's list of number strings into AdType values. For example, ["1", " 39"]
     * becomes AppLovinInterstitial then AdMobInterstitial, because each entry is trimmed. A
     * non-numeric entry throws NumberFormatException, and a number outside the enum throws
     * ArrayIndexOutOfBoundsException.
     */
    private ArrayList<AdType> getAdNetworksOrder(String key) {
        ArrayList<AdType> adNetworks = new ArrayList<AdType>();
        ArrayList<String> adFormats = (ArrayList<String>)mAppConfig.get(key);

        for (String adFormat: adFormats) {
            adNetworks.add(AdType.values()[Integer.parseInt(adFormat.trim())]);
        }

        // In random mode the queue is shuffled every time it is built, so each pass tries networks
        // in a new order.
        if (key == "inter_ad_formats") {
            if (mInterstitialMode == AdMode.AdModeIterateRandom) {
                Collections.shuffle(adNetworks);
            }
        } else if (key == "banner_ad_formats") {
            if (mBannerMode == AdMode.AdModeIterateRandom) {
                Collections.shuffle(adNetworks);
            }
        }

        return adNetworks;
    }

    /**
     * Takes the next network from the interstitial queue on the UI thread, refilling the queue
     * when it is empty. Each handled network's callback leads back to checkIfCanProceed. Types
     * without a case hit the default branch, which starts no load.
     */
    public void loadInterstitials() {
        ((Cocos2dxActivity) Cocos2dxActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adNetworksOrder.isEmpty()) {
                    adNetworksOrder = getAdNetworksOrder("inter_ad_formats");
                }

                AdType networkToLoad = adNetworksOrder.remove(0);
                CrashlyticsLog(Log.INFO, "AWESOME", "networkToLoad: " + networkToLoad);

                switch (networkToLoad) {
                    case AdTypeAppLovinInterstitial: loadAppLovinInterstitial(false); break;
                    case AdTypeAppLovinInterstitialMax: loadAppLovinInterstitial(true); break;
                    case AdTypeFacebookInterstitial: loadFacebookInterstitial(); break;
                    case AdTypeAdMobInterstitial: loadAdMobInterstitial(); break;
                    case AdTypeUnityAdsVideo: loadUnityAdsInterstitial(); break;
                    case AdTypeIronSourceInterstitial: loadIronSourceInterstitial(); break;
                    case AdTypeTapJoyInterstitial: loadTapJoyInterstitial(); break;
                    case AdTypeAmazonAdsInterstitial: loadAmazonInterstitial(); break;
                    default: break;
                }
            }
        });

    }
    /**
     * Builds a new Amazon interstitial for each load. Load results update AMhasAd and re-run
     * checkIfCanProceed. Expansion clears showAdOnFg so that returning from the ad does not
     * trigger another one.
     */
    public void loadAmazonInterstitial() {
        initAmazonAds();
        
        mAmazonInterstitial = new com.amazon.device.ads.InterstitialAd(appActivity);
        mAmazonInterstitial.setListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad, AdProperties adProperties) {
                Log.i("AWESOME", "AmazonInterstitial: onAdLoaded");
                AMhasAd = true;
                checkIfCanProceed();
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError adError) {
                Log.i("AWESOME", "AmazonInterstitial: onAdFailedToLoad " + adError.getMessage());
                AMhasAd = false;
                checkIfCanProceed();
            }

            @Override
            public void onAdExpanded(Ad ad) {
                Log.i("AWESOME", "AmazonInterstitial: onAdExpanded");
                showAdOnFg = false;
            }

            @Override
            public void onAdCollapsed(Ad ad) {
                Log.i("AWESOME", "AmazonInterstitial: onAdCollapsed");
                // Clearing the flag here is what marks the Amazon ad as used, because
                // showInterstitial does not clear it.
                AMhasAd = false;
                checkIfCanProceed();
            }

            @Override
            public void onAdDismissed(Ad ad) {
                Log.i("AWESOME", "AmazonInterstitial: onAdDismissed");

                interstitialClosed();
            }
        });
        mAmazonInterstitial.loadAd();
    }
    
    public void loadIronSourceInterstitial() {
        initIronSource();
        
        // IronSource reports results through this object's InterstitialListener methods further
        // down.
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(this);
    }
    
    public void loadTapJoyInterstitial() {
    }
    
    /**
     * An empty Unity id counts as an immediate miss, so the queue moves on. Initialization runs
     * only once, and readiness arrives through onUnityAdsReady.
     */
    public void loadUnityAdsInterstitial() {
        Log.d("AWESOME", "loadUnityAdsInterstitial");
        String mUnityId = mAppConfig.get("unityads_id").toString();
        if (mUnityId.equals("")) {
            // not using unity ads..
            checkIfCanProceed();
        } else {
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(appActivity, mUnityId, this);
            }
        }
    }
    /**
     * Loads nothing and goes straight to checkIfCanProceed, so a Facebook entry only advances the
     * queue.
     */
    public void loadFacebookInterstitial() {
        checkIfCanProceed();
    }

    /**
     * Adds the "npa" extra with value "1" unless legacy consent is PERSONALIZED. Both AdMob
     * interstitials and banners use this request.
     */
    public AdRequest getGADMobRequest() {
        Bundle extras = new Bundle();
        if (mConsentStatus != ConsentStatus.PERSONALIZED) {
            extras.putString("npa", "1");
        }

        AdRequest request = new AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
            .build();
        
        return request;
    }

    /**
     * An empty "admob_id" counts as a miss. Otherwise a new interstitial is requested. ADhasAd
     * becomes true only when the ad reports isLoaded, and both outcomes re-run checkIfCanProceed.
     */
    public void loadAdMobInterstitial() {
        Log.d("AWESOME", "loadAdMobInterstitial");
        String mIAdmobId = mAppConfig.get("admob_id").toString();
        if (mIAdmobId.equals("")) {
            // not using admob ..
            checkIfCanProceed();
        } else {
            ADInterstitialAd = new InterstitialAd(appActivity);
            ADInterstitialAd.setAdUnitId(mIAdmobId);

            ADInterstitialAd.loadAd(getGADMobRequest());

            ADInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.i("AWESOME", "Admob: adReceived...");
                    if (ADInterstitialAd.isLoaded()) {
                        Log.i("AWESOME", "Admob: ...and loaded");
                        ADhasAd = true;
                    }
                    checkIfCanProceed();
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ADhasAd = false;
                    Log.e("AWESOME", "Admob: onAdFailedToLoad, error " + errorCode);
                    checkIfCanProceed();
                }
                @Override
                public void onAdClosed() {
                    Log.i("AWESOME", "Admob: adClosed");
                    interstitialClosed();
                }

                @Override
                public void onAdOpened() {
                    Log.i("AWESOME", "Admob: onAdOpened");
                    showAdOnFg = false;
                }
            });
        }
    }

    /**
     * The first call initializes the AppLovin SDK. For MAX, the mediation provider is set before
     * initialization. Banners are started only after initialization, because
     * createAppLovinBannerMax needs appLovinSdk. Later calls load right away.
     */
    public void loadAppLovinInterstitial(boolean isMaxAd) {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinInterstitial (MAX: " + isMaxAd + ")");
        if(appLovinSdk == null) {
            if (isMaxAd) {
                AppLovinSdk.getInstance(appActivity).setMediationProvider("max");
            }
            AppLovinSdk.initializeSdk(appActivity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinSdk onSdkInitialized (MAX: " + isMaxAd + ")");
                    
                    appLovinSdk = AppLovinSdk.getInstance(appActivity);
                    if (!isMaxAd) {
                        loadAppLovinInterstitialNormal();
                    } else {
                        loadAppLovinInterstitialMax();
                    }
                    
                    initBanners();
                }
            });
        } else {
            if (!isMaxAd) {
                loadAppLovinInterstitialNormal();
            } else {
                loadAppLovinInterstitialMax();
            }
        }
    }
    
    /**
     * Reuses one MaxInterstitialAd and registers its listener once. On failure, loading continues
     * along the queue while a retry runs with exponential backoff: attempt 1 waits 2 s, attempt 2
     * waits 4 s, attempt 3 waits 8 s.
     */
    public void loadAppLovinInterstitialMax() {
        CrashlyticsLog(Log.INFO, "AWESOME", "loadAppLovinInterstitialMax");
        if (currentALMaxAd == null) {
            currentALMaxAd = new MaxInterstitialAd(mAppConfig.get("applovin_max_inter_id").toString(), appActivity);
            currentALMaxAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdLoaded MaxInterstitialAd");
                    ALhasAd = true;
                    ALhasAdMAX = true;
                    MaxRetryAttempt = 0;
                    checkIfCanProceed();

                }
    
                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: failedToReceiveAd MaxInterstitialAd, error #" + errorCode);
                    // Reports the miss before scheduling the retry, so the queue can move to
                    // another network while the MAX retry is still pending.
                    ALhasAd = false;
                    checkIfCanProceed();

                    // retry with exponential backoff
                    MaxRetryAttempt++;
                    long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, MaxRetryAttempt));
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: retry loading MaxInterstitialAd in " + delayMillis + "ms");
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            currentALMaxAd.loadAd();
                        }
                    }, delayMillis);
                }
    
                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {
                    CrashlyticsLog(Log.ERROR, "AWESOME", "AppLovinMAX: onAdDisplayFailed #" + errorCode);
                    // A display failure starts a new load so the next request has a fresh ad.
                    currentALMaxAd.loadAd(); // load next ad
                }
    
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdDisplayed");
                    showAdOnFg = false;
                }
    
                @Override
                public void onAdHidden(MaxAd ad) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "AppLovinMAX: onAdHidden");
                    interstitialClosed();
                }
    
                @Override
                public void onAdClicked(MaxAd ad) {}
            });
        }
        currentALMaxAd.loadAd();
    }
    
    /**
     * Creates the interstitial dialog once, then requests an ad and keeps it in currentALAd for
     * showAndRender. Display callbacks clear showAdOnFg and route closes to interstitialClosed.
     */
    public void loadAppLovinInterstitialNormal() {
        if (ALadDialog == null) {
            ALadDialog = AppLovinInterstitialAd.create(appLovinSdk, appActivity);
        }

        appLovinSdk.getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                currentALAd = appLovinAd;
                Log.i("AWESOME", "AppLovin: adReceived");
                ALhasAd = true;
                ALhasAdMAX = false;
                checkIfCanProceed();
            }
            @Override
            public void failedToReceiveAd(int errorCode) {
                Log.e("AWESOME", "AppLovin: failedToReceiveAd, error #" + errorCode);
                ALhasAd = false;
                checkIfCanProceed();
            }
        });

        ALadDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                showAdOnFg = false;
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Log.i("AWESOME", "AppLovin: adHidden");
                interstitialClosed();
            }
        });
    }
    
    /**
     * If networks remain in the queue and no flag is set, the next network is tried. Otherwise
     * loading is finished: the first time, it marks the SDK initialized, cancels the fallback
     * timer and notifies the activity. Later calls, which happen after every reload, just return.
     */
    public void checkIfCanProceed() {
        CrashlyticsLog(Log.INFO, "AWESOME", "checkIfCanProceed");
        if (!adNetworksOrder.isEmpty() && !FBhasAd && !ALhasAd && !ADhasAd && !UNhasAd && !IRhasAd && !TJhasAd && !AMhasAd) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Trying to load from next interstitial ad network...");
            loadInterstitials();
        } else {
            if (awesomeAlreadyInitialized) {
                CrashlyticsLog(Log.INFO, "AWESOME", "Already was done with ads init");
                return;
            }

            CrashlyticsLog(Log.INFO, "AWESOME", "Finished loading interstitials");

            awesomeAlreadyInitialized = true;
            if (mAutoStartTimer != null) {
                mAutoStartTimer.cancel();
            }

            adNetworksReady();
        }
    }
    
    /**
     * Seconds-based spacing check with a config minimum, where 0 means 31. For example, last shown
     * at 1000, now 1020 and interval 0 give 20 < 31, so the method returns false.
     */
    public boolean enoughTimePassed() {
        long timestamp = System.currentTimeMillis()/1000;

        long timeSinceShown = timestamp - lastShownTime;

        int minInterval = (int)mAppConfig.get("inter_interval");
        if (minInterval == 0) minInterval = 31;
        CrashlyticsLog(Log.INFO, "AWESOME", timeSinceShown + " seconds passed since previous ad - min. interval: " + minInterval);
        if (timeSinceShown< minInterval) return false;
        return true;

    }

    public void saveNewTime() {
        lastShownTime = System.currentTimeMillis()/1000;
    }
    
    /**
     * Resets showing state, starts loading the next ad, and restarts the interval clock at close
     * time. showAdOnFg is set to true here.
     */
    public void interstitialClosed() {
        isShowingAd = false;
        showAdOnFg = true;

        // Fallback mode empties the queue, so loadInterstitials refills it and starts again from
        // the first configured network.
        if (mInterstitialMode == AdMode.AdModeFallback) {
            adNetworksOrder.clear();
        }

        loadInterstitials(); // start loading next ad

        saveNewTime();
    }


    /**
     * Runs a chain of refusal checks, then shows the first available ad by fixed priority:
     * Facebook, AppLovin, AdMob, Unity, IronSource, TapJoy, Amazon. This priority does not depend
     * on the queue order. Debug builds never show interstitials.
     */
    public void showInterstitial(boolean isLaunch) {
        
        if (appActivity.mIsDebug) return;

        boolean alreadyUsed = Cocos2dxHelper.getBoolForKey("alreadyUsed", false);

        if (!awesomeAlreadyInitialized) {
            CrashlyticsLog(Log.WARN, "AWESOME", "showInterstitial: Awesome SDK not yet initialized");
        } else if (isOtherPremium) {
            CrashlyticsLog(Log.INFO, "AWESOME", "User has Other Premium set, no ad shown");
        } else if (isNoAdsVersion) {
            CrashlyticsLog(Log.INFO, "AWESOME", "User purchased Remove Ads, no ad shown");
        } else if (isShowingAd) {
            CrashlyticsLog(Log.WARN, "AWESOME", "Already showing ad");
        } else if (canShowAds == false) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Won't show ad now (temporarily disabled by code)");
        } else if (enoughTimePassed() == false) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Not enough time passed since previous ad");
        } else if (((Integer)mAppConfig.get("ads_on_launch")).intValue() == 0 && (isLaunch || !mAdOnLaunchBlocked)) {
            mAdOnLaunchBlocked = true;
            CrashlyticsLog(Log.INFO, "AWESOME", "Showing ads on launch is disabled in config");
        } else if (((Integer)mAppConfig.get("ads_on_menu")).intValue() == 0 && !isLaunch) {
            CrashlyticsLog(Log.WARN, "AWESOME", "Showing ads on menu is disabled in config");
        } else if (isLaunch && !alreadyUsed && ((Integer)mAppConfig.get("ads_on_first_launch")).intValue() == 0) {
            Cocos2dxHelper.setBoolForKey("alreadyUsed", true);
            CrashlyticsLog(Log.INFO, "AWESOME", "Showing ads on first use launch is disabled in config");
        } else {
            if (FBhasAd) {
                Log.i("AWESOME", "Showing ad: Facebook");
                isShowingAd = true;
                FBhasAd = false;

                saveNewTime();
                FBInterstitialAd.show();
            } else if (ALhasAd) {
                isShowingAd = true;
                ALhasAd = false;
                
                // Shows the MAX ad when it is the one loaded and ready, otherwise the stored
                // normal ad, otherwise the SDK's own show call. An exception from either show
                // resets isShowingAd so later requests are not blocked.
                if (ALhasAdMAX == true && currentALMaxAd.isReady() == true) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "Showing ad: AppLovinMAX Interstitial");
                    try {
                        saveNewTime();
                        currentALMaxAd.showAd();
                    } catch (Throwable e) {
                        isShowingAd = false;
                    }
                } else if (currentALAd != null && !ALuseAlt) {
                    CrashlyticsLog(Log.INFO, "AWESOME", "Showing ad: AppLovin");
                    try {
                        saveNewTime();
                        ALadDialog.showAndRender(currentALAd);
                    } catch (Throwable e) {
                        isShowingAd = false;
                    }
                } else {
                    CrashlyticsLog(Log.INFO, "AWESOME", "Showing ad: AppLovin ALT");
                    saveNewTime();
                    AppLovinInterstitialAd.show(appActivity);
                }
            } else if (ADhasAd) {
                Log.i("AWESOME", "Showing ad: AdMob");
                isShowingAd = true;
                ADhasAd = false;

                saveNewTime();
                ADInterstitialAd.show();
            } else if (UNhasAd) {
                Log.i("AWESOME", "Showing ad: Unity");
                isShowingAd = true;
                UNhasAd = false;

                saveNewTime();
                if (UnityAds.isReady()) UnityAds.show(appActivity);
            } else if (IRhasAd) {
                Log.i("AWESOME", "Showing ad: IronSource");
                isShowingAd = true;
                IRhasAd = false;
                
                saveNewTime();
                if (IronSource.isInterstitialReady()) IronSource.showInterstitial("DefaultInterstitial");
            } else if (TJhasAd) {
                Log.i("AWESOME", "Showing ad: TapJoy");
                isShowingAd = true;
                TJhasAd = false;
                
                saveNewTime();
                if (mTapJoyPlacement.isContentReady()) mTapJoyPlacement.showContent();
            } else if (AMhasAd) {
                // Unlike the other branches, this branch neither clears AMhasAd nor saves the
                // time. The Amazon callbacks handle the flag.
                isShowingAd = true;
                
                mAmazonInterstitial.showAd();
            } else {
                CrashlyticsLog(Log.WARN, "AWESOME", "Can't show, no interstitial ads loaded yet.");
                logEvent("sdk_interstitials_no_fill");
                adNetworksOrder.clear(); // prevent constant endless loading
            }
        }
    }

    public void logEvent(String name) {
        CrashlyticsLog(Log.INFO, "AWESOME", "logEvent: " + name);
        mFirebaseAnalytics.logEvent(name, null);
    }
    
    /**
     * Entry point for messages from the game. It dispatches on the "action" string. Unknown
     * actions are ignored. A missing "action", or a missing field that an action needs, ends in
     * the JSONException catch.
     */
    public void nativeMethod(JSONObject jsonObj) {
        if (jsonObj == null) return;
        try {
            String action = jsonObj.getString("action");
            if (action.equals("showInterstitialForLaunch")) {
                showInterstitial(true);
            } else if (action.equals("showInterstitialForMenu")) {
                showInterstitial(false);
            } else if (action.equals("rateOrInterstitialForMenu")) {
                showInterstitial(false);
            } else if (action.equals("fixButtons")) {
                // Sends button state back to the game. More-apps is 1 when the store-specific
                // "ad_more" meta-data is present.
                JSONObject params = new JSONObject();
                try {
                    params.put("hasRemovedAds", isNoAdsVersion);
                    params.put("isMoreAppsEnabled", !getMetaData("ad_more").equals("") ? 1 : 0);
                    params.put("isOffline", 0);
                    params.put("canRate", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AndroidNDKHelper.SendMessageWithParameters("fixButtonsNow", params);
            } else if (action.equals("idleTimerOn")) {
                appActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (action.equals("idleTimerOff")) {
                appActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else if (action.equals("goToSettings")) {
                launchSettingsApp();
            } else if (action.equals("prepareAds")) {
                // Starts the config fetch that drives the whole startup chain through consent and
                // ad loading.
                initAwesome();
            } else if (action.equals("goToPremiumApp")) {
                goToApp(getMetaData("ad_premium"));
            } else if (action.equals("showMoreApps")) {
                goToApp(getMetaData("ad_more"));
            } else if (action.equals("logEvent")) {
                String eventName = jsonObj.getString("event");
                CrashlyticsLog(Log.INFO, "Event received", eventName);
                logEvent(eventName);
            } else if (action.equals("canShowAds")) {
                canShowAds = true;
            } else if (action.equals("cannotShowAds")) {
                canShowAds = false;
            } else if (action.equals("showStatusBar")) {
                // ignore
            } else if (action.equals("hideStatusBar")) {
                // ignore
            } else if (action.equals("sendFeedback")) {
                zendeskTicket();
            } else if (action.equals("removeAds")) {
                removeAds();
            } else if (action.equals("restorePurchases")) {
                // Only re-announces a purchase that is already known, so the game can unlock
                // again. No store query is made here.
                if (bp != null && isNoAdsVersion) {
                    adsRemoved("");
                }
            } else if (action.equals("rateAppNow")) {
                goToApp(appActivity.getPackageName());
            } else if (action.equals("updateConsent")) {
                setConsentStatus();
            } else if (action.equals("showConsent")) {
                showConsent();
            } else if (action.equals("shareApp")) {
                String appId = appActivity.getPackageName();
                String url = "https://play.google.com/store/apps/details?id=" + appId;

                // Two specific package names share a dedicated link instead of the store page.
                if (appId.equals("org.zalrovan.CallSanta")) {
                    url = "https://www.app-one.example/get";
                } else if (appId.equals("nl.belmetsint.sinterklaasbellen")) {
                    url = "https://www.app-two.example/get";
                }
                String message = jsonObj.getString("shareMessage");

                shareText(message + "\n", getApplicationName(appActivity), null, url);

                Cocos2dxHelper.setBoolForKey("alreadyShared", true);
            } else if (action.equals("shareStory")) {
                goToApp(appActivity.getPackageName());
            } else if (action.equals("showBottomBanner")) {
                // The Gravity constant itself is the banner position that showBanner later passes
                // to the layout.
                showBanner(Gravity.BOTTOM);
            } else if (action.equals("showTopBanner")) {
                showBanner(Gravity.TOP);
            } else if (action.equals("hideBanner")) {
                hideBanner();
            } else if (action.equals("setOtherPremium")) {
                // Also sets the no-ads flag, which stops banners and makes the other ad checks
                // refuse.
                isOtherPremium = true;
                isNoAdsVersion = true;
            } else if (action.equals("setNoOtherPremium")) {
                isOtherPremium = false;
                isNoAdsVersion = false;
            } else if (action.equals("showInAppStore")) {
                goToApp(jsonObj.getString("id"));
            } else if (action.equals("subscribeNotifications")) {
                OneSignal.setSubscription(true);
            } else if (action.equals("unsubscribeNotifications")) {
                OneSignal.setSubscription(false);
            } else if (action.equals("logme")) {
                String logMessage = jsonObj.getString("event");

                if (appActivity.mIsDebug) {
                    Log.i("AWESOME", logMessage);
                } else {
                    CrashlyticsLog(Log.INFO, "AWESOME", logMessage);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
    }

    // Crashlytics
    public static void CrashlyticsLog(int priority, String tag, String msg) {
        // Every message goes to the Crashlytics log and to Log.i with a "CL/" tag prefix. The
        // priority argument is not used, and empty messages are dropped.
        if (msg.equals("") || msg == "") return;
        
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.log(tag + ": " + msg);
        
        Log.i("CL/" + tag, msg);
    }

    public void zendeskTicket() {
        HelpCenterActivity.builder().show(appActivity);
    }

    /**
     * An id of 0 opens the whole help center. Type 1 filters by category and type 2 by section. A
     * non-zero id with any other type opens nothing.
     */
    public void zendeskHelpCenter(long id, int helpCenterType) {
        if (id != 0) {
            if (helpCenterType == 1) {
                HelpCenterActivity.builder()
                    .withArticlesForCategoryIds(id)
                    .show(appActivity);
            } else if (helpCenterType == 2) {
                HelpCenterActivity.builder()
                    .withArticlesForSectionIds(id)
                    .show(appActivity);
            }
        } else {
            HelpCenterActivity.builder()
                .show(appActivity);
        }
    }

    /**
     * Zendesk is set up only when its app id meta-data is present, with an anonymous identity so
     * no user details are attached.
     */
    private void zendeskInit() {
        String zendeskAppKey = getMetaData("zendesk_app_id");

        if (!zendeskAppKey.equals("")) {
            String zendeskUrl = getMetaData("zendesk_url");
            String clientId = getMetaData("zendesk_client_id");
            
            Zendesk.INSTANCE.init(appActivity, zendeskUrl, zendeskAppKey, clientId);

            final AnonymousIdentity identity = new AnonymousIdentity();
            Zendesk.INSTANCE.setIdentity(identity);

            Support.INSTANCE.init(Zendesk.INSTANCE);
        }
    }

    // ==============================================
    // SDK Init
    // ==============================================
    private static String readAll(Reader rd) throws IOException {
        StringBuilder sb = new StringBuilder();
        int cp;
        while ((cp = rd.read()) != -1) {
            sb.append((char) cp);
        }
        return sb.toString();
    }

    /**
     * Fetches and parses the config. The top-level object must contain "cfg", and only that object
     * is returned, converted to maps and lists. For example, {"cfg":{"inter_mode":1}} yields a map
     * with "inter_mode" set to 1.
     */
    public static Map<String, Object> readJsonFromUrl(String url) throws IOException, JSONException {
        URL inputUrl = new URL(url);
        URLConnection connection = inputUrl.openConnection();
        String jsonText;
        try (BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            jsonText = readAll(rd);
        }
        CrashlyticsLog(Log.INFO, "AWESOME", "Finished loading config:\n" + jsonText);
        
        JSONObject json = new JSONObject(jsonText);

        if(json.has("cfg") == false) {
            throw new JSONException("missing param");
        }
        return toMap(json.getJSONObject("cfg"));
    }
    
    /**
     * Runs the config download off the UI thread, then moves to the UI thread for the update
     * check. The base URL can be overridden through the "awesome.config.url" system property.
     * mAppConfig is written from this background thread.
     */
    class RetrieveLoadConfigTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... urls) {

            try {
                String urlBase = System.getProperty("awesome.config.url", "https://cdn.example/in_app/config.php?store=play&av=");

                String appURL = urlBase + mVersionName + "&b=" + mPackageName + "&sv=" + mAwesomeVersion;

                CrashlyticsLog(Log.INFO, "AWESOME", "Start loading config from URL " + appURL);

                mAppConfig = readJsonFromUrl(appURL);
                
                appActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        checkForNewAppUpdate();
                    }
                });
            } catch (IOException e) {
                // A network failure reports readiness directly, so the game starts without consent
                // handling or ads.
                e.printStackTrace();

                adNetworksReady();
            } catch (JSONException e) {
                e.printStackTrace();

                adNetworksReady();
            }
            return null;
        }
    }

    private void initAwesome() {
        new RetrieveLoadConfigTask().execute("");
    }
    // ==============================================

    // InApp billing
    private void adsRemoved(String sku) {
        hideBanner();
        appActivity.onProductPurchased(sku);
    }

    private void consumablePurchased(String sku) {
        appActivity.onConsumablePurchased(sku);
    }

    public void launchSettingsApp() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", appActivity.getPackageName(), null));
        appActivity.startActivity(intent);
    }

    /**
     * Uses the plain label when the manifest gives no string resource.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    public void removeAds() {
        logEvent("removeads_iap_buy");
        purchase(mSku);
    }

    /**
     * Routes the purchase to the store chosen at init. When that store's manager was not created,
     * the request does nothing.
     */
    public void purchase(String sku) {
        if (!mIsForAmazon) {
            if (bp != null) bp.purchase(appActivity, sku);
        } else {
            if (mAmazonIapManager != null) mAmazonIapManager.purchase(sku);
        }
    }

    public void purchaseConsumable(String sku) {
        logEvent("consumable_buy");
        purchase(sku);
    }

    /**
     * Formats the remove-ads price. For EUR, USD and GBP the store text is used as is. For other
     * currencies the text is rebuilt: with priceText "CHF 3.50", "3.5" is found at index 4, giving
     * "CHF 3.5". With "3,50 kr" in SEK it is not found, giving "3.5 SEK".
     */
    public String getIapPrice() {
        String price = "";

        if (!mSku.isEmpty()) {
            if (!mIsForAmazon) {
                SkuDetails skuDetails = bp.getPurchaseListingDetails(mSku);

                if (skuDetails != null) {
                    if ("EUR".equals(skuDetails.currency) || "USD".equals(skuDetails.currency) || "GBP".equals(skuDetails.currency)) {
                        price = skuDetails.priceText;
                    } else {
                        if (skuDetails.priceText.indexOf(skuDetails.priceValue.toString()) > 0) {
                            price = skuDetails.currency + " " + skuDetails.priceValue;
                        } else {
                            price = skuDetails.priceValue + " " + skuDetails.currency;
                        }
                    }
                }
            } else {
                price = mAmazonIapManager.getPrice(mSku);
            }
        }

        return price;
    }

    /**
     * Same formatting as getIapPrice, applied to the subscription id from the "sku_premium"
     * meta-data.
     */
    public String getSubscrPrice() {
        String subscrKey = getMetaData("sku_premium");
        String price = "";

        if (!subscrKey.isEmpty()) {
            if (!mIsForAmazon) {
                SkuDetails skuDetails = bp.getSubscriptionListingDetails(subscrKey);
                if (skuDetails != null) {
                    if ("EUR".equals(skuDetails.currency) || "USD".equals(skuDetails.currency) || "GBP".equals(skuDetails.currency)) {
                        price = skuDetails.priceText;
                    } else {
                        if (skuDetails.priceText.indexOf(skuDetails.priceValue.toString()) > 0) {
                            price = skuDetails.currency + " " + skuDetails.priceValue;
                        } else {
                            price = skuDetails.priceValue + " " + skuDetails.currency;
                        }
                    }
                }
            } else {
                price = mAmazonIapManager.getPrice(subscrKey);
            }
        }

        return price;
    }

    /**
     * Builds an id-to-price map for every non-empty consumable id. An empty currency also keeps
     * the store text. An id with no listing details gets an empty string.
     */
    public JSONObject getConsumableIapPrices() {
        JSONObject prices = new JSONObject();

        if (mConsumablesSku == null || mConsumablesSku.isEmpty()) return prices;

        for (String key: mConsumablesSku) {
            if (key.isEmpty()) continue;

            try {
                String price = "";
                if (!mIsForAmazon) {
                    SkuDetails skuDetails = bp.getPurchaseListingDetails(key);

                    if (skuDetails != null) {
                        if ("EUR".equals(skuDetails.currency) || "USD".equals(skuDetails.currency) || "GBP".equals(skuDetails.currency) || skuDetails.currency.equals("")) {
                            price = skuDetails.priceText;
                        } else {
                            if (skuDetails.priceText.indexOf(skuDetails.priceValue.toString()) > 0) {
                                price = skuDetails.currency + " " + skuDetails.priceValue;
                            } else {
                                price = skuDetails.priceValue + " " + skuDetails.currency;
                            }
                        }
                    }
                } else {
                    price = mAmazonIapManager.getPrice(key);
                }
                prices.put(key, price);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return prices;
    }
        
    public BillingProcessor getBp() {
        return bp;
    }

    /**
     * Builds a plain-text share chooser. The URL is appended to the text after a blank line, and
     * the title becomes the subject.
     */
    private void shareText(String text, String title, Uri fileUri, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (url != null) text += "\n\n" + url;
        if (fileUri != null)
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        if (title != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        intent.putExtra(Intent.EXTRA_STREAM, url);

        intent.setType("text/plain");

        appActivity.startActivity(Intent.createChooser(intent, "Share"));
    }

    // Display name of the device owner's profile
    public String getName() {
        String name = "";
        try {
            final Cursor cursor = appActivity.getContentResolver()
                .query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);

            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String res = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                if (res != null) {
                    name = res;
                }
            }
            cursor.close();
        } catch (Exception ignore) {
        }
        return name;
    }

    /**
     * Clears notifications. A Facebook interstitial that has expired is replaced. When returning
     * from background or an ad, a launch interstitial is shown. After ad initialization,
     * IronSource is resumed and banners are reset.
     */
    public void onResume() {
        OneSignal.clearOneSignalNotifications();

        if (FBInterstitialAd != null && FBInterstitialAd.isAdInvalidated()) {
            CrashlyticsLog(Log.INFO, "AWESOME", "Reloading expired FB Interstitial");
            FBhasAd = false;
            FBInterstitialAd.destroy();
            loadFacebookInterstitial();
        }

        if (showAdOnFg) {
            CrashlyticsLog(Log.INFO, "AWESOME", "App went to foreground");
            showInterstitial(true);
        }
        if (awesomeAlreadyInitialized) {
            IronSource.onResume(appActivity);
            resetBanners();
        }
    }

    /**
     * Marks the next resume as a return from background, so onResume tries a launch interstitial.
     */
    public void onPause() {
        showAdOnFg = true;
        CrashlyticsLog(Log.INFO, "AWESOME", "App went to background");
        if (awesomeAlreadyInitialized) {
            IronSource.onPause(appActivity);
        }
    }

    public void onDestroy() {
        if (FBInterstitialAd != null) {
            FBInterstitialAd.destroy();
        }
        // Only the Facebook banner type is destroyed here, and other views stay attached.
        if (currentBanner == AdType.AdTypeFacebookBanner && bannerView != null) {
            ((AdView) bannerView).destroy();
            bannerView = null;
        }
        if (bp != null) {
            bp.release();
        }
    }

    // ==============================================
    // BILLING      
    // ==============================================
    @Override
    public void onBillingInitialized() {
        if (!mIsForAmazon) {
            bp.loadOwnedPurchasesFromGoogle();
            isNoAdsVersion = bp.isPurchased(mSku) || bp.isSubscribed(getMetaData("sku_premium"));
        }
        CrashlyticsLog(Log.INFO, "AWESOME", "NO ADS PURCHASED " + isNoAdsVersion);
        if (isNoAdsVersion) {
            Cocos2dxHelper.setBoolForKey("isFullVersion", true);
            Cocos2dxHelper.setBoolForKey("adsPurchased", true);
        }
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        CrashlyticsLog(Log.INFO, "AWESOME", productId + " IS PURCHASED!");
        if (productId.equals(getMetaData("sku_premium"))) {
            logEvent("subscription_purchased");
        } else if (productId.equals(mSku)) {
            logEvent("removeads_iap_purchased");
        }
        // The no-ads flag is set from this product id alone: true for the premium subscription or
        // the remove-ads item.
        isNoAdsVersion = (productId.equals(getMetaData("sku_premium")) || productId.equals(mSku));
        if (isNoAdsVersion) {
            CrashlyticsLog(Log.INFO, "AWESOME", "ADS REMOVED");
            adsRemoved(productId);
        } else if (mConsumablesSku.contains(productId)) {
            CrashlyticsLog(Log.INFO, "AWESOME", "CONSUMABLE PURCHASED");
            logEvent("consumable_purchased");
            consumablePurchased(productId);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        CrashlyticsLog(Log.INFO, "AWESOME", "BILLING ERROR: " + errorCode);
        if (errorCode == 7) { // ITEM_ALREADY_OWNED
            isNoAdsVersion = true;
            // The activity is told with an empty product id, the same call that restorePurchases
            // makes.
            appActivity.onProductPurchased("");
        } else if (mPurchaseFromConsent) {
            mPurchaseFromConsent = false;
            checkConsent();
        }
    }
    
    // ==============================================
    // FACEBOOK
    // ==============================================
    
	@Override
	public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
		// Facebook load result. It updates the flag and moves the queue along.
		FBhasAd = false;
		Log.e("AWESOME", "FacebookAudienceNetwork: onError: " + adError.getErrorMessage());
        checkIfCanProceed();
    }

    @Override
    public void onAdLoaded(com.facebook.ads.Ad ad) {
	    Log.i("AWESOME", "FacebookAudienceNetwork: onAdLoaded");
		FBhasAd = true;
        checkIfCanProceed();
    }

    @Override
    public void onAdClicked(com.facebook.ads.Ad ad) {
    }

    @Override
    public void onLoggingImpression(com.facebook.ads.Ad ad) {
    }

    /**
     * Clearing this stops the pause and resume around the ad from triggering another interstitial.
     */
    @Override
    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
        showAdOnFg = false;
    }

    @Override
    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
        Log.i("AWESOME", "FacebookAudienceNetwork: onInterstitialDismissed");
        interstitialClosed();
    }
    
    // ==============================================
    // UNITY ADS
    // ==============================================
    @Override
     public void onUnityAdsReady(String placementId) {
        Log.i("AWESOME", "UnityAdsNetwork: onUnityAdsReady");
        UNhasAd = true;
        checkIfCanProceed();
    }
    
    @Override
    public void onUnityAdsStart(String placementId) {
        Log.i("AWESOME", "UnityAdsNetwork: onUnityAdsStart");
    }
    
    /**
     * Every finish state, whether completed, skipped or error, counts as a close and starts the
     * next load.
     */
    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        Log.i("AWESOME", "UnityAdsNetwork: onUnityAdsFinish");
        interstitialClosed();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        Log.e("AWESOME", "UnityAdsNetwork: " + message);
        UNhasAd = false;
        checkIfCanProceed();
    }
    
    // ==============================================
    // ONESIGNAL
    // ==============================================
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // Only notifications with additional data are handled. The action and id are stored for
        // the game to read, the origin updates the user property when non-empty, and then the
        // activity is told.
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        
        if (data!=null) {
            String eventAction = data.optString("action", "");
            String eventID = data.optString("id", "");
            String eventOrigin = data.optString("origin", "");

            Cocos2dxHelper.setStringForKey("push_action", eventAction);
            Cocos2dxHelper.setStringForKey("push_id", eventID);
            
            setUserOrigin(eventOrigin);
            appActivity.onPushOpened();
        }
    }

    // ==============================================
    // IronSource ADs
    // ==============================================
    @Override
    public void onInterstitialAdReady() {
        // IronSource interstitial ready. Like the other load callbacks, it feeds
        // checkIfCanProceed.
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdReady");
        IRhasAd = true;
        checkIfCanProceed();
    }
    
    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        // Invoked when the interstitial ad fails to load.
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdLoadFailed " + ironSourceError);
        IRhasAd = false;
        checkIfCanProceed();
    }
    
    @Override
    public void onInterstitialAdOpened() {
        // Invoked when the interstitial ad was opened.
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdOpened");
        showAdOnFg = false;
    }
    
    @Override
    public void onInterstitialAdClosed() {
        // Invoked when the ad was closed and the user returned to the application.
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdClosed");
        interstitialClosed();
    }
    
    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdShowSucceeded");
    }
    
    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        // Invoked when the ad failed to show.
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdShowFailed " + ironSourceError);
        // A show failure clears the flag and re-runs checkIfCanProceed. If the queue still has
        // entries and no other ad is loaded, the next network is tried.
        IRhasAd = false;
        checkIfCanProceed();
    }
    
    @Override
    public void onInterstitialAdClicked() {
        // Invoked when the end user clicked on the interstitial ad.
        Log.i("AWESOME", "IronSourceAds: onInterstitialAdClicked");
    }

}
