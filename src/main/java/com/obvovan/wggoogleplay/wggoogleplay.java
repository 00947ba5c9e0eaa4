/*
 * Sells Google Play in-app items and reports each outcome to JavaScript through the onWgPay
 * callback. init builds a BillingClient with this object as purchase listener and connects; once
 * connected, and on every onResume, queryPurchases looks for owned items. wgPay looks up the
 * product's SkuDetails, caching them by id, and launches the purchase flow, whose results arrive
 * in onPurchasesUpdated. Every purchased item goes through acknowledgePurchase, which reports it
 * once per order id and then consumes it.
 */
package com.obvovan.wggoogleplay;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obvovan.wgsdk.WgSDKWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

class wggoogleplay implements PurchasesUpdatedListener {
    public final String TAG = "WGSDK";

    protected Cocos2dxActivity mainActive = null;
    /**
     * Maps product id to SkuDetails from earlier lookups, so repeat purchases of an id skip the
     * query.
     */
    private HashMap<String, SkuDetails> products = new HashMap<String, SkuDetails>();
    private BillingClient billingClient;
    /**
     * Order ids already reported; kept in memory only, so it resets when the process restarts.
     */
    private ArrayList<String> handledOrders = new ArrayList<>();
    private static wggoogleplay mInstace;

    public static wggoogleplay getInstance() {
        if (mInstace == null) {
            mInstace = new wggoogleplay();
        }

        return mInstace;
    }

    protected void onCreate(Cocos2dxActivity _main) {
        Log.d(TAG, "AcmeGoogle Play SDK启动");
        this.mainActive = _main;
    }

    protected void init() {
        this.initBillingClient();
    }

    private void initBillingClient() {
        Log.d(TAG, "Initing billing client...");
        // Each call builds a fresh client and replaces the old one, including calls from the
        // disconnect handler below.
        billingClient = BillingClient.newBuilder(mainActive)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.d(TAG, "The BillingClient is ready. You can query purchases here.");

                    // 查询以往购买
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(TAG, "onBillingServiceDisconnected.");
                // Reconnection is a full rebuild with a new client, not startConnection on the old
                // one.
                initBillingClient();
            }
        });

    }

    // 查询以往购买
    private void queryPurchases() {
        Log.d(TAG, "查询以往购买");
        // Before init, or while a connection is still pending, this returns quietly; onResume can
        // call it in that state.
        if (this.billingClient == null || !this.billingClient.isReady()) {
            return;
        }

        // Owned in-app purchases come back synchronously, so one completed while the app was away,
        // or never consumed, is picked up here.
        Purchase.PurchasesResult result = this.billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        if (result.getBillingResult().getResponseCode() == BillingClient.BillingResponseCode.OK) {
            List<Purchase> purchases = result.getPurchasesList();
            for (Purchase purchase : purchases) {
                // Only PURCHASED entries are handled; pending ones are left for a later call to
                // see.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED)
                    this.acknowledgePurchase(purchase);
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated " + billingResult.getResponseCode() + " " + purchases);
        // An OK result with a null list falls to the else branch and reports OK with empty
        // transaction fields.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    acknowledgePurchase(purchase);
                }
            }
        } else {
            // Failures such as a user cancel send their response code to JavaScript with empty
            // transactionId, receipt and signature.
            this.wrapPayResult(billingResult.getResponseCode(), null);
        }
    }

    protected void wgPay(final String product) {
        Log.d(TAG, "发起支付： " + product);
        if (this.billingClient == null || !this.billingClient.isReady()) {
            Log.d(TAG, "BillingClient 尚未准备好");
            // -1 is reported when no client exists yet or it is not connected, so the caller still
            // gets an answer.
            this.wrapPayResult(-1, null);
            return;
        }

        if (this.products.containsKey(product)) {
            Log.d(TAG, "商品已缓存 " + product);
            this.createPayment(this.products.get(product));
            return;
        }

        Log.d(TAG, "商品未缓存 " + product);
        List<String> skuList = new ArrayList<>();
        skuList.add(product);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        this.billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        Log.d(TAG, "查询商品结果 " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());

                        // 服务器未配置商品，或谷歌平台商品未激活，都可认为是不存在该商品
                        if (skuDetailsList != null && skuDetailsList.size() == 0) {
                            wrapPayResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, null);
                            return;
                        }

                        // Only the first entry is cached and bought, since one id was queried; a
                        // null list with OK is reported as ITEM_UNAVAILABLE, and a null list with
                        // any other code reports that code.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null) {
                            SkuDetails skuDetails = skuDetailsList.get(0);
                            // Caching happens only on success, so a failed lookup is retried on
                            // the next wgPay for that id.
                            products.put(product, skuDetails);
                            createPayment(skuDetails);
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            wrapPayResult(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, null);
                        } else {
                            wrapPayResult(billingResult.getResponseCode(), null);
                        }
                    }
                });

    }

    private void createPayment(SkuDetails skuDetails) {
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult billingResult = billingClient.launchBillingFlow(mainActive, flowParams);
        Log.d(TAG, "创建支付请求 " + skuDetails.getSku() + " 结果： " + billingResult.getResponseCode());
        // An OK launch only means the purchase screen opened; the outcome comes later through
        // onPurchasesUpdated.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
            this.wrapPayResult(billingResult.getResponseCode(), null);
    }

    private void acknowledgePurchase(Purchase purchase) {
        // Both queryPurchases and onPurchasesUpdated can deliver the same order before consumption
        // completes; this check makes JavaScript hear it once.
        if (this.handledOrders.contains(purchase.getOrderId())) return;

        this.handledOrders.add(purchase.getOrderId());

        // JavaScript is told of the purchase before consumption starts, and the consume response
        // is ignored.
        this.wrapPayResult(BillingClient.BillingResponseCode.OK, purchase);

        // Consuming lets the same in-app item be bought again.
        ConsumeParams consumeParams =
                ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .setDeveloperPayload(purchase.getDeveloperPayload())
                        .build();

        this.billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
            }
        });
    }

    private void wrapPayResult(int wgPayResult, Purchase purchase) {
        Log.d(TAG, "支付结果 " + wgPayResult);
        try {
            String orderId = "";
            String receipt = "";
            String signature = "";
            // Only a successful result with a purchase fills these; all other calls send empty
            // strings.
            if (wgPayResult == BillingClient.BillingResponseCode.OK && purchase != null) {
                orderId = purchase.getOrderId();
                signature = purchase.getSignature();
                receipt = purchase.getOriginalJson();
            }

            JSONObject obj = new JSONObject();
            obj.put("channel", "Google Play");
            // errorCode is the numeric billing response code, or -1 from wgPay's readiness check.
            obj.put("errorCode", wgPayResult);
            obj.put("transactionId", orderId);
            obj.put("receiptCipheredPayload", receipt);
            obj.put("signature", signature);
            final String wgPayCallBack = WgSDKWrapper.getJSCallback("onWgPay");
            final String evalString = wgPayCallBack + "(" + obj.toString() + ");";
            Log.d(TAG, "支付回调 " + evalString);

            // evalString is run on the Cocos GL thread rather than on the calling thread.
            mainActive.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(evalString);
                }
            });

        } catch (Exception err) {
            Log.e(TAG, "支付回调失败" + err.getMessage());
        }
    }

    /**
     * Returning to the game rechecks owned purchases, catching ones completed outside the app.
     */
    protected void onResume() {
        this.queryPurchases();
    }
}
