package com.obvovan.wgwechat;

import android.util.Log;

import com.obvovan.wgsdk.WgSDKWrapper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Static entry points for WeChat pay. onCreate must run first, because the stored activity posts
 * the pay result to the GL thread.
 */
public class WgWechatWrapper {
    public static final String TAG = "WGSDK";
    private static Cocos2dxActivity mainActive = null;

    public static void onCreate(Cocos2dxActivity _main) {
        Log.d(TAG, "Wechat SDK start");
        mainActive = _main;
    }

    /**
     * Sends {channel, errorCode} to the onWgPay script callback on the GL thread.
     */
    public static void wrapPayResult(int errCode) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("channel", "Wechat");
            obj.put("errorCode", errCode);
            final String evalString = WgSDKWrapper.getJSCallback("onWgPay") + "(" + obj.toString() + ");";
            Log.d(TAG, "pay callback " + evalString);

            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });
        } catch (Exception err) {
            Log.e(TAG, "pay callback failed " + err.getMessage());
        }
    }
}
