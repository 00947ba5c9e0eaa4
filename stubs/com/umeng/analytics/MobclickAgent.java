// Stand-in for Umeng analytics: logs every call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "Umeng";

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "setPageCollectionMode " + mode);
    }

    /**
     * No crash handler is installed here, unlike Umeng, which reports uncaught exceptions when
     * this is enabled.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "setCatchUncaughtExceptions " + enabled);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public static void onProfileSignIn(String id) {
        Log.d(TAG, "onProfileSignIn " + id);
    }

    public static void onEvent(Context context, String name, Map<String, String> params) {
        Log.d(TAG, "onEvent " + name + " " + params);
    }

    public static void onEvent(Context context, String name) {
        Log.d(TAG, "onEvent " + name);
    }

    public static void reportError(Context context, Throwable error) {
        Log.d(TAG, "reportError " + error);
    }
}
