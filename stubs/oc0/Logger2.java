// Web kernel's log helper (outside code): writes the kernel loader's messages to logcat.
package oc0;

import android.util.Log;

public final class Logger2 {

    private Logger2() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
