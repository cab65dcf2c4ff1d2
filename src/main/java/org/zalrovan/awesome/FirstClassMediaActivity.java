/*
 * Hosts the game's GL view and ties one AwesomeSDK, created with the activity, to the lifecycle
 * and to the native message bridge. Creation registers the SDK as receiver of the game's messages
 * after the superclass has built the view; the SDK is initialised with the build's identity while
 * that view is built. Resume and pause reach the SDK after the superclass, and destroy reaches it
 * before. Activity results reach the superclass only when the SDK declines them. The remaining
 * public methods turn SDK events into named bridge messages for the game, some carrying an sku.
 */
package org.zalrovan.awesome;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;

import com.easyndk.classes.AndroidNDKHelper;
import com.landatia.santatracker.BuildConfig;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher activity. It creates the AwesomeSDK, hands it the game's JSON actions and the
 * lifecycle, and tells the game what the SDK hands back.
 */
public class FirstClassMediaActivity extends Cocos2dxActivity {

    /**
     * Public and writable: it is set from the build type in onCreateView, and InterstitialTest
     * sets it to true after launch and expects no interstitial to show.
     */
    public boolean mIsDebug = false;
    private final AwesomeSDK mAwesomeSDK = new AwesomeSDK();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cocos2dxActivity builds the GL view here, through onCreateView below.
        super.onCreate(savedInstanceState);
        mAwesomeSDK.prepareConsent(false);
        // After this registration, messages the game sends through AndroidNDKHelper, such as the
        // nativeMethod calls from AppTest.send, reach the SDK.
        AndroidNDKHelper.SetNDKReciever(mAwesomeSDK);
    }

    @Override
    public GLSurfaceView onCreateView() {
        // The SDK is initialised before the GL view, whose setup reads the device's parameters.
        mIsDebug = BuildConfig.DEBUG;
        mAwesomeSDK.init(this, BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
        GLSurfaceView glSurfaceView = super.onCreateView();
        mAwesomeSDK.setDeviceParams(true);
        return glSurfaceView;
    }

    public AwesomeSDK getAwesomeSDK() {
        return mAwesomeSDK;
    }

    public int getDefaultBannersGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    public void adNetworksReady() {
        AndroidNDKHelper.SendMessageWithParameters("adNetworksReady", null);
    }

    public void onProductPurchased(String sku) {
        AndroidNDKHelper.SendMessageWithParameters("productPurchased", skuParams(sku));
    }

    public void onConsumablePurchased(String sku) {
        AndroidNDKHelper.SendMessageWithParameters("consumablePurchased", skuParams(sku));
    }

    public void onPushOpened() {
        AndroidNDKHelper.SendMessageWithParameters("pushOpened", null);
    }

    /**
     * On a JSONException the trace is printed and the object is still returned, so callers never
     * get null.
     */
    private static JSONObject skuParams(String sku) {
        JSONObject params = new JSONObject();
        try {
            params.put("sku", sku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAwesomeSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAwesomeSDK.onPause();
    }

    @Override
    protected void onDestroy() {
        mAwesomeSDK.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mAwesomeSDK.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
