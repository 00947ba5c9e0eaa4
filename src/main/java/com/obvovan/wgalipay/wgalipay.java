/*
 * Runs one Alipay payment at a time and hands its outcome to JavaScript. wgPay keeps the request
 * JSON in payData, which also marks a payment in progress, and calls PayTask.payV2 with its args
 * field on a new thread. The result map travels through the static Handler to wrapPayResult, which
 * evaluates the onWgPay callback on the GL thread and clears payData. onCreate must run first so
 * mainActive is set.
 */
package com.obvovan.wgalipay;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.obvovan.wgsdk.WgSDKWrapper;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

class wgalipay {
    public final String TAG = "WGSDK";

    protected Cocos2dxActivity mainActive = null;

    private String payData = "";

    private static wgalipay mInstace;

    public static wgalipay getInstance() {
        if (mInstace == null) {
            mInstace = new wgalipay();
        }

        return mInstace;
    }

    protected void onCreate(Cocos2dxActivity _main) {
        Log.d(TAG, "Acme支付宝SDK启动");
        this.mainActive = _main;
    }

    protected void wgPay(String wgPayInfo) {
        Log.d(TAG, "支付宝 paying " + wgPayInfo);

        // While payData is non-empty a new request is dropped without any callback, so its caller
        // hears only the earlier payment's result.
        if (!this.payData.isEmpty()) {
            Log.d(TAG, "上一次支付处理中");
            return;
        }

        this.payData = wgPayInfo;

        try {
            JSONObject wgOrder = new JSONObject(wgPayInfo);
            // Malformed JSON or a missing args field throws here and is reported as errorCode
            // "-1".
            final String orderInfo = wgOrder.getString("args");

            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mainActive);
                    // payV2 blocks until Alipay finishes, so it runs on its own thread and hands
                    // the map to mHandler instead of reporting directly.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.d(TAG, result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception err) {
            Log.e(TAG, "支付失败" + err.getMessage());
            // payData is already set at this point, so the failing request is echoed in the
            // callback's data field before being cleared.
            wgalipay.getInstance().wrapPayResult("-1", err.getMessage());
        }
    }

    protected void wrapPayResult(String wgPayResult, String wgPayResultWithError) {
        Log.d(TAG, "支付结果 " + wgPayResult);
        try {
            JSONObject obj = new JSONObject();
            obj.put("channel", "Alipay");
            obj.put("errorCode", wgPayResult);
            obj.put("data", this.payData);
            obj.put("result", wgPayResultWithError);
            final String wgPayCallBack = WgSDKWrapper.getJSCallback("onWgPay");
            // With a callback name f the script reads
            // f({"channel":"Alipay","errorCode":...,"data":...,"result":...});
            final String evalString = wgPayCallBack + "(" + obj.toString() + ");";
            Log.d(TAG, "支付回调 " + evalString);

            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });

        } catch (Exception err) {
            Log.e(TAG, "支付回调失败" + err.getMessage());
        }
        // Cleared even when building the callback fails, so the next wgPay is accepted.
        this.payData = "";
    }

    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultStatus = payResult.getResultStatus();
                    Log.d(getInstance().TAG, "支付结果 " + payResult);
                    // The result status string becomes errorCode and the whole PayResult text
                    // becomes result.
                    getInstance().wrapPayResult(resultStatus, payResult.toString());

                    break;
                }
                default:
                    break;
            }
        }
    };
}
