/*
 * Static entry points that forward activity setup, login start and payment requests to the single
 * wghuawei instance.
 */
package com.obvovan.wghuawei;

import org.cocos2dx.lib.Cocos2dxActivity;

public class WgHuaweiWrapper {

    public static void onCreate(Cocos2dxActivity mainActor)
    {
        wghuawei.getInstance().onCreate(mainActor);

    }

    public static void init(){
        wghuawei.getInstance().init();
    }

    public static void wgPay(String sdkOrderInfoJson) {
        wghuawei.getInstance().wgPay(sdkOrderInfoJson);
    }

}
