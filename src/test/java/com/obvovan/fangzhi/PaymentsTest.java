/*
 * Tests the pay wrappers against the SDK classes' static answers, reading each result from its
 * onPay script line: Alipay on its own thread, Google Play through the billing client and its held
 * purchases on resume, and WeChat through the pay entry screen.
 */
package com.obvovan.fangzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.obvovan.fangzhi.wxapi.WXPayEntryActivity;
import com.obvovan.wgalipay.WgAlipayWrapper;
import com.obvovan.wggoogleplay.WgGooglePlayWrapper;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PaymentsTest extends GameHarness {

    @Test
    public void alipayReportsThePayersAnswerAndDropsARequestInFlight() throws Exception {
        start();
        WgAlipayWrapper.wgPay("{\"args\":\"order\"}");
        // Sent while the first is still paying, so it is dropped: only one result arrives, echoing
        // the first request.
        WgAlipayWrapper.wgPay("{\"args\":\"second\"}");
        awaitScripts(1);
        JSONObject result = payResult(0);
        assertEquals("Alipay", result.getString("channel"));
        assertEquals("6001", result.getString("errorCode"));
        assertEquals("{\"args\":\"order\"}", result.getString("data"));

        PayTask.payerAnswer = "9000";
        WgAlipayWrapper.wgPay("{\"args\":\"third\"}");
        awaitScripts(2);
        assertEquals("9000", payResult(1).getString("errorCode"));
        assertTrue(payResult(1).getString("result").contains("result={third}"));
    }

    @Test
    public void alipayBadRequestGivesMinusOne() throws Exception {
        start();
        // A request without args is reported with -1 after a plain idle, with no pay thread to
        // wait for.
        WgAlipayWrapper.wgPay("{\"order\":1}");
        idle();
        assertEquals("-1", payResult(0).getString("errorCode"));
    }

    @Test
    public void googlePlayReportsEachOutcome() throws Exception {
        start();
        // Before init there is no billing connection, so this pay gives -1.
        WgGooglePlayWrapper.wgPay("coins");
        WgGooglePlayWrapper.init();
        idle();
        // Connected, but coins is not in the store yet: ITEM_UNAVAILABLE.
        WgGooglePlayWrapper.wgPay("coins");
        idle();
        BillingClient.storeProducts.add("coins");
        // The product exists but the buyer doesn't pay: USER_CANCELED with an empty transactionId.
        WgGooglePlayWrapper.wgPay("coins");
        idle();
        BillingClient.buyerPays = true;
        WgGooglePlayWrapper.wgPay("coins");
        idle();

        assertEquals(4, scripts().size());
        assertEquals(-1, payResult(0).getInt("errorCode"));
        assertEquals(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, payResult(1).getInt("errorCode"));
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, payResult(2).getInt("errorCode"));
        assertEquals("", payResult(2).getString("transactionId"));
        JSONObject paid = payResult(3);
        assertEquals("Google Play", paid.getString("channel"));
        assertEquals(BillingClient.BillingResponseCode.OK, paid.getInt("errorCode"));
        // The receipt is the purchase JSON, whose orderId must equal transactionId; after this
        // purchase heldPurchases must be empty, so it is not reported again.
        JSONObject receipt = new JSONObject(paid.getString("receiptCipheredPayload"));
        assertEquals(receipt.getString("orderId"), paid.getString("transactionId"));
        assertEquals("coins", receipt.getString("productId"));
        assertEquals(44, paid.getString("signature").length());
        assertTrue(BillingClient.heldPurchases.isEmpty());
    }

    @Test
    public void googlePlayResumeReportsAHeldPurchaseOnceAndSkipsPending() throws Exception {
        start();
        WgGooglePlayWrapper.init();
        idle();
        BillingClient.heldPurchases.add(new Purchase("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"t1\"}", "sig"));
        BillingClient.heldPurchases.add(new Purchase(
                "{\"orderId\":\"GPA.2\",\"purchaseToken\":\"t2\",\"purchaseState\":2}", "sig2"));
        // Two pause and resume cycles must report GPA.1 once; GPA.2, with purchaseState 2, is the
        // pending one that is skipped and stays held.
        controller.pause().resume();
        controller.pause().resume();
        idle();

        assertEquals(1, scripts().size());
        assertEquals("GPA.1", payResult(0).getString("transactionId"));
        assertEquals("sig", payResult(0).getString("signature"));
        assertEquals(1, BillingClient.heldPurchases.size());
    }

    @Test
    public void wechatResponseReachesTheScriptAndClosesTheScreen() throws Exception {
        start();
        for (int errCode : new int[]{0, -2}) {
            // Each response intent carries a WeChat error code; the screen must finish after
            // passing it on.
            Intent response = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                    .putExtra(BaseResp.KEY_ERR_CODE, errCode);
            WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class, response).setup().get();
            idle();
            assertTrue(screen.isFinishing());
        }

        assertTrue(logs("WXAPI").contains("registerApp WX_APP_ID"));
        // The result holds only channel and errorCode, and -2 must be passed on unchanged.
        assertEquals("{\"channel\":\"Wechat\",\"errorCode\":0}", payResult(0).toString());
        assertEquals(-2, payResult(1).getInt("errorCode"));
    }

    @Test
    public void wechatScreenWithoutMetaDataClosesAtOnce() {
        start();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        // With the app's meta-data removed the screen must still finish during setup.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(packageName).applicationInfo.metaData = null;

        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().isFinishing());
    }
}
