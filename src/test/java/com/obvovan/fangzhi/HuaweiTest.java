/*
 * Tests the Huawei wrapper over the HMS agent: connect and update check at start, a forced game
 * login that runs again when the player changes, and pay results sent to the onPay script.
 */
package com.obvovan.fangzhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.obvovan.wghuawei.WgHuaweiWrapper;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class HuaweiTest extends GameHarness {

    private static String payRequest(String name, Object value) throws Exception {
        JSONObject args = new JSONObject().put("merchantId", "m1").put("applicationID", "a1")
                .put("productNo", "p1").put("requestId", "r1").put("sdkChannel", 1)
                .put("merchantName", "fangzhi").put("serviceCatalog", "X6").put("url", "").put("sign", "s");
        // Builds a valid request, then sets one field; a null value removes the key, as
        // JSONObject.put does.
        return new JSONObject().put("args", args.put(name, value)).toString();
    }

    @Test
    public void startConnectsAndChecksForUpdate() {
        start();
        assertTrue(logs("WGSDK").containsAll(Arrays.asList("HMS connect end:0", "check app update rst:0")));
    }

    @Test
    public void loginIsForcedAndRepeatedWhenThePlayerChanges() {
        start();
        WgHuaweiWrapper.init();
        idle();
        // init logs in once with forceLogin 1, and GameLogin logs the code 0.
        assertEquals(1, Collections.frequency(logs("HMS"), "login forceLogin 1"));
        assertEquals(Collections.singletonList("game login 0"), logs("HMSAgent"));

        // A player change brings a second forced login and a second game login line.
        HuaweiGame.changePlayer();
        idle();
        assertEquals(2, Collections.frequency(logs("HMS"), "login forceLogin 1"));
        assertEquals(Arrays.asList("game login 0", "game login 0"), logs("HMSAgent"));
    }

    @Test
    public void payReportsTheCodeAndRejectsBadRequests() throws Exception {
        start();
        String request = payRequest("extReserved", "x");
        // extReserved is accepted; with payerPays still false HuaweiPay answers cancel, and the
        // result echoes the request as data.
        WgHuaweiWrapper.wgPay(request);
        idle();
        HuaweiPay.payerPays = true;
        WgHuaweiWrapper.wgPay(payRequest("requestId", "r2"));
        WgHuaweiWrapper.wgPay(payRequest("merchantId", null));
        WgHuaweiWrapper.wgPay(payRequest("sdkChannel", "x"));
        idle();

        JSONObject cancelled = payResult(0);
        assertEquals("Huawei", cancelled.getString("channel"));
        assertEquals(HuaweiPay.PAY_STATE_CANCEL, cancelled.getInt("errorCode"));
        assertEquals(request, cancelled.getString("data"));
        // The two bad requests are reported before the looper runs, while r2's paid result waits
        // for idle, so both -1 lines come before its 0.
        assertEquals(-1, payResult(1).getInt("errorCode"));
        assertEquals(-1, payResult(2).getInt("errorCode"));
        assertEquals(0, payResult(3).getInt("errorCode"));
    }
}
