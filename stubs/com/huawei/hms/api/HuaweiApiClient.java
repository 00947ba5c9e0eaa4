// Stand-in for the HMS client (Huawei Mobile Services are not rebuilt): it connects, and finds
// HMS up to date, answering later on the main thread with 0 (success).
package com.huawei.hms.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.support.api.client.ResultCallback;

public class HuaweiApiClient {
    public static final String TAG = "HMS";
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Activity activity;

    public HuaweiApiClient(Activity activity) {
        this.activity = activity;
    }

    public void connect(final ResultCallback<Integer> callback) {
        Log.d(TAG, "connect " + activity.getPackageName());
        post(callback, 0);
    }

    public void checkUpdate(final ResultCallback<Integer> callback) {
        Log.d(TAG, "checkUpdate " + activity.getPackageName());
        post(callback, 0);
    }

    public static <R> void post(final ResultCallback<R> callback, final R result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
