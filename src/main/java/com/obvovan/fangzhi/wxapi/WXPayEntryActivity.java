/*
 * Receives WeChat SDK results for a payment. onCreate reads wx_app_id from the manifest meta-data,
 * creates and registers an IWXAPI with that id, and passes the launching intent to handleIntent
 * with this activity as handler. Later intents reach onNewIntent and take the same path. onResp
 * forwards the response's errCode to WgWechatWrapper and closes the screen, while requests
 * arriving in onReq are dropped.
 */
package com.obvovan.fangzhi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.obvovan.wgwechat.WgWechatWrapper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public final String TAG = "WGSDK";


    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ApplicationInfo appInfo = this.getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data, metaData is null and this throws; the catch below
            // logs it and closes the screen, which cannot take a response without api.
            String WECHAT_APP_ID = (String) appInfo.metaData.get("wx_app_id");

            Log.d(TAG, "Wechat app id is: " + WECHAT_APP_ID);

            api = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true);
            api.registerApp(WECHAT_APP_ID);
            Log.d(TAG, "Did enter WXPayEntryActivity, api is: " + api);

            api.handleIntent(getIntent(), this);
        } catch (Exception err) {
            Log.e(this.TAG, err.getMessage());
            finish();
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        Log.d(TAG, "Did enter onNewIntent, intent is: " + intent);
    }

    /**
     * Requests from WeChat are accepted and dropped.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d(TAG, "onPayFinish, errCode = " + baseResp.errCode);
        WgWechatWrapper.wrapPayResult(baseResp.errCode);
        // finish follows the hand-off, so the activity lives only until one response arrives.
        finish();
    }
}
