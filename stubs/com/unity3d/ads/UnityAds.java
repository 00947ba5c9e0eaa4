// Stand-in for Unity Ads (the ad network is not rebuilt): after initialize, later on the main
// thread, every placement is ready; a show starts and finishes with the viewer's finish state.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static IUnityAdsListener listener;
    private static boolean ready;
    /** How the viewer ends the next view; a test may have it skipped. */
    public static FinishState viewerFinish = FinishState.COMPLETED;

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        Log.d(TAG, "initialize " + gameId + " test " + testMode);
        listener = adsListener;
        ready = false;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        });
    }

    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, final String placementId) {
        Log.d(TAG, "show " + placementId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, viewerFinish);
            }
        });
    }
}
