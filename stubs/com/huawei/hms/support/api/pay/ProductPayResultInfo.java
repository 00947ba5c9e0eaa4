// Stand-in for HMS's product pay result.
package com.huawei.hms.support.api.pay;

public class ProductPayResultInfo {
    private final int returnCode;

    public ProductPayResultInfo(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
