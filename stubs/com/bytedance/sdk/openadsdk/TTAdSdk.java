// Stand-in for the CSJ ad SDK's entry: the ad service is not rebuilt; it logs what it is started with.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    /**
     * Only logs here; the CSJ SDK initializes its ad service.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.i("CSJ", "init " + config);
    }
}
