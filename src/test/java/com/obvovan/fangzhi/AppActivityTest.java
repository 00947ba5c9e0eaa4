/*
 * Tests the activity's start-up: each wrapper's start log and each analytics service's init with
 * the manifest's ids, the keep-screen-on window flag, script callbacks looked up by action name,
 * and Umeng's resume and pause calls.
 */
package com.obvovan.fangzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.obvovan.wgsdk.WgSDKWrapper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class AppActivityTest extends GameHarness {

    @Test
    public void startStartsEveryWrapperWithTheManifestIds() {
        AppActivity activity = start();

        assertTrue(logs("WGSDK").containsAll(Arrays.asList(
                "Acme支付宝SDK启动", "AcmeGoogle Play SDK启动", "蓝鲸华为SDK启动", "Wechat SDK start")));
        assertTrue(logs("Flurry").contains("started with FLURRY_APP_ID log true"));
        assertTrue(logs("TalkingData").contains("init TALKING_DATA_APP_ID TALKING_DATA_CHANNEL"));
        assertTrue(logs("Umeng").contains("init com.obvovan.fangzhi device 1"));
        assertTrue(logs("UmengGame").contains("init com.obvovan.fangzhi"));
        assertTrue(logs("FirebaseAnalytics").contains("getInstance com.obvovan.fangzhi"));
        assertNotEquals(0, activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void scriptCallbacksAreLookedUpByAction() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // Truncated JSON leaves no callbacks registered, so every lookup gives an empty string.
        WgSDKWrapper.init("{onWgPay");
        assertEquals("", WgSDKWrapper.getJSCallback("onWgPay"));

        WgSDKWrapper.init(CALLBACKS);
        assertEquals("onPay", WgSDKWrapper.getJSCallback("onWgPay"));
        assertEquals("onVideo", WgSDKWrapper.getJSCallback("onVideoCompleted"));
        // An action not in the registered map also gives an empty string.
        assertEquals("", WgSDKWrapper.getJSCallback("onLogin"));
    }

    @Test
    public void lifecycleResumesAndPausesUmeng() {
        start();
        controller.pause();

        // subList(1, 3) skips the first UmengGame line and expects resume from start, then pause,
        // in that order.
        assertEquals(Arrays.asList("onResume", "onPause"), logs("UmengGame").subList(1, 3));
        assertTrue(logs("Umeng").containsAll(Arrays.asList("onResume", "onPause")));
    }
}
