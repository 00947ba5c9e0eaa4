// Stand-in for Facebook Audience Network's start (the ad network is not rebuilt): it initializes
// later, on the main thread, and reports success.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    static final String TAG = "FacebookAds";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Set once the network has started in this process. */
    public static boolean initialized = false;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            // Always reports success without contacting the network, while a real start can fail
            // and give isSuccess false.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    initialized = true;
                    if (listener != null) listener.onInitialized(new InitResult(true, "Audience Network initialized"));
                }
            });
        }
    }
}
