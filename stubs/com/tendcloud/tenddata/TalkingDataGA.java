// Stand-in for TalkingData's game analytics: logs every call.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    static final String TAG = "TalkingData";

    /**
     * No analytics session starts here, unlike TalkingData's init.
     */
    public static void init(Context context, String appId, String channelId) {
        Log.d(TAG, "init " + appId + " " + channelId);
    }

    public static void onEvent(String name, Map<String, String> params) {
        Log.d(TAG, "onEvent " + name + " " + params);
    }
}
