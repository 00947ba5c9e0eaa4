/*
 * Static entry points for the single package-private wggoogleplay instance; onCreate must come
 * before init so the billing client is built with the activity.
 */
package com.obvovan.wggoogleplay;

import org.cocos2dx.lib.Cocos2dxActivity;

// 标准进行类封装， 不允许调用类的方法
public class WgGooglePlayWrapper {

    public static void onCreate(Cocos2dxActivity _main) {
        wggoogleplay.getInstance().onCreate(_main);
    }

    public static void init() {
        wggoogleplay.getInstance().init();
    }

    public static void wgPay(String product) {
        wggoogleplay.getInstance().wgPay(product);
    }

    public static void onResume() {
        wggoogleplay.getInstance().onResume();
    }
}
