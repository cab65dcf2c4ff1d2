// Stand-in for the easyndk game bridge between the cocos2d-x game (C++) and Java. The game's
// messages arrive as JSON {"calling_method_name": ..., "calling_method_params": {...}} and call
// that method of the registered receiver with the params; messages to the game are logged here,
// where the real bridge hands them to native code.
package com.easyndk.classes;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class AndroidNDKHelper {
    public static final String TAG = "AndroidNDKHelper";
    private static Object sReceiver;

    public static void SetNDKReciever(Object receiver) {
        sReceiver = receiver;
    }

    /** Entry point of the game's messages. */
    public static void RecieveCppMessage(String json) throws JSONException, ReflectiveOperationException {
        JSONObject message = new JSONObject(json);
        Method method = sReceiver.getClass().getMethod(message.getString("calling_method_name"), JSONObject.class);
        method.invoke(sReceiver, message.optJSONObject("calling_method_params"));
    }

    public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
        Log.i(TAG, methodToCall + " " + paramList);
    }
}
