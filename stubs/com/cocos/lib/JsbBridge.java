// Stand-in for the Cocos engine's JsbBridge: sendToScript logs the message and hands it to the callback that the host sets.
package com.cocos.lib;

import android.util.Log;

public class JsbBridge {
    public interface ICallback {
        void onScript(String arg0, String arg1);
    }

    private static ICallback callback;

    public static void setCallback(ICallback callback) {
        JsbBridge.callback = callback;
    }

    public static void sendToScript(String arg0, String arg1) {
        Log.i("JsbBridge", "sendToScript " + arg0 + " " + arg1);
        // Cocos passes this to script, not to the native callback.
        if (callback != null) callback.onScript(arg0, arg1);
    }
}
