// Stand-in for the WeChat open SDK's response: WeChat hands it on in the intent's extras.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public class BaseResp {
    public static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    public int errCode;

    /** The response that WeChat put into the extras, or null when they hold none. */
    public static BaseResp fromBundle(Bundle extras) {
        if (extras == null || !extras.containsKey(KEY_ERR_CODE)) return null;
        BaseResp resp = new BaseResp();
        resp.errCode = extras.getInt(KEY_ERR_CODE);
        return resp;
    }
}
