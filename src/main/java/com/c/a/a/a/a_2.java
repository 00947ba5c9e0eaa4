package com.c.a.a.a;

import android.app.Activity;

import com.c.a.a.a.a.callback.ConnectCallback;
import com.c.a.a.a.a.callback.IntResultCallback;
import com.c.a.a.a.login.result.GameUserResultCallback;
import com.c.a.a.a.pay.result.ProductPayResultCallback;
import com.game.sdk.hms.api.login.GameLogin;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.entity.pay.ProductPayRequest;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.ProductPayResultInfo;

/**
 * The HMS agent: one HMS client for the activity given to init, shared by connect, update check,
 * game login (a_3) and pay (b_2).
 */
public final class a_2 {
    private static HuaweiApiClient client;

    /**
     * Init: keeps the activity's client. Must run before the other calls.
     */
    public static void a(Activity activity) {
        client = new HuaweiApiClient(activity);
    }

    /**
     * Connect: answers the HMS connect result.
     */
    public static void a(Activity activity, final ConnectCallback callback) {
        client.connect(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                callback.onConnect(result);
            }
        });
    }

    /**
     * Update check: answers its result.
     */
    public static void a(Activity activity, final IntResultCallback callback) {
        client.checkUpdate(new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                callback.onResult(result);
            }
        });
    }

    public static final class a_3 {
        /**
         * Game login: connects, then logs in; a change of player goes to handler.onChange.
         */
        public static void a(GameUserResultCallback handler, int forceLogin) {
            new GameLogin(client, handler, forceLogin).login();
        }
    }

    public static final class b_2 {
        /**
         * Pay: answers the HMS pay code with its result info.
         */
        public static void a(ProductPayRequest request, final ProductPayResultCallback callback) {
            HuaweiPay.productPay(client, request, new ResultCallback<ProductPayResultInfo>() {
                @Override
                public void onResult(ProductPayResultInfo info) {
                    callback.onResult(info.getReturnCode(), info);
                }
            });
        }
    }
}
