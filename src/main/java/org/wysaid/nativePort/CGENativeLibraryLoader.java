package org.wysaid.nativePort;

import android.content.Context;
import android.util.Log;

/**
 * Loads the image-effect engine's native libraries once per process and keeps the application
 * context the engine reads assets through. When the libraries are not in the APK, loading fails
 * quietly and {@link #isLoaded()} stays false, so callers skip the native paths.
 */
public final class CGENativeLibraryLoader {

    private static final String TAG = "CGENativeLibraryLoader";
    private static final String[] LIBRARIES = {"CGE", "CGEExt"};

    private static volatile boolean sLoaded;
    private static volatile boolean sTried;
    private static volatile Context sAppContext;

    private CGENativeLibraryLoader() {
    }

    /** Loads the native libraries if that was not tried yet; returns whether they are loaded. */
    public static synchronized boolean load() {
        if (sTried) {
            return sLoaded;
        }
        sTried = true;
        try {
            for (String library : LIBRARIES) {
                System.loadLibrary(library);
            }
            sLoaded = true;
        } catch (Throwable e) {
            Log.w(TAG, "native effect engine not available: " + e.getMessage());
            sLoaded = false;
        }
        return sLoaded;
    }

    public static boolean isLoaded() {
        return sLoaded;
    }

    public static void setAppContext(Context context) {
        sAppContext = context == null ? null : context.getApplicationContext();
    }

    public static Context appContext() {
        return sAppContext;
    }
}
