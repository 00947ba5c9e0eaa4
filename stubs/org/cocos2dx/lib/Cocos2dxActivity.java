// Stand-in for the Cocos2d-x engine's activity (the engine is a host, not rebuilt here).
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;

public class Cocos2dxActivity extends Activity {

    /**
     * The engine runs the task on its GL thread, later; here it is posted to the activity's thread.
     */
    public void runOnGLThread(Runnable runnable) {
        new Handler(getMainLooper()).post(runnable);
    }
}
