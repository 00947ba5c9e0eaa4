// Stand-in for Google Play services' advertising id (a device service): an id made once per run.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.g;
import com.google.android.gms.common.h;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();
    /** The device's setting; a test may turn it on. */
    public static boolean limitAdTracking = false;
    /** When set, the service is unreachable and this is thrown. */
    public static IOException unavailable = null;

    public static Info getAdvertisingIdInfo(Context context) throws IOException, g, h {
        if (unavailable != null) throw unavailable;
        return new Info(ID, limitAdTracking);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
