// Stand-in for Umeng's configuration: logs every call.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * The pushSecret is ignored here; Umeng uses it for its push service.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.d("Umeng", "init " + context.getPackageName() + " device " + deviceType);
    }

    public static void setProcessEvent(boolean enabled) {
        Log.d("Umeng", "setProcessEvent " + enabled);
    }
}
