// Stand-in for Facebook Audience Network's settings.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        Log.d(AudienceNetworkAds.TAG, "test device " + deviceIdHash);
    }
}
