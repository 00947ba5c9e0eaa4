/*
 * Loads and shows AdMob rewarded ads for wgsdk. preLoad clears readiness and posts the load to the
 * UI thread, where a new RewardedAd is created and loaded. A failed load calls preLoad again until
 * retry passes 10. showRewardedVideoAd also runs on the UI thread and attaches a per-show
 * callback. That callback reports reward and close to wgsdk under the "admob" tag and loads the
 * next ad after a close or a failed show.
 */
package com.obvovan.wgsdk;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdGoogle {
    private static WgAdGoogle mInstace = null;
    protected final String kTag = "admob";
    private String TAG;

    private Cocos2dxActivity mainActive = null;

    private RewardedAd rewardedVideoAd;
    private String placement;
    private boolean isReady = false;
    /**
     * Counts load attempts; load and each close or failed show reset it to 0.
     */
    private int retry = 0;

    WgAdGoogle() {

    }

    protected static WgAdGoogle getInstance() {
        if (mInstace == null) {
            mInstace = new WgAdGoogle();
        }
        return mInstace;
    }

    protected void load(final String placement) {
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;

        android.util.Log.d(TAG, "初始化admob!");
        this.placement = placement;
        retry = 0;
        preLoad();
    }

    /**
     * isReady is cleared at once, before the load is posted to the UI thread, so isAdReady turns
     * false right away. retry allows 10 loads until a close or load resets it.
     */
    private void preLoad() {
        isReady = false;
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old ad is dropped before the limit check, so after the eleventh attempt
                // rewardedVideoAd stays null and isAdReady returns false.
                if (rewardedVideoAd != null) {
                    rewardedVideoAd = null;
                }
                retry ++;
                if (retry > 10)
                {
                    return;
                }

                rewardedVideoAd = new RewardedAd(mainActive, placement);
                rewardedVideoAd.loadAd(new AdRequest.Builder().build(),new RewardedAdLoadCallback() {

                    @Override
                    public void onRewardedAdLoaded() {
                        android.util.Log.d(TAG, "Google rewarded video ad is loaded and ready to be displayed!");
                        // Runs when the load finishes; this is the only place isReady becomes
                        // true.
                        isReady = true;
                    }

                    @Override
                    public void onRewardedAdFailedToLoad(int errorCode) {
                        android.util.Log.d(TAG, "Google rewarded video ad failed to load: " + errorCode);

                        // Retries at once; when retry is already 10, the next call drops the ad
                        // and stops.
                        preLoad();
                    }
                });
            }
        });
    }

    protected boolean isAdReady() {
        return rewardedVideoAd != null && this.isReady;
    }

    protected void showRewardedVideoAd() {
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the posted task runs, not when it is posted; if no ad
                // is ready, the call does nothing.
                if (isAdReady()) {
                    rewardedVideoAd.show(mainActive, new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            android.util.Log.d(TAG, "Google rewarded video ad opened!");
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            android.util.Log.d(TAG, "Google rewarded video ad closed!");
                            wgsdk.getInstance().onVideoClose(kTag);
                            // The counter is reset before preLoad so the next ad gets a full set
                            // of attempts.
                            retry = 0;
                            preLoad();
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem reward) {
                            android.util.Log.d(TAG, "Google rewarded video ad complete!");
                            wgsdk.getInstance().onVideoCompleted(kTag);
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            android.util.Log.d(TAG, "Google rewarded video ad failed to show: " + errorCode);
                            // A failed show is treated like a close: the game hears the video
                            // ended, and a fresh ad is loaded.
                            wgsdk.getInstance().onVideoClose(kTag);
                            retry = 0;
                            preLoad();
                        }
                    });
                }
            }
        });
    }

}
