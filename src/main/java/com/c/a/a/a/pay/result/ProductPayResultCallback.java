/*
 * Fixes R to ProductPayResultInfo, so onResult receives the HMS pay result info.
 */
package com.c.a.a.a.pay.result;

import com.c.a.a.a.a.callback.GenericResultCallback;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

public interface ProductPayResultCallback extends GenericResultCallback<ProductPayResultInfo> {
}
