// Stand-in for HMS's payment (Huawei's billing service is not rebuilt): the payer cancels
// (30000) unless a test has the payer pay (0); the answer comes later, on the main thread.
package com.huawei.hms.support.api.pay;

import android.util.Log;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;

public class HuaweiPay {
    public static final int PAY_STATE_CANCEL = 30000;
    /** Whether the payer pays; only a test sets it. */
    public static boolean payerPays = false;

    public static void productPay(HuaweiApiClient client, ProductPayRequest request,
                                  ResultCallback<ProductPayResultInfo> callback) {
        Log.d(HuaweiApiClient.TAG, "productPay " + request.productNo + " " + request.requestId);
        HuaweiApiClient.post(callback, new ProductPayResultInfo(payerPays ? 0 : PAY_STATE_CANCEL));
    }
}
