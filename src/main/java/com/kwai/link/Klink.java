// Stand-in for the long-link SDK's entry (only its library loader is used): loads a native library and reports, not throws, a failure.
package com.kwai.link;

import android.util.Log;

public final class Klink {
    private static final String TAG = "Klink";

    private Klink() {
    }

    /** Loads the library; returns false (and logs) when it is missing or can't be linked. */
    public static boolean safelyLoadLibrary(String libName) {
        if (libName == null || libName.isEmpty()) {
            return false;
        }
        try {
            System.loadLibrary(libName);
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "loadLibrary failed: " + libName, t);
            return false;
        }
    }
}
