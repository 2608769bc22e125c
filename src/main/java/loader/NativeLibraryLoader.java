package loader;

import android.content.Context;
import android.util.Log;

import nativeloader.NativeLoader;

/**
 * Loads native libraries once per name, through the app's NativeLoader when it is set up and
 * System.loadLibrary otherwise. A library that is not packaged is reported, not thrown.
 */
public final class NativeLibraryLoader {
    private static final String TAG = "NativeLibraryLoader";
    /** The camera engine's library. */
    public static final String CAMERA_LIBRARY = "daenerys";

    private static final java.util.Set<String> LOADED = new java.util.HashSet<>();

    private NativeLibraryLoader() {
    }

    /** Loads the camera engine's library; true when it is available. */
    public static boolean ensureLoaded() {
        return load(CAMERA_LIBRARY, null);
    }

    /** Loads a library by name; the context is not needed for packaged libraries. */
    public static synchronized boolean load(String libName, Context context) {
        if (LOADED.contains(libName)) {
            return true;
        }
        try {
            boolean loaded = NativeLoader.isInitialized() ? NativeLoader.loadLibrary(libName) : loadSystem(libName);
            if (loaded) {
                LOADED.add(libName);
            }
            return loaded;
        } catch (Throwable t) {
            Log.w(TAG, "native library " + libName + " is not available", t);
            return false;
        }
    }

    private static boolean loadSystem(String libName) {
        System.loadLibrary(libName);
        return true;
    }
}
