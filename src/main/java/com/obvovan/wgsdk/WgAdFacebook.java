/*
 * Manages Facebook Audience Network rewarded videos for wgsdk, using its log tag and activity.
 * load starts the network when it is not yet running, and the first ad is then requested either
 * from onInitialized or at once. Each failed load immediately requests another until the retry
 * limit stops it. Each close resets the count and loads the next ad. Completion and close events
 * go to wgsdk under the "facebook" tag.
 */
package com.obvovan.wgsdk;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdFacebook implements AudienceNetworkAds.InitListener, RewardedVideoAdListener {
    private static WgAdFacebook mInstace = null;
    protected final String kTag = "facebook";
    private String TAG;
    private RewardedVideoAd rewardedVideoAd;
    private Cocos2dxActivity mainActive = null;
    private String placement;
    private int retry = 0;

    WgAdFacebook() {

    }

    protected static WgAdFacebook getInstance() {
        if (mInstace == null) {
            mInstace = new WgAdFacebook();
        }
        return mInstace;
    }

    /**
     * The first ad load starts from onInitialized on success, or here when the SDK has already
     * started.
     */
    protected void load(String placement) {
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID_HASH");
        this.placement = placement;
        // Resetting here gives a new load call a full set of attempts, even after the limit was
        // reached.
        retry = 0;

        if (!AudienceNetworkAds.isInitialized(mainActive)) {
            AudienceNetworkAds.buildInitSettings(mainActive)
                    .withInitListener(this)
                    .initialize();
        } else {
            preLoad();
        }
    }

    /**
     * Destroys any previous ad before making a new one. retry allows 10 loads until a close or load
     * resets it. The 11th call leaves rewardedVideoAd null and loads nothing.
     */
    private void preLoad() {
        // Destroying first keeps at most one RewardedVideoAd alive, even when the limit then stops
        // a new one from being made.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
        retry ++;
        if (retry > 10)
        {
            return;
        }

        rewardedVideoAd = new RewardedVideoAd(mainActive, placement);
        // 注册listener，接受回调通知
        rewardedVideoAd.setAdListener(this);
        // 开始加载视频
        rewardedVideoAd.loadAd();
    }

    protected boolean isAdReady() {
        // An ad that loaded but has since been invalidated returns false, and nothing here reloads
        // it.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded())
        {
            return !rewardedVideoAd.isAdInvalidated();
        }
        return false;
    }

    protected void showRewardedVideoAd() {
        if (isAdReady()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        android.util.Log.d(TAG, result.getMessage());
        // A failed initialisation is only logged, and no ad load starts.
        if (result.isSuccess())
        {
            preLoad();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
        android.util.Log.d(TAG, "Facebook rewarded video completed!");

        wgsdk.getInstance().onVideoCompleted(kTag);
    }

    @Override
    public void onError(Ad ad, AdError e) {
        android.util.Log.d(TAG, "Facebook rewarded video ad failed to load: " + e.getErrorMessage());
        // Failures chain straight into new attempts: ten failures in a row use up the budget, and
        // the eleventh call loads nothing.
        preLoad();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        android.util.Log.d(TAG, "Facebook rewarded video ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        android.util.Log.d(TAG, "Facebook rewarded video ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        android.util.Log.d(TAG, "Facebook rewarded video ad impression logged!");
    }

    @Override
    public void onRewardedVideoClosed() {
        android.util.Log.d(TAG, "Facebook rewarded video ad closed!");
        wgsdk.getInstance().onVideoClose(kTag);
        // The counter is reset before preLoad so the next ad gets a full set of attempts.
        retry = 0;
        preLoad();
    }
}
