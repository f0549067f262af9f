// Stand-in for the Cocos engine's Java-to-JavaScript bridge: the game's JS engine is not rebuilt,
// so the script it is handed is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJS", script);
    }
}
