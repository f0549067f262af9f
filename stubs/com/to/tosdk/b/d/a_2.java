// Stand-in for a TOSDK rewarded video: no video is played; it calls its listener in the order of a
// video watched to its end, or of one the user closes early when a test asks for that.
package com.to.tosdk.b.d;

import android.app.Activity;
import android.util.Log;

import com.to.tosdk.b.c_2;

public class a_2 extends c_2 {
    private static final int PLAY_SECONDS = 30;
    private static final int REWARD = 10;
    public static boolean closeNextEarly;

    public interface a_3 {
        void a(c_2 ad);

        void b(c_2 ad);

        void c(c_2 ad);

        void d(c_2 ad);

        void a(a_2 ad);

        void b(a_2 ad);

        void c(a_2 ad);

        void a(a_2 ad, long playStartTime);

        void a(a_2 ad, String s, long l);

        void a(a_2 ad, int playDuration, int reward);
    }

    public void a(Activity activity, a_3 listener, int timeout, int retries) {
        Log.i("TOSDK", "play rewarded video, timeout " + timeout + " retries " + retries);
        listener.a((c_2) this);
        listener.a(this, System.currentTimeMillis());
        if (closeNextEarly) {
            closeNextEarly = false;
        } else {
            listener.a(this, PLAY_SECONDS, REWARD);
            listener.b(this);
        }
        listener.a(this);
    }
}
