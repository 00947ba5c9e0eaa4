// Stand-in for Alipay's payment task (the payment service is not rebuilt): payV2 blocks until the
// payer answers and returns the result map. The payer cancels (6001) unless a test has it pay.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The payer's answer: "6001" cancelled; only a test sets "9000" (paid). */
    public static volatile String payerAnswer = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.d("Alipay", "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<>();
        String status = payerAnswer;
        result.put("resultStatus", status);
        result.put("memo", "9000".equals(status) ? "" : "用户取消");
        result.put("result", "9000".equals(status) ? orderInfo : "");
        return result;
    }
}
