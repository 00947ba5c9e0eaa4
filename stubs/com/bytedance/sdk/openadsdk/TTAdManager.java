// Stand-in for the Bytedance ad SDK's manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    public void requestPermissionIfNecessary(Context context) {
        // Only logs; no permission is requested.
        Log.d(TTAdSdk.TAG, "requestPermissionIfNecessary");
    }
}
