/*
 * Robolectric tests of the rewarded video ads that WgSDKWrapper.initAds sets up from a JSON map of
 * network to placement. Each test starts the game, inits ads, runs the main looper and checks
 * which network playVideoAd names and the onVideo script line that follows, whose boolean tells
 * whether the view earns a reward. Static flags on the ad SDK classes, reset by GameHarness, steer
 * load failures, skipped views and whether Facebook's SDK has started.
 */
package com.obvovan.fangzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.obvovan.wgsdk.WgSDKWrapper;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends GameHarness {
    /**
     * The permissions the gdt network asks for; the first test grants them up front, the last one
     * through the permission result.
     */
    private static final String[] GDT_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String UNITY = "\"unity\":{\"gameId\":\"u1\",\"placement\":\"rewardedVideo\"}";
    private static final String GDT = "\"gdt\":{\"gameId\":\"q1\",\"placement\":\"q-slot\"}";
    /**
     * Config for every network except Facebook, without braces so tests can prepend a facebook
     * entry or wrap it alone.
     */
    private static final String NO_FACEBOOK = "\"admob\":\"admob-unit\"," + UNITY + ","
            + "\"bytedance\":{\"gameId\":\"b1\",\"gameName\":\"fangzhi\",\"placement\":\"b-slot\",\"permission\":true},"
            + GDT;

    @Test
    public void firstReadyAdOfThePriorityPlaysAndReportsOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GDT_PERMISSIONS);
        start();
        WgSDKWrapper.initAds("{\"facebook\":\"fb-placement\"," + NO_FACEBOOK + "}");
        idle();

        assertTrue(WgSDKWrapper.isAdReady());
        // With every network loaded, facebook is the one played, and the script gets exactly one
        // onVideo line.
        assertEquals("facebook", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.singletonList("onVideo(\"facebook\",true);"), scripts());
    }

    @Test
    public void priorityChoosesAmongConfiguredNetworksOnly() {
        start();
        WgSDKWrapper.initAds("{" + NO_FACEBOOK + "}");
        idle();
        WgSDKWrapper.setAdPriority("[\"facebook\",\"bytedance\",\"admob\"]");

        // Facebook leads the priority but is not configured, so it is passed over and bytedance,
        // the next one, plays.
        assertEquals("bytedance", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.singletonList("onVideo(\"bytedance\",true);"), scripts());
        // By the time the view is reported the bytedance slot has been loaded twice.
        assertEquals(2, Collections.frequency(logs("Bytedance"), "load b-slot"));
    }

    @Test
    public void facebookLoadsWhenItsSdkHasAlreadyStarted() {
        // Set before start, so the Facebook path must load even when its SDK reports it has
        // already started.
        AudienceNetworkAds.initialized = true;
        start();
        WgSDKWrapper.initAds("{\"facebook\":\"fb-placement\"}");
        idle();

        assertEquals("facebook", WgSDKWrapper.playVideoAd());
    }

    @Test
    public void admobLoadsAgainWhenAdsAreInitedAfterItsRetriesRanOut() {
        // With AdMob offline every load fails until its retries end; a second initAds after it
        // comes back online must load again.
        RewardedAd.offline = true;
        start();
        WgSDKWrapper.initAds("{\"admob\":\"admob-unit\"}");
        idle();
        assertFalse(WgSDKWrapper.isAdReady());

        RewardedAd.offline = false;
        WgSDKWrapper.initAds("{\"admob\":\"admob-unit\"}");
        idle();
        assertEquals("admob", WgSDKWrapper.playVideoAd());
    }

    @Test
    public void nothingReadyPlaysNothing() {
        start();
        WgSDKWrapper.initAds("{" + NO_FACEBOOK + "}");

        assertFalse(WgSDKWrapper.isAdReady());
        // The looper has not run since initAds, so nothing has loaded: playVideoAd gives an empty
        // name and no script line follows.
        assertEquals("", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.emptyList(), scripts());
    }

    @Test
    public void skippedUnityViewIsNotRewarded() {
        // A skipped Unity view must be reported with false, so no reward is given.
        UnityAds.viewerFinish = UnityAds.FinishState.SKIPPED;
        start();
        WgSDKWrapper.initAds("{" + UNITY + "}");
        idle();

        assertEquals("unity", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.singletonList("onVideo(\"unity\",false);"), scripts());
    }

    @Test
    public void gdtLoadsOnlyOnceEveryPermissionIsGranted() {
        AppActivity activity = start();
        WgSDKWrapper.initAds("{" + GDT + "}");
        idle();
        assertEquals(Arrays.asList(GDT_PERMISSIONS),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        assertFalse(WgSDKWrapper.isAdReady());

        int granted = PackageManager.PERMISSION_GRANTED;
        // One denied permission out of three keeps gdt unloaded; only the all-granted answer below
        // lets it load and play.
        activity.onRequestPermissionsResult(1024, GDT_PERMISSIONS,
                new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        idle();
        assertFalse(WgSDKWrapper.isAdReady());

        activity.onRequestPermissionsResult(1024, GDT_PERMISSIONS, new int[]{granted, granted, granted});
        idle();
        assertEquals("gdt", WgSDKWrapper.playVideoAd());
        idle();
        assertEquals(Collections.singletonList("onVideo(\"gdt\",true);"), scripts());
    }
}
