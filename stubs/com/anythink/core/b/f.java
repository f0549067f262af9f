// Stand-in for the TopOn ad SDK's entry: the ad service is not rebuilt; it logs and keeps what it is started with.
package com.anythink.core.b;

import android.content.Context;
import android.util.Log;

public class f {
    private static final String TAG = "TopOn";
    private static String appId = "";

    public static void a(Context context) {
        Log.i(TAG, "context " + context.getPackageName());
    }

    public static void a(boolean flag) {
        Log.i(TAG, "flag " + flag);
    }

    public static void a(Context context, String appId, String appKey) {
        f.appId = appId;
        Log.i(TAG, "init " + appId + " " + appKey);
    }

    public static String a() {
        return appId;
    }
}
