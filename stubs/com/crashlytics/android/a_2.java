// Stand-in for Crashlytics (obfuscated name as the game calls it): logs every call.
package com.crashlytics.android;

import android.util.Log;

public final class a_2 {
    /** logException */
    public static void a(Throwable error) {
        Log.d("Crashlytics", "logException " + error);
    }
}
