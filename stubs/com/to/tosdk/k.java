// Stand-in for the TOSDK phone registration server, which is not rebuilt: it answers from its input,
// refusing an empty phone, and keeps the login until it is cleared.
package com.to.tosdk;

import android.util.Log;

public class k {
    private static final String TAG = "TOSDK";
    private static String login;

    public interface a_2 {
        void a(int code, String msg);

        void b(int code, String msg);
    }

    public static void a(String userId, String phone, a_2 callback) {
        Log.i(TAG, "register " + userId + " " + phone);
        if (phone == null || phone.isEmpty()) {
            callback.a(-1, "empty phone");
            return;
        }
        login = userId + " " + phone;
        callback.b(0, phone);
    }

    public static void a() {
        Log.i(TAG, "clear login " + login);
        login = null;
    }
}
