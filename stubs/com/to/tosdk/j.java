// Stand-in for the TOSDK call that takes the user and order information: it logs what it is given.
package com.to.tosdk;

import android.util.Log;

public class j {

    public static void a(h info) {
        Log.i("TOSDK", "user " + info);
    }
}
