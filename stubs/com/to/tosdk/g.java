// Stand-in for the TOSDK ad loader: ads are not fetched; once the SDK is started it hands on a
// rewarded video, and before that the load fails.
package com.to.tosdk;

import android.util.Log;

import com.to.tosdk.b.b_2;
import com.to.tosdk.b.d.a_2;

public class g {
    private static final g instance = new g();

    public static g a() {
        return instance;
    }

    public void a(b_2<a_2> listener) {
        Log.i("TOSDK", "load rewarded video");
        if (f.config == null) {
            listener.a("SDK not started");
        } else {
            listener.a(new a_2());
        }
    }
}
