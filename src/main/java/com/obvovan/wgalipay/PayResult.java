/*
 * Reads the three keys of an Alipay payV2 result map into fields; a missing key leaves its field
 * null, which toString prints as the text null.
 */
package com.obvovan.wgalipay;

import java.util.Map;

/**
 * The result map of PayTask.payV2: resultStatus, result and memo.
 */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
