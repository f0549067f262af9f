// Stand-in for the Cocos engine's activity: the engine is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    // There is no GL thread here: the runnable goes to the main looper.
    public void runOnGLThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
