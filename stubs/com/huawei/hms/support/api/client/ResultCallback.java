// Stand-in for HMS's result callback (Huawei Mobile Services are not rebuilt).
package com.huawei.hms.support.api.client;

public interface ResultCallback<R> {
    void onResult(R result);
}
