/*
 * A Cocos2d-x activity that starts five SDK wrappers on create, passing itself, and then forwards
 * its lifecycle, back presses and permission results, always after the superclass call. Only
 * WgSDKWrapper gets every event; Google Play also gets onResume, and the Alipay, Huawei and WeChat
 * wrappers get only onCreate.
 */
package com.obvovan.fangzhi;

import android.os.Bundle;

import com.obvovan.wgalipay.WgAlipayWrapper;
import com.obvovan.wggoogleplay.WgGooglePlayWrapper;
import com.obvovan.wghuawei.WgHuaweiWrapper;
import com.obvovan.wgsdk.WgSDKWrapper;
import com.obvovan.wgwechat.WgWechatWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the SDK wrappers and hands its lifecycle on to them.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WgWechatWrapper.onCreate stores this activity, which its pay result later uses to reach
        // the GL thread, so a WeChat result arriving before this line would have no activity.
        WgSDKWrapper.onCreate(this);
        WgAlipayWrapper.onCreate(this);
        WgHuaweiWrapper.onCreate(this);
        WgGooglePlayWrapper.onCreate(this);
        WgWechatWrapper.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WgSDKWrapper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        WgSDKWrapper.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        WgSDKWrapper.onResume();
        // PaymentsTest expects a held Google Play purchase to be reported from this resume once,
        // with a pending one skipped.
        WgGooglePlayWrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WgSDKWrapper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WgSDKWrapper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WgSDKWrapper.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WgSDKWrapper.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // AdsTest sends request code 1024 here and expects the gdt ad to load only when all three
        // permissions come back granted.
        WgSDKWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
