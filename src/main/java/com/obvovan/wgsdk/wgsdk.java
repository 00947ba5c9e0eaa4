/*
 * Gathers the game's analytics and ad calls and sends each one to several analytics libraries and
 * up to five rewarded video ad networks, all through one lazily created instance. onCreate stores
 * the activity and sets up the libraries, so it must come before the calls that use them. init
 * stores the script callbacks, initAds loads each configured network and appends a default
 * priority list, and setAdPriority can replace that list. isAdReady and playVideoAd walk the
 * priority list and skip tags that are absent from the ad configuration. onVideoCompleted and
 * onVideoClose share the rewarded and adPlaying flags, which decide when a single script callback
 * reports the result.
 */
package com.obvovan.wgsdk;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.b.a.b_2;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.g;
import com.google.android.gms.common.h;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONObject;

public class wgsdk {
    /**
     * Maps action names to script function names and is set by init. It stays null until then, so
     * getJSCallback returns an empty string and wrapAdResult only logs the failure.
     */
    private JSONObject callbacks;
    /**
     * Ordered tags that isAdReady and playVideoAd try in turn. It starts empty, so nothing counts
     * as ready until initAds or setAdPriority fills it.
     */
    private JSONArray adPriority;
    /**
     * Parsed ad configuration keyed by network tag, and a tag counts only when it is present here.
     * It starts as an empty object so the has() checks work before initAds.
     */
    private JSONObject adConfig;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stays empty unless the phone state permission was already granted when onCreate ran;
     * getIdentifier uses it as the fallback.
     */
    private String imei;
    /**
     * Set by onVideoCompleted, cleared after each callback and at each new play, and sent to the
     * script as the second argument.
     */
    private boolean rewarded;
    /**
     * True from a successful playVideoAd until onVideoClose; while it is true, wrapAdResult holds
     * back the callback.
     */
    private boolean adPlaying;

    private static wgsdk mInstace = null;

    public final String TAG = "";

    protected Cocos2dxActivity mainActive = null;

