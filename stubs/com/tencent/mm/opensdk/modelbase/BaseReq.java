// Stand-in for the WeChat open SDK's request (WeChat is not rebuilt).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
