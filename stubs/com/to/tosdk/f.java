// Stand-in for the TOSDK ad and login SDK's entry: the ad service is not rebuilt; it keeps and logs
// the configuration that it is started with.
package com.to.tosdk;

import android.app.Application;
import android.util.Log;

public class f {
    static i config; // null until the SDK is started

    public static void a(Application application, i config) {
        f.config = config;
        Log.i("TOSDK", "start " + config);
    }
}
