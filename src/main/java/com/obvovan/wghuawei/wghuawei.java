/*
 * Bridges a Cocos2d-x activity to Huawei login and payment. onCreate stores the activity and
 * registers two callbacks that only log their result codes, init starts a login request, and wgPay
 * turns a JSON order into a ProductPayRequest. Every payment outcome, including a parse failure,
 * goes through wrapPayResult, which wraps the code and the original request text in JSON and
 * evaluates a JavaScript call on the GL thread. onCreate has to run first, because wrapPayResult
 * needs the stored activity.
 */
package com.obvovan.wghuawei;

import com.c.a.a.a.a_2;
import com.obvovan.wgsdk.WgSDKWrapper;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

class wghuawei {
    public final String TAG = "WGSDK";
    protected Cocos2dxActivity mainActive = null;
    private static wghuawei mInstace = null;

    wghuawei()
    {

    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static wghuawei getInstance()
    {
        if (mInstace == null) {
            mInstace = new wghuawei();
        }
        return mInstace;
    }

    protected void onCreate(Cocos2dxActivity mainActor){
        android.util.Log.d(TAG,"蓝鲸华为SDK启动");
        this.mainActive = mainActor;

        a_2.a(mainActive);
        a_2.a(mainActive, new com.c.a.a.a.a.callback.ConnectCallback() {
            @Override
            public void onConnect(int result) {
                android.util.Log.d(TAG,"HMS connect end:" + result);
            }
        });

        a_2.a(mainActive, new com.c.a.a.a.a.callback.IntResultCallback() {
            @Override
            public void onResult(int result) {
                android.util.Log.d(TAG,"check app update rst:" + result);
            }
        });
    }

    protected void init() {
        android.util.Log.d(TAG,"Huawei logining");
        // 登录
        a_2.a_3.a(new com.c.a.a.a.login.result.GameUserResultCallback() {
            // A change notice restarts the whole login through init, so a fresh callback is
            // registered each time.
            public void onChange() {
                wghuawei.this.init();
            }

            @Override
            public void onResult(int rtnCode, GameUserData gameUserData) {
            }

        }, 1);

    }

    /**
     * sdkOrderInfoJson is JSON text with an "args" object. Every field except extReserved is
     * required. A missing field, or an sdkChannel that is not an integer, throws and is reported
     * as -1.
     */
    protected void wgPay(final String sdkOrderInfoJson) {
        android.util.Log.d(TAG,"Huawei paying " + sdkOrderInfoJson);

        try {
            JSONObject json = new JSONObject(sdkOrderInfoJson);
            // Malformed JSON or a missing args object throws here as well and is reported as -1 by
            // the catch below.
            JSONObject args = json.getJSONObject("args");

            ProductPayRequest request = new ProductPayRequest();

            request.merchantId = args.getString("merchantId");
            request.applicationID = args.getString("applicationID");
            request.productNo = args.getString("productNo");
            request.requestId = args.getString("requestId");
            request.sdkChannel = args.getInt("sdkChannel");
            request.merchantName = args.getString("merchantName");
            request.serviceCatalog = args.getString("serviceCatalog");
            request.url = args.getString("url");
            request.sign = args.getString("sign");
            // extReserved is optional; when it is absent, the request field keeps whatever value
            // ProductPayRequest gives it.
            if (args.has("extReserved"))
            {
                request.extReserved = args.getString("extReserved");
            }

            a_2.b_2.a(request, new com.c.a.a.a.pay.result.ProductPayResultCallback() {
                @Override
                public void onResult(int rstCode, ProductPayResultInfo productPayResultInfo) {
                    android.util.Log.d(TAG,"支付结果：" + rstCode);
                    // The request text sdkOrderInfoJson is echoed back, not productPayResultInfo.
                    // Only rstCode carries the outcome.
                    wrapPayResult(rstCode, sdkOrderInfoJson);
                }
            });
        } catch (Exception e) {
            // Any exception raised while parsing or while starting the request is reported like a
            // failed payment, with code -1 and the original text.
            android.util.Log.d(TAG,"支付失败" + e.getMessage());
            wrapPayResult(-1, sdkOrderInfoJson);
        }
    }

    private void wrapPayResult(int code, String data)
    {
        android.util.Log.d(TAG,"支付结果 " + code);
        try {
            JSONObject fixedData = new JSONObject();
            fixedData.put("channel", "Huawei");
            fixedData.put("errorCode",  code);
            // data is stored as a string value, so the script receives the request JSON quoted as
            // text rather than as a nested object.
            fixedData.put("data", data);

            // For code -1 the call reads as the onWgPay callback name followed by (channel
            // "Huawei", errorCode -1, data as text) and a semicolon.
            final String evalString = WgSDKWrapper.getJSCallback("onWgPay") + "(" + fixedData.toString() + ");";
            android.util.Log.d(TAG,"支付回调 " + evalString);

            // The script is queued with runOnGLThread so the JavaScript bridge is called from the
            // engine's GL thread, whichever thread delivered the result.
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });
        } catch (Exception e) {
            // If this fails, for example because onCreate never stored an activity, the script
            // gets no result at all; the failure is only logged.
            android.util.Log.e(TAG,"支付回调失败" + e.getMessage());
        }
    }
}
