// Stand-in for the Cocos engine's SDKWrapper (the engine is not part of this project): it only keeps the game's activity.
package com.cocos.service;

import android.app.Activity;

public class SDKWrapper {
    private static final SDKWrapper SHARED = new SDKWrapper();
    private Activity activity;

    public static SDKWrapper shared() {
        return SHARED;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
