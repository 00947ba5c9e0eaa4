/*
 * Drives the calls a game script would make, in order, and asserts only that four script callbacks
 * arrive in the end.
 */
package com.obvovan.fangzhi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.android.billingclient.api.BillingClient;
import com.obvovan.wgalipay.WgAlipayWrapper;
import com.obvovan.wggoogleplay.WgGooglePlayWrapper;
import com.obvovan.wghuawei.WgHuaweiWrapper;
import com.obvovan.wgsdk.WgSDKWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: the game's activity started under Robolectric, then the calls the game's
 * script makes. Every log line is printed; the script callbacks are the "evalString" lines.
 */
public class GameScriptExample extends GameHarness {

    @Test
    public void run() throws Exception {
        // Prints each log line to standard output as it is written.
        ShadowLog.stream = System.out;
        // The gdt network needs these, so all three configured ads can load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        start();

        WgSDKWrapper.logEvent("level_up", "{\"level\":\"2\"}");
        WgSDKWrapper.getIdentifier();
        WgSDKWrapper.initAds("{\"facebook\":\"fb-placement\",\"unity\":{\"gameId\":\"u1\",\"placement\":\"video\"},"
                + "\"gdt\":{\"gameId\":\"q1\",\"placement\":\"q-slot\"}}");
        idle();
        WgSDKWrapper.playVideoAd();
        idle();

        WgAlipayWrapper.wgPay("{\"args\":\"app_id=1&biz_content={}\"}");
        WgGooglePlayWrapper.init();
        // Google Play's init is idled first, and coins is put in the store so the purchase finds
        // the product.
        BillingClient.storeProducts.add("coins");
        idle();
        WgGooglePlayWrapper.wgPay("coins");
        WgHuaweiWrapper.init();
        WgHuaweiWrapper.wgPay("{\"args\":{\"merchantId\":\"m1\",\"applicationID\":\"a1\",\"productNo\":\"p1\","
                + "\"requestId\":\"r1\",\"sdkChannel\":1,\"merchantName\":\"fangzhi\",\"serviceCatalog\":\"X6\","
                + "\"url\":\"\",\"sign\":\"s\"}}");
        // Four lines: the video result and the Alipay, Google Play and Huawei pay results; Alipay
        // answers on its own thread, hence the wait.
        awaitScripts(4);
    }
}
