// Stand-in for TalkingData's account: logs every call.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public static void setAccount(String accountId) {
        Log.d(TalkingDataGA.TAG, "setAccount " + accountId);
    }
}
