/*
 * Base for the Robolectric tests: before each test it nulls the wrappers' static instances and
 * resets the static flags of the SDK classes, and its helpers start the activity, run the main
 * looper, read log lines by tag and parse onPay script calls. Tests call start first, which
 * registers CALLBACKS so script lines read onPay(...) and onVideo(...).
 */
package com.obvovan.fangzhi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.firebase.d.d_2;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.obvovan.wgsdk.WgSDKWrapper;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game as a fresh process would: singletons and the stand-ins' state cleared, then
 * AppActivity started under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    /**
     * Maps the actions onWgPay and onVideoCompleted to script names; payResult relies on the onPay
     * name.
     */
    protected static final String CALLBACKS = "{\"onWgPay\":\"onPay\",\"onVideoCompleted\":\"onVideo\"}";
    private static final String[] SINGLETONS = {"com.obvovan.wgsdk.wgsdk", "com.obvovan.wgsdk.WgAdFacebook",
            "com.obvovan.wgsdk.WgAdGoogle", "com.obvovan.wgsdk.WgAdUnity", "com.obvovan.wgsdk.WgAdBytedance",
            "com.obvovan.wgsdk.WgAdGDT", "com.obvovan.wgalipay.wgalipay", "com.obvovan.wggoogleplay.wggoogleplay",
            "com.obvovan.wghuawei.wghuawei"};

    protected ActivityController<AppActivity> controller;

    @Before
    public void freshProcess() throws Exception {
        for (String name : SINGLETONS) {
            // Each listed class keeps its instance in a static field named mInstace; nulling it
            // makes the next call build a new one.
            Field instance = Class.forName(name).getDeclaredField("mInstace");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AudienceNetworkAds.initialized = false;
        RewardedAd.offline = false;
        UnityAds.viewerFinish = UnityAds.FinishState.COMPLETED;
        BillingClient.storeProducts.clear();
        BillingClient.heldPurchases.clear();
        BillingClient.buyerPays = false;
        // Alipay answers 6001 unless a test sets another answer; PaymentsTest reads that code
        // back.
        PayTask.payerAnswer = "6001";
        HuaweiPay.payerPays = false;
        AdvertisingIdClient.limitAdTracking = false;
        AdvertisingIdClient.unavailable = null;
        // Clears the list AnalyticsTest adds to, so its entries don't carry into later tests.
        d_2.b().a().clear();
    }

    /** Starts the game and has its script register the callbacks. */
    protected AppActivity start() {
        // setup runs create, start and resume, so every wrapper's onCreate has run when it
        // returns.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        WgSDKWrapper.init(CALLBACKS);
        // Runs what start-up and init posted to the main looper before the test checks anything.
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper; results posted there, such as ad loads, are
        // not delivered until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the message text, so tests compare plain strings.
            messages.add(item.msg);
        }
        return messages;
    }

    /** The lines the game's script was given. */
    protected static List<String> scripts() {
        return logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    /** Alipay pays on a thread of its own: waits until the script has had count callbacks. */
    protected static void awaitScripts(int count) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about five seconds, running the looper each round so
        // results posted from the pay thread get delivered.
        for (int i = 0; i < 500 && scripts().size() < count; i++) {
            Thread.sleep(10);
            idle();
        }
        // Fails if too few lines arrived in time, and also if more did.
        assertEquals(count, scripts().size());
    }

    /** The argument of the index-th onPay script call. */
    protected static JSONObject payResult(int index) throws Exception {
        String line = scripts().get(index);
        // Strips the leading onPay( and the trailing ); to leave the JSON argument, e.g.
        // onPay({"a":1}); gives {"a":1}.
        return new JSONObject(line.substring("onPay(".length(), line.length() - ");".length()));
    }
}
