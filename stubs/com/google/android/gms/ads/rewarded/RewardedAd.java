// Stand-in for AdMob's rewarded ad (the ad network is not rebuilt): a load is answered later on
// the main thread, and fails while offline is set; a show plays to the end (opened, reward earned,
// closed).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {
    private static final String TAG = "AdMob";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    /** Set by a test: loads fail with a network error (2). */
    public static boolean offline = false;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        Log.d(TAG, "load " + adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (offline) callback.onRewardedAdFailedToLoad(2);
                else callback.onRewardedAdLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        Log.d(TAG, "show " + adUnitId);
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
    }
}
