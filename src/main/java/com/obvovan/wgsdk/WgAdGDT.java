/*
 * Loads and shows GDT rewarded videos for wgsdk, using its tag and activity. On Android M and
 * later, load first checks three runtime permissions and preloads only when all are held.
 * Otherwise it requests the missing ones with code 1024, and loading waits until the answer
 * reaches onRequestPermissionsResult with every permission granted. adLoaded and videoCached track
 * the two load callbacks. isAdReady also rejects shown or nearly expired ads, starting a new load
 * for a stale one. Reward and close events go to wgsdk under the "gdt" tag, and each close loads
 * the next ad.
 */
package com.obvovan.wgsdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

class WgAdGDT implements RewardVideoADListener {
    private static WgAdGDT mInstace = null;
    protected final String kTag = "gdt";
    private String TAG;

    private Cocos2dxActivity mainActive = null;
    private RewardVideoAD rewardVideoAD;

    private String gameId;
    private String placement;

    /**
     * Set by onADLoad and cleared by each preload; a ready ad needs both this and videoCached.
     */
    private boolean adLoaded;
    private boolean videoCached;

    WgAdGDT() {

    }

    protected static WgAdGDT getInstance() {
        if (mInstace == null) {
            mInstace = new WgAdGDT();
        }
        return mInstace;
    }

    protected void load(String gameId, String placement) {
        TAG = wgsdk.getInstance().TAG;
        android.util.Log.d(TAG, "初始化广点通 gdt " + gameId + " " + placement);
        mainActive = wgsdk.getInstance().mainActive;
        this.gameId = gameId;
        this.placement = placement;

        // Before M, permissions are granted at install time, so loading starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            preload();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(mainActive.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(mainActive.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(mainActive.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        android.util.Log.d(TAG, "GDT 权限 " + lackedPermission.toString());

        // 权限都已经有了，直接预加载
        if (lackedPermission.size() == 0) {
            preload();
        } else {
            // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限，如果获得权限则开始预加载
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 must match the code checked in onRequestPermissionsResult; if the two differ,
            // loading never starts after a request.
            ActivityCompat.requestPermissions(mainActive, requestPermissions, 1024);
        }
    }

    /**
     * An empty results array counts as granted, since only an explicit PERMISSION_DENIED entry
     * fails the check.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions,
                                              int[] grantResults) {

        // A result with any other request code is also logged as a refusal.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            preload();
        } else {
            android.util.Log.d(TAG, "用户拒绝授权 gdt! ");
        }
    }

    private void preload() {
        android.util.Log.d(TAG, "开始加载广点通 gdt! ");

        // A new RewardVideoAD replaces the old one, and both flags are cleared before loadAD so
        // that only this load's callbacks can set them.
        rewardVideoAD = new RewardVideoAD(mainActive, gameId, placement, this);
        adLoaded = false;
        videoCached = false;
        rewardVideoAD.loadAD();
    }

    protected boolean isAdReady() {
        // A shown ad fails this check without reloading; only an unshown, fully loaded ad reaches
        // the expiry test.
        if (adLoaded && videoCached && rewardVideoAD != null && !rewardVideoAD.hasShown()) {

            final long curr = SystemClock.elapsedRealtime();
            // One second of margin: with an expire timestamp of 60000 and elapsedRealtime at
            // 59500, expire is 59000, so the ad counts as stale.
            long expire = rewardVideoAD.getExpireTimestamp() - 1000;
            if (curr < expire) {
                return true;
            }

            // preload clears both flags, so this call returns false, and later calls wait for the
            // new ad's callbacks.
            preload();
        }
        return false;
    }

    protected void showRewardedVideoAd() {
        if (isAdReady())
        {
            rewardVideoAD.showAD();
        }
    }

    @Override
    public void onADLoad() {
        adLoaded = true;
        android.util.Log.d(TAG, "GDT rewarded video ad is loaded! ");
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        android.util.Log.d(TAG, "GDT rewarded video ad is loaded and ready to be displayed! ");
    }

    @Override
    public void onADShow() {
        android.util.Log.d(TAG, "GDT rewarded video shown! ");
    }

    @Override
    public void onADExpose() {
        android.util.Log.d(TAG, "GDT rewarded video expose! ");
    }

    @Override
    public void onReward() {
        android.util.Log.d(TAG, "GDT rewarded video rewarded! ");

        wgsdk.getInstance().onVideoCompleted(kTag);
    }

    @Override
    public void onADClick() {
        android.util.Log.d(TAG, "GDT rewarded video click! ");
    }

    @Override
    public void onVideoComplete() {
        android.util.Log.d(TAG, "GDT rewarded video complete! ");
    }

    @Override
    public void onADClose() {
        android.util.Log.d(TAG, "GDT rewarded video close! ");
        wgsdk.getInstance().onVideoClose(kTag);
        preload();
    }

    @Override
    public void onError(AdError adError) {
        // Errors are only logged; nothing here starts a new load.
        final String error = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        android.util.Log.d(TAG, "GDT rewarded video error! " + error);
    }
}
