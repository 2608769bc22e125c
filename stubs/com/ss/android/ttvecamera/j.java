// Stands in for the camera engine SDK's log class (shrunk name j): j(tag, message) writes an error line.
package com.ss.android.ttvecamera;

import android.util.Log;

public final class j {

    private j() {
    }

    /** Writes message under tag at error level. */
    public static void j(String tag, String message) {
        Log.e(tag, message);
    }
}