    protected void onCreate(Cocos2dxActivity activity) {
        Log.d(TAG, "");
        mainActive = activity;

        // Needs mainActive, so the assignment above has to come first.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mainActive);

        // 屏幕常亮
        mainActive.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Any failure here is swallowed, such as a null metaData bundle, so the setup below still
        // runs; a missing key just passes null on.
        try {
            // read flurry id from manifest
            ApplicationInfo ai = mainActive.getPackageManager().getApplicationInfo(mainActive.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String flurryId = (String) bundle.get("flurry_app_id");

            new b_2.a_2()
                    .a(true)
                    .a(mainActive, flurryId);

        } catch (Exception e) {

        }

        // Umeng init
        UMConfigure.init(mainActive, UMConfigure.DEVICE_TYPE_PHONE, null);

        // page auto tracking
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UMConfigure.setProcessEvent(true);

        // 捕获未处理异常
        MobclickAgent.setCatchUncaughtExceptions(true);

        // umeng 游戏化统计
        UMGameAgent.init(mainActive);

        // Reads the manifest again under its own guard, so a failure here doesn't stop tryGetIMEI
        // below.
        try {
            ApplicationInfo ai = mainActive.getPackageManager().getApplicationInfo(mainActive.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String talkingDataAppId = (String) bundle.get("talking_data_app_id");
            String talkingDataChannelId = (String) bundle.get("talking_data_channel");

            TalkingDataGA.init(mainActive, talkingDataAppId, talkingDataChannelId);
        } catch (Exception e) {
        }

        // Runs last because it needs mainActive. It never asks for the permission and only reads
        // the IMEI when the permission is already granted.
        tryGetIMEI();
    }


    /**
     * Picks the permission check by API level: the Activity method exists only from API 23, so
     * older devices go through ActivityCompat. When the permission is denied, both paths leave
     * imei unchanged.
     */
    private void tryGetIMEI() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            getIMEIOverSDK23();

        } else {

            getIMEIBelowSDK23();

        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    private void getIMEIOverSDK23() {
        if (mainActive.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) mainActive.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
    }

    private void getIMEIBelowSDK23() {
        if (ActivityCompat.checkSelfPermission(mainActive, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager tm = (TelephonyManager) mainActive.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
        }
    }

    protected void onStart() {
    }

    protected void onRestart() {
    }

    protected void onResume() {
        // Only resume and pause reach the libraries, paired with the activity; the other lifecycle
        // hooks do nothing.
        MobclickAgent.onResume(mainActive);
        UMGameAgent.onResume(mainActive);
    }

    protected void onPause() {
        MobclickAgent.onPause(mainActive);
        UMGameAgent.onPause(mainActive);
    }

    protected void onStop() {
    }

    protected void onDestroy() {
    }

    protected void onBackPressed() {
    }

    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passed on only when initAds configured this network; adConfig starts empty, so earlier
        // calls are dropped.
        if (adConfig.has(WgAdGDT.getInstance().kTag)) {
            WgAdGDT.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Creates the shared instance on the first call, and every static wrapper method goes through
     * here.
     */
    public static wgsdk getInstance() {
        if (mInstace == null) {
            mInstace = new wgsdk();
        }
        return mInstace;
    }

    public wgsdk() {
        imei = "";

        adConfig = new JSONObject();
        adPriority = new JSONArray();
    }

    protected void init(String callbackStr) {
        try {
            // A parse failure is only logged and leaves callbacks unchanged, which means null if
            // no earlier init succeeded.
            callbacks = new JSONObject(callbackStr);

            Log.d(TAG, "注册回调为： " + callbacks.toString(4));
         } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    protected String getJSCallback(String action) {
        String callback = "";
        try {
            // Any exception gives an empty string: init not yet run, a failed parse, or a missing
            // action.
            callback = callbacks.getString(action);
        }catch (Exception e) {

        }
        return callback;
    }

    protected void wgLog(String s) {
        Log.d(TAG, s);
    }

    /**
     * Prefers the advertising id, but uses it only when limit ad tracking is off; otherwise it
     * falls back to imei.
     */
    protected String getIdentifier() {
        String identifier = "";

        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mainActive);
        } catch (IOException e) {
            Log.d(TAG, "" + e.getMessage());
        } catch (h e) {
            Log.d(TAG, "" + e.getMessage());
        } catch (g e) {
            Log.d(TAG, "" + e.getMessage());
        }

        // Reading the info has its own guard, so a failure here still falls through to the IMEI
        // fallback.
        try {
            if (adInfo != null) {
                final boolean isLAT = adInfo.isLimitAdTrackingEnabled();

                if (!isLAT)
                    identifier = adInfo.getId();
            }
        } catch (Exception e) {
            Log.d(TAG, "" + e.getMessage());
        }

        // fall back to the IMEI when no advertising id is available
        if (identifier.isEmpty()) {
            Log.d(TAG, "");
            // imei can itself be empty, so the caller may still get an empty string.
            identifier = imei;
        }

        Log.d(TAG, "设备唯一标识为： " + identifier);
        return identifier;
    }


    protected void setUserPropertyString(String name, String value) {
        Log.d(TAG, "设置用户属性 " + name + " ==> " + value);

        // Sends the same name and value to two libraries without checking for null or empty
        // values.
        mFirebaseAnalytics.a(name, value);

        b_2.a(name, value);

    }

    protected void setVersion(String version) {
        b_2.a(version);
    }

    protected void setUserID(String id) {
        Log.d(TAG, "" + id);

        // Signs the same id in to four libraries in turn, with no guard, so an exception from one
        // skips the ones after it.
        mFirebaseAnalytics.a(id);

        b_2.c(id);

        MobclickAgent.onProfileSignIn(id);

        TDGAAccount.setAccount(id);

    }

    // 记录事件
    protected void logEvent(String name, String param) {
        Log.d(TAG, "" + name + " ==> " + param);

        Bundle bundle = new Bundle();

        HashMap<String, String> map = new HashMap<String, String>();
        // Treats param as a flat JSON object and copies every key into both a Bundle and a map,
        // reading each value through getString, so {"score":10} becomes score="10". An empty
        // object makes names() null, which lands in the catch, and a failure partway keeps the
        // keys copied so far. The event is still sent to every library, without parameters if none
        // were parsed.
        if (param != null && !param.isEmpty()) {
            try {
                JSONObject json = new JSONObject(param);
                for (int i = 0; i < json.names().length(); i++) {
                    String key = json.names().getString(i);
                    String value = json.getString(key);
                    bundle.putString(key, value);

                    map.put(key, value);
                }
            } catch (Exception e) {
                Log.e(TAG, "解析事件参数失败" + e.getMessage());
            }
        }

        mFirebaseAnalytics.a(name, bundle);

        // 2. flurry
        if (map.size() > 0) {
            // Libraries that have a call without parameters get it when the map is empty;
            // TalkingDataGA always receives the map, even when it is empty.
            b_2.a(name, map);
        }
        else {
            b_2.b(name);
        }

        // 3. umeng analytics
        if (map.size() > 0) {
            MobclickAgent.onEvent(mainActive, name, map);
        } else {
            MobclickAgent.onEvent(mainActive, name);
        }

        // 4. talking data
        TalkingDataGA.onEvent(name, map);
    }

    protected void startLevel(String level) {
        // firebase
        Bundle bundle = new Bundle();
        // Sends the level name under a single key, level, to each library; finishLevel and
        // failLevel repeat this pattern with their own event names.
        bundle.putString("level", level);
        mFirebaseAnalytics.a("level_begin", bundle);

        // flurry
        Map<String, String> map = new HashMap<String, String>();
        map.put("level", level);
        b_2.a("level_begin", map);

        // umeng
        UMGameAgent.startLevel(level);
        TDGAMission.onBegin(level);
    }

    protected void finishLevel(String level) {
        // firebase
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        mFirebaseAnalytics.a("level_complete", bundle);

        // flurry
        Map<String, String> map = new HashMap<String, String>();
        map.put("level", level);
        b_2.a("level_complete", map);

        // umeng
        UMGameAgent.finishLevel(level);
        TDGAMission.onCompleted(level);
    }

    protected void failLevel(String level) {
        // firebase
        Bundle bundle = new Bundle();
        bundle.putString("level", level);
        mFirebaseAnalytics.a("level_fail", bundle);

        // flurry
        Map<String, String> map = new HashMap<String, String>();
        map.put("level", level);
        b_2.a("level_fail", map);

        // umeng
        UMGameAgent.failLevel(level);
        TDGAMission.onFailed(level, "");
    }

    protected void reportError(String logtag, String message) {
        Log.d(TAG, "" + message);

        // firebase crashlytics
        com.crashlytics.android.a_2.a(new Exception(message));

        // flurry
        b_2.a(logtag, message, new Exception(message));

        MobclickAgent.reportError(mainActive, new Exception(message));
    }

    // 记录付费事件
    // {
    //      "productName":"",
    //      "productId":"",
    //      "quantity":2,
    //      "price":0.99,
    //      "currency":"USD",
    //      "transactionId":"12345",
    //      "channel":1,
    //      "channelName":"",
    // }
    protected void logPayment(String params) {
        Log.d(TAG, "" + params);

        String productName = "";
        String productId = "";
        int count = 0;
        double price = 0.0;
        String currency = "";
        String transactionId = "";
        int channel = 1;
        String channelName = "";

        // Each field keeps its default when its key is absent, so {"price":0.99} reports price
        // 0.99, quantity 0 and channel 1. Bad JSON, or a value that can't be converted, throws
        // before any library is called, so nothing is reported.
        try {
            JSONObject json = new JSONObject(params);
            productName = json.has("productName") ? json.getString("productName") : productName;
            productId = json.has("productId") ? json.getString("productId") : productId;
            count = json.has("quantity") ? json.getInt("quantity") : count;
            price = json.has("price") ? json.getDouble("price") : price;
            currency = json.has("currency") ? json.getString("currency") : currency;
            transactionId = json.has("transactionId") ? json.getString("transactionId") : transactionId;
            channel = json.has("channel") ? json.getInt("channel") : channel;

            HashMap<String, String> map = new HashMap<String, String>();
            // channelName goes into the map only when it is present; otherwise TalkingData gets
            // the empty default.
            if (json.has("channelName")) {
                channelName = json.getString("channelName");
                map.put("channelName", channelName );
            }

            // flurry
            b_2.a(productName, productId, count, price, currency, transactionId, map);

            // umeng
            UMGameAgent.pay(price, 1.0, channel);

            // talking data
            TDGAVirtualCurrency.onChargeRequest(transactionId, productName, price, currency, 1.0, channelName);
            // The charge request and the success are sent back to back with the same
            // transactionId.
            TDGAVirtualCurrency.onChargeSuccess(transactionId);

        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    /*
    ad: {
        facebook: appid
        admob: appid
        unity: {
            gameId:
            placement:
        }
        bytedance: {
            gameId:
            gameName:
            placement:
            permission:
        }
    }
    */
    protected void initAds(String adString) {
        try {
            // A parse failure or a missing or mistyped sub-field throws into the catch. Networks
            // loaded before the failure stay loaded, and the default priority tags are not
            // appended.
            adConfig = new JSONObject(adString);
            Log.d(TAG, "广告配置为： " + adConfig.toString(4));

           
            // The Facebook and Google entries are plain app id strings, while the other three are
            // objects holding the fields read below.
            if (adConfig.has(WgAdFacebook.getInstance().kTag)) {
                String appid = adConfig.getString(WgAdFacebook.getInstance().kTag);
                WgAdFacebook.getInstance().load(appid);
            }

            if (adConfig.has(WgAdGoogle.getInstance().kTag)) {
                String appid = adConfig.getString(WgAdGoogle.getInstance().kTag);
                WgAdGoogle.getInstance().load(appid);
            }

            if (adConfig.has(WgAdUnity.getInstance().kTag)) {
                JSONObject unity = adConfig.getJSONObject(WgAdUnity.getInstance().kTag);
                WgAdUnity.getInstance().load(unity.getString("gameId"), unity.getString("placement"));
            }

            if (adConfig.has(WgAdBytedance.getInstance().kTag)) {
                JSONObject bytedance = adConfig.getJSONObject(WgAdBytedance.getInstance().kTag);
                WgAdBytedance.getInstance().load(bytedance.getString("gameId"), bytedance.getString("gameName"), bytedance.getString("placement"), bytedance.getBoolean("permission"));
            }


            if (adConfig.has(WgAdGDT.getInstance().kTag)) {
                JSONObject gdt = adConfig.getJSONObject(WgAdGDT.getInstance().kTag);
                WgAdGDT.getInstance().load(gdt.getString("gameId"), gdt.getString("placement"));

            }

            //默认全部广告都可用
            adPriority.put(WgAdFacebook.getInstance().kTag);
            // The tags are appended after whatever adPriority already holds, in this fixed order;
            // a later setAdPriority replaces the whole list.
            adPriority.put(WgAdGoogle.getInstance().kTag);
            adPriority.put(WgAdUnity.getInstance().kTag);
            adPriority.put(WgAdBytedance.getInstance().kTag);
            adPriority.put(WgAdGDT.getInstance().kTag);

        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }
    }

    //["facebook", "admob", "unity", "bytedance"]
    protected void setAdPriority(String source) {
        Log.d(TAG, "" + source);
        try {
            // On a parse failure the previous list stays. Tags that are unknown or absent from
            // adConfig are skipped by isAdReady and playVideoAd.
            adPriority = new JSONArray(source);
            Log.d(TAG, "广告优先级为： " + adPriority.toString(4));
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }

    }

    /**
     * Walks the priority list in order and returns true at the first configured network whose ad
     * is ready. For example, with the Unity tag ahead of the Google tag and only Google ready,
     * Unity is asked first and Google then returns true. An empty list, unknown tags, or a logged
     * exception all give false.
     */
    protected boolean isAdReady() {
        boolean ready = false;
        try {
            for (int i = 0; i < adPriority.length(); ++i) {
                String tag = adPriority.getString(i);
                if (adConfig.has(WgAdFacebook.getInstance().kTag) && tag.equals(WgAdFacebook.getInstance().kTag)) {
                    ready = WgAdFacebook.getInstance().isAdReady();
                    if (ready) return ready;
                }

                if (adConfig.has(WgAdGoogle.getInstance().kTag) && tag.equals(WgAdGoogle.getInstance().kTag)) {
                    ready = WgAdGoogle.getInstance().isAdReady();
                    if (ready) return ready;
                }

                if (adConfig.has(WgAdUnity.getInstance().kTag) && tag.equals(WgAdUnity.getInstance().kTag)) {
                    ready = WgAdUnity.getInstance().isAdReady();
                    if (ready) return ready;
                }

                if (adConfig.has(WgAdBytedance.getInstance().kTag) && tag.equals(WgAdBytedance.getInstance().kTag)) {
                    ready = WgAdBytedance.getInstance().isAdReady();
                    if (ready) return ready;
                }

                if (adConfig.has(WgAdGDT.getInstance().kTag) && tag.equals(WgAdGDT.getInstance().kTag)) {
                    ready = WgAdGDT.getInstance().isAdReady();
                    if (ready) return ready;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "判断广告是否可用失败" + e.getMessage());
        }

        return ready;
    }

    /**
     * Shows the first configured network in priority order that has an ad ready and returns its
     * tag, or an empty string if none started. For each tag, the else-if chain asks the earlier
     * networks' isAdReady before comparing tags, so readiness checks run for other networks too.
     */
    protected String playVideoAd() {
        String playedAd = "";
        try {
            for (int i = 0; i < adPriority.length(); ++i) {
                String tag = adPriority.getString(i);

                if (adConfig.has(WgAdFacebook.getInstance().kTag) && WgAdFacebook.getInstance().isAdReady() && tag.equals(WgAdFacebook.getInstance().kTag)) {
                    WgAdFacebook.getInstance().showRewardedVideoAd();
                    playedAd = tag;
                    break;
                } else if (adConfig.has(WgAdGoogle.getInstance().kTag) && WgAdGoogle.getInstance().isAdReady() && tag.equals(WgAdGoogle.getInstance().kTag)) {
                    WgAdGoogle.getInstance().showRewardedVideoAd();
                    playedAd = tag;
                    break;
                } else if (adConfig.has(WgAdUnity.getInstance().kTag) && WgAdUnity.getInstance().isAdReady() && tag.equals(WgAdUnity.getInstance().kTag)) {
                    WgAdUnity.getInstance().showRewardedVideoAd();
                    playedAd = tag;
                    break;
                } else if (adConfig.has(WgAdBytedance.getInstance().kTag) && WgAdBytedance.getInstance().isAdReady() && tag.equals(WgAdBytedance.getInstance().kTag)) {
                    WgAdBytedance.getInstance().showRewardedVideoAd();
                    playedAd = tag;
                    break;
                } else if (adConfig.has(WgAdGDT.getInstance().kTag) && WgAdGDT.getInstance().isAdReady() && tag.equals(WgAdGDT.getInstance().kTag)) {
                    WgAdGDT.getInstance().showRewardedVideoAd();
                    playedAd = tag;
                    break;
                }
            }
        }catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }

        // Only an ad that actually started clears rewarded and marks an ad as playing, which arms
        // onVideoClose.
        if (!playedAd.isEmpty()) {
            rewarded = false;
            adPlaying = true;
        }
        return playedAd;
    }

    public void onVideoCompleted(String type) {
        // Marks the reward. While an ad is still playing, wrapAdResult returns at once and the
        // result waits for onVideoClose.
        rewarded = true;
        wrapAdResult(type);
    }

    public void onVideoClose(String type) {
        // Ignores a close when no ad was started by playVideoAd, and also a second close for the
        // same ad.
        if (!adPlaying)
            return;

        // Cleared before wrapAdResult is called, because wrapAdResult returns early while
        // adPlaying is true.
        adPlaying = false;
        wrapAdResult(type);
    }

    private void wrapAdResult(String type) {
        // Calls the onVideoCompleted script function as callback("type", rewarded) on the GL
        // thread. A completion followed by a close sends true, and a close with no completion
        // sends false.
        if (adPlaying)
            return;
        try {
            String callback = callbacks.getString("onVideoCompleted");
            final String evalString = callback + "(\"" + type + "\"," + rewarded + ");";
            Log.d(TAG, "" + evalString);
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });
        } catch (Exception e) {
            Log.e(TAG, "" + e.getMessage());
        }

        // Cleared after every attempt, even a failed one, so the next ad starts out unrewarded.
        rewarded = false;
    }
}
