/*
 * Public static entry points that pass onCreate and payment requests to the single instance of the
 * package-private wgalipay class.
 */
package com.obvovan.wgalipay;

import org.cocos2dx.lib.Cocos2dxActivity;

//标准进行类封装， 不允许调用类的方法
public class WgAlipayWrapper {

    public static void onCreate(Cocos2dxActivity _main){
        wgalipay.getInstance().onCreate(_main);
    }

    public static void wgPay(String wgPayInfo) {
        wgalipay.getInstance().wgPay(wgPayInfo);
    }

}
