/*
 * Exposes the wgsdk singleton as static methods. Each method fetches wgsdk.getInstance(), passes
 * its arguments on unchanged and returns that method's result, if any. The instance's ordering
 * rules carry through: onCreate has to come before the calls that use the activity or the
 * analytics objects it sets up.
 */
package com.obvovan.wgsdk;

import org.cocos2dx.lib.Cocos2dxActivity;

public class WgSDKWrapper {
    /**
     * Must run before the other calls here, because the instance keeps this activity and builds
     * its analytics objects from it; until then those objects are null.
     */
    public static void onCreate(Cocos2dxActivity mainActive) {
        wgsdk.getInstance().onCreate(mainActive);
    }

    /**
     * Takes a JSON object text that maps action names to script function names; getJSCallback and
     * the rewarded video result callback both read from it.
     */
    public static void init(String callbacks) {
        wgsdk.getInstance().init(callbacks);
    }

    public static void initAds(String adConfig) {
        wgsdk.getInstance().initAds(adConfig);
    }

    public static void setAdPriority(String adPriority) {
        wgsdk.getInstance().setAdPriority(adPriority);
    }

    public static boolean isAdReady() {
        return wgsdk.getInstance().isAdReady();
    }

    /**
     * Returns the tag of the ad network that started playing, or an empty string when no
     * configured network in the priority list had an ad ready.
     */
    public static String playVideoAd() {
        return wgsdk.getInstance().playVideoAd();
    }

    public static void wgLog(String s) {
        wgsdk.getInstance().wgLog(s);
    }

    public static String getIdentifier() {
        return wgsdk.getInstance().getIdentifier();
    }

    public static void setUserPropertyString(String name, String value) {
        wgsdk.getInstance().setUserPropertyString(name, value);
    }

    public static void setUserID(String id) {
        wgsdk.getInstance().setUserID(id);
    }

    public static void setVersion(String version) {
        wgsdk.getInstance().setVersion(version);
    }

    public static void logEvent(String name, String params) {
        wgsdk.getInstance().logEvent(name, params);
    }

    public static void reportError(String logtag, String message) {
        wgsdk.getInstance().reportError(logtag, message);
    }

    public static void logPayment(String params) {
        wgsdk.getInstance().logPayment(params);
    }

    public static void startLevel(String name) {
        wgsdk.getInstance().startLevel(name);
    }

    public static void finishLevel(String name) {
        wgsdk.getInstance().finishLevel(name);
    }

    public static void failLevel(String name) {
        wgsdk.getInstance().failLevel(name);
    }

    public static void onStart() {
        wgsdk.getInstance().onStart();
    }

    public static void onPause() {
        wgsdk.getInstance().onPause();
    }

    public static void onResume() {
        wgsdk.getInstance().onResume();
    }

    public static void onStop() {
        wgsdk.getInstance().onStop();
    }

    public static void onDestroy() {
        wgsdk.getInstance().onDestroy();
    }

    public static void onBackPressed() {
        wgsdk.getInstance().onBackPressed();
    }

    public static void onRestart() {
        wgsdk.getInstance().onRestart();
    }

    /**
     * The instance passes this on only when the ad configuration holds the WgAdGDT tag, so before
     * initAds it has no effect.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        wgsdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static String getJSCallback(String action) {
        return wgsdk.getInstance().getJSCallback(action);
    }
}
