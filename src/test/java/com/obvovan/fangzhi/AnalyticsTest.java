/*
 * Tests that WgSDKWrapper's analytics calls reach Firebase, Flurry, Umeng, the Umeng game module,
 * TalkingData and Crashlytics, checked through each service's log tag, and that getIdentifier
 * returns the advertising id, the IMEI or an empty string. The last test exercises the classes in
 * com.google.firebase.d directly and checks only the strings they return.
 */
package com.obvovan.fangzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.components.e;
import com.google.firebase.d.b_2;
import com.google.firebase.d.d_2;
import com.google.firebase.d.g;
import com.obvovan.wgsdk.WgSDKWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

public class AnalyticsTest extends GameHarness {

    @Test
    public void eventReachesEveryServiceWithItsParams() {
        start();
        WgSDKWrapper.logEvent("e", "{\"a\":\"1\"}");
        // Malformed params still log the event: with no params for Firebase, Flurry and Umeng, and
        // an empty map {} for TalkingData, as the asserts below expect.
        WgSDKWrapper.logEvent("f", "{a:");

        assertTrue(logs("FirebaseAnalytics").contains("logEvent e a=1"));
        assertTrue(logs("Flurry").contains("logEvent e {a=1}"));
        assertTrue(logs("Umeng").contains("onEvent e {a=1}"));
        assertTrue(logs("TalkingData").contains("onEvent e {a=1}"));
        assertTrue(logs("FirebaseAnalytics").contains("logEvent f"));
        assertTrue(logs("Flurry").contains("logEvent f"));
        assertTrue(logs("Umeng").contains("onEvent f"));
        assertTrue(logs("TalkingData").contains("onEvent f {}"));
    }

    @Test
    public void playerLevelsErrorsAndPaymentsReachTheServices() {
        start();
        WgSDKWrapper.setUserID("u1");
        WgSDKWrapper.setUserPropertyString("vip", "2");
        WgSDKWrapper.setVersion("1.2");
        WgSDKWrapper.startLevel("3");
        WgSDKWrapper.finishLevel("3");
        WgSDKWrapper.failLevel("4");
        WgSDKWrapper.reportError("net", "boom");
        // The asserts expect the 0.99 USD price, an amount of 1, transactionId t1 for both the
        // charge request and its success, and channelName passed on as a Flurry param and
        // TalkingData's channel.
        WgSDKWrapper.logPayment("{\"productName\":\"Gems\",\"price\":0.99,\"currency\":\"USD\","
                + "\"transactionId\":\"t1\",\"channelName\":\"gp\"}");

        assertTrue(logs("FirebaseAnalytics").containsAll(java.util.Arrays.asList("setUserId u1",
                "setUserProperty vip=2", "logEvent level_begin level=3", "logEvent level_complete level=3",
                "logEvent level_fail level=4")));
        assertTrue(logs("Flurry").containsAll(java.util.Arrays.asList("setUserId u1", "setUserProperty vip=2",
                "setVersionName 1.2", "logEvent level_begin {level=3}", "onError net boom java.lang.Exception: boom",
                "logPayment Gems  0 0.99 USD t1 {channelName=gp}")));
        assertTrue(logs("Umeng").containsAll(java.util.Arrays.asList("onProfileSignIn u1",
                "reportError java.lang.Exception: boom")));
        assertTrue(logs("UmengGame").containsAll(java.util.Arrays.asList("startLevel 3", "finishLevel 3",
                "failLevel 4", "pay 0.99 1.0 1")));
        assertTrue(logs("TalkingData").containsAll(java.util.Arrays.asList("setAccount u1", "mission onBegin 3",
                "mission onCompleted 3", "mission onFailed 4 ", "onChargeRequest t1 Gems 0.99 USD 1.0 gp",
                "onChargeSuccess t1")));
        assertTrue(logs("Crashlytics").contains("logException java.lang.Exception: boom"));
    }

    @Test
    public void identifierIsTheAdvertisingIdUnlessTrackingIsLimited() {
        start();
        String adId = WgSDKWrapper.getIdentifier();
        // 36 characters is the text form of a UUID; a second call must return the same id.
        assertEquals(36, adId.length());
        assertEquals(adId, WgSDKWrapper.getIdentifier());

        AdvertisingIdClient.limitAdTracking = true;
        // Tracking limited and no phone-state permission: the identifier is empty.
        assertEquals("", WgSDKWrapper.getIdentifier());
    }

    @Test
    public void identifierFallsBackToTheImeiWhenReadable() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        start();

        AdvertisingIdClient.limitAdTracking = true;
        // With READ_PHONE_STATE granted the IMEI is used both when tracking is limited and when
        // the advertising id lookup throws IOException.
        assertEquals("356938035643809", WgSDKWrapper.getIdentifier());
        AdvertisingIdClient.unavailable = new IOException("no play services");
        assertEquals("356938035643809", WgSDKWrapper.getIdentifier());
    }

    @Test
    public void userAgentJoinsContainerAndRegistrarVersions() {
        // Two entries registered under the same class; the test expects them joined in order as
        // x/1 y/2.
        e container = new e()
                .a(com.google.firebase.d.e.class, new com.google.firebase.d.e("x", "1"))
                .a(com.google.firebase.d.e.class, new com.google.firebase.d.e("y", "2"));
        g userAgent = b_2.b().a(container);
        assertEquals("x/1 y/2", userAgent.a());

        // An entry added to d_2.b().a() after the object was built still shows in its a() result;
        // GameHarness clears this list before each test.
        d_2.b().a().add(new com.google.firebase.d.e("p", "3"));
        assertEquals("x/1 y/2 p/3", userAgent.a());
    }
}
