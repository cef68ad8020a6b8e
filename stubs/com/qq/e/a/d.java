// Stand-in for the GDT banner SDK's log and flags: a is 0, so no chrome client is set.
package com.qq.e.a;

import android.util.Log;

public class d {
    public static int a = 0;

    public static void a(String tag, String message) {
        Log.d("GDT", tag + message);
    }

    public static void b(String message) {
        Log.d("GDT", message);
    }
}
