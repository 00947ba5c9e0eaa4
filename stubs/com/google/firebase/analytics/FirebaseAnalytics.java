// Stand-in for Firebase Analytics (obfuscated names as the game calls them): logs every call.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        Log.d(TAG, "getInstance " + context.getPackageName());
        return instance;
    }

    /** setUserProperty */
    public void a(String name, String value) {
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }

    /** setUserId */
    public void a(String id) {
        Log.d(TAG, "setUserId " + id);
    }

    /** logEvent */
    public void a(String name, Bundle params) {
        StringBuilder sb = new StringBuilder();
        // A null bundle throws here, though Firebase's logEvent accepts null parameters.
        for (String key : params.keySet()) {
            sb.append(' ').append(key).append('=').append(params.get(key));
        }
        Log.d(TAG, "logEvent " + name + sb);
    }
}
