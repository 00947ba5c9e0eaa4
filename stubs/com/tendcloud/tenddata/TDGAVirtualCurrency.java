// Stand-in for TalkingData's virtual currency: logs every call.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double amount,
                                       String currencyType, double virtualAmount, String paymentType) {
        Log.d(TalkingDataGA.TAG, "onChargeRequest " + orderId + " " + iapId + " " + amount + " "
                + currencyType + " " + virtualAmount + " " + paymentType);
    }

    /**
     * No pending charge is kept, so orderId matches nothing here, unlike TalkingData.
     */
    public static void onChargeSuccess(String orderId) {
        Log.d(TalkingDataGA.TAG, "onChargeSuccess " + orderId);
    }
}
