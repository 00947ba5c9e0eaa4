// Stand-in for the Flurry agent (obfuscated names as the game calls them): logs every call.
package com.b.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class b_2 {
    private static final String TAG = "Flurry";

    /** setUserProperty */
    public static void a(String name, String value) {
        Log.d(TAG, "setUserProperty " + name + "=" + value);
    }

    /** setVersionName */
    public static void a(String version) {
        Log.d(TAG, "setVersionName " + version);
    }

    /** setUserId */
    public static void c(String id) {
        Log.d(TAG, "setUserId " + id);
    }

    /** logEvent with parameters */
    public static void a(String name, Map<String, String> params) {
        Log.d(TAG, "logEvent " + name + " " + params);
    }

    /** logEvent */
    public static void b(String name) {
        Log.d(TAG, "logEvent " + name);
    }

    /** onError */
    public static void a(String errorId, String message, Throwable error) {
        Log.d(TAG, "onError " + errorId + " " + message + " " + error);
    }

    /** logPayment */
    public static void a(String productName, String productId, int quantity, double price,
                         String currency, String transactionId, Map<String, String> params) {
        Log.d(TAG, "logPayment " + productName + " " + productId + " " + quantity + " " + price
                + " " + currency + " " + transactionId + " " + params);
    }

    /** The agent's builder. */
    public static final class a_2 {
        private boolean logEnabled;

        /** withLogEnabled */
        public a_2 a(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        /** build: starts the agent with the app's key. */
        public void a(Context context, String apiKey) {
            Log.d(TAG, "started with " + apiKey + " log " + logEnabled);
        }
    }
}
