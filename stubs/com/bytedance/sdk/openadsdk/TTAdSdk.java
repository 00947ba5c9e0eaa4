// Stand-in for the Bytedance ad SDK (the ad network is not rebuilt).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "Bytedance";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.d(TAG, "init " + config.appId + " " + config.appName);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
