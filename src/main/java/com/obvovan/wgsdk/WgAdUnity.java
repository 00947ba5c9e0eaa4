/*
 * Wraps Unity Ads rewarded video for wgsdk. load starts the SDK with the game id and remembers one
 * placement, and readiness comes straight from UnityAds.isReady for that placement. No method here
 * requests a new ad. Every finish, and every SDK error, is reported to wgsdk as a close under the
 * "unity" tag.
 */
package com.obvovan.wgsdk;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdUnity implements IUnityAdsListener {
    private static WgAdUnity mInstace = null;
    protected final String kTag = "unity";
    private String TAG;

    private Cocos2dxActivity mainActive = null;
    private String placement;

    WgAdUnity() {

    }

    protected static WgAdUnity getInstance() {
        if (mInstace == null) {
            mInstace = new WgAdUnity();
        }
        return mInstace;
    }

    protected void load(String gameId, String placement) {
        TAG = wgsdk.getInstance().TAG;
        mainActive = wgsdk.getInstance().mainActive;
        this.placement = placement;
        UnityAds.initialize (mainActive, gameId, this, false);
    }

    protected boolean isAdReady() {
        // Depends on load having stored the placement; before that it asks about a null placement.
        return UnityAds.isReady(this.placement);
    }

    protected void showRewardedVideoAd() {
        if (isAdReady()) {
            UnityAds.show (mainActive, this.placement);
        }
    }

    @Override
    public void onUnityAdsReady(String placementId) {
        android.util.Log.d(TAG, "Unity rewarded video ad is loaded and ready to be displayed! " + placementId);
    }

    @Override
    public void onUnityAdsStart(String placementId) {
        android.util.Log.d(TAG, "Unity rewarded video ad started!");
    }

    @Override
    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
        android.util.Log.d(TAG, "Unity rewarded video ad finished!");
        // Only a COMPLETED finish reports a reward; skipped and errored finishes go straight to
        // the close report below.
        if (result == UnityAds.FinishState.COMPLETED) {
            wgsdk.getInstance().onVideoCompleted(kTag);
        } else if (result == UnityAds.FinishState.SKIPPED) {
        } else if (result == UnityAds.FinishState.ERROR) {

        }

        // Runs after every finish, whatever its state, so the game always receives a close.
        wgsdk.getInstance().onVideoClose(kTag);
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        android.util.Log.d(TAG, "Unity rewarded video load failed!");
        // Errors are reported as a close, even when no video was on screen.
        wgsdk.getInstance().onVideoClose(kTag);
    }
}
