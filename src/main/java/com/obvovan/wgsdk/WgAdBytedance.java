/*
 * Loads and shows Bytedance rewarded videos for the shared wgsdk singleton, taking its log tag and
 * activity from it. load initialises the SDK, optionally asks for permissions, creates the ad
 * loader and starts the first preload. After each close another preload starts, so one ad is kept
 * waiting. Readiness needs both a delivered ad object and the cached-video flag. Reward and close
 * events go to wgsdk under the "bytedance" tag.
 */
package com.obvovan.wgsdk;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdBytedance {
    private static WgAdBytedance mInstace = null;
    protected final String kTag = "bytedance";
    /**
     * Copied from wgsdk in load, so messages logged before load have no tag.
     */
    private String TAG;

    private Cocos2dxActivity mainActive = null;
    private TTAdNative mTTAdNative;
    /**
     * Replaced on each onRewardVideoAdLoad; after a close it still holds the used ad until the
     * next one arrives.
     */
    private TTRewardVideoAd mttRewardVideoAd;

    private String placement;
    /**
     * Cleared at the start of every preload and set only by onRewardVideoCached. isAdReady needs
     * it because mttRewardVideoAd stays non-null after a close.
     */
    private boolean isReady;

    WgAdBytedance() {

    }

    protected static WgAdBytedance getInstance() {
        if (mInstace == null) {
            mInstace = new WgAdBytedance();
        }
        return mInstace;
    }

    /**
     * requestPermission must not be null, because the if statement below unboxes it.
     */
    protected void load(final String appId, final String appName, String placement, Boolean requestPermission) {
        TAG = wgsdk.getInstance().TAG;
        android.util.Log.d(TAG, "初始化头条 bytedance " + appId + " " + appName + " " + placement + " " + requestPermission);
        mainActive = wgsdk.getInstance().mainActive;
        this.placement = placement;

        // The SDK is initialised before the loader is created from getAdManager and before the
        // first preload runs.
        TTAdSdk.init(mainActive,
                new TTAdConfig.Builder()
                        .appId(appId)
                        .appName(appName)
                        .build());

        if (requestPermission)
        {
            requestPermissionIfNecessary();
        }

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActive);

        preload();
    }

    /**
     * Requests one rewarded video for the placement stored by load, with a fixed reward name and
     * an amount of 100. load must run first, because mTTAdNative is null until then.
     */
    private void preload() {
        isReady = false;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placement)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(100)
                .setUserID("")
                .setOrientation(1)
                .build();

        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load is only logged and no new request is made, so isAdReady stays
                // false until load is called again.
                android.util.Log.d(TAG, "Bytedance rewarded video ad failed to load: " + code + " " + message);
            }

            @Override
            public void onRewardVideoCached() {
                android.util.Log.d(TAG, "Bytedance rewarded video ad is loaded and ready to be displayed! ");
                isReady = true;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                android.util.Log.d(TAG, "Bytedance rewarded video ad is loaded");
                mttRewardVideoAd = ttRewardVideoAd;
                // Each delivered ad gets its own interaction listener, so close and reward events
                // always refer to the current ad.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad show! ");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad click! ");
                    }

                    @Override
                    public void onAdClose() {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad close! ");
                        // The game is told the video closed before the next preload starts.
                        wgsdk.getInstance().onVideoClose(kTag);
                        // A shown ad is used up: the next show needs a fresh load.
                        preload();
                    }

                    @Override
                    public void onVideoComplete() {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad complete! ");
                        // The reward is reported once, from onRewardVerify.
                    }

                    @Override
                    public void onVideoError() {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad error! ");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad reward verify! ");
                        // Completion is reported whenever this callback fires, whatever value
                        // rewardVerify holds.
                        wgsdk.getInstance().onVideoCompleted(kTag);
                    }

                    @Override
                    public void onSkippedVideo() {
                        android.util.Log.d(TAG, "Bytedance rewarded video ad reward skip! ");
                    }
                });
            }
        });
    }

    protected boolean isAdReady() {
        return this.mttRewardVideoAd != null && this.isReady;
    }

    /**
     * Does nothing unless a cached ad is waiting; the show itself is posted to the UI thread.
     */
    protected void showRewardedVideoAd() {
        if (isAdReady())
        {
            mainActive.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mttRewardVideoAd.showRewardVideoAd(mainActive);
                }
            });
        }
    }

    protected void requestPermissionIfNecessary() {
        android.util.Log.d(TAG, "requestPermissionIfNecessary");
        TTAdSdk.getAdManager().requestPermissionIfNecessary(mainActive);
    }

}
