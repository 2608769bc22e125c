// Stand-in for the camera engine's native library loader: it tries once to load the engine's
// library and remembers whether that worked; without the library the engine's native methods stay
// unbound.
package camerasupport;

import android.util.Log;

public final class NativeLibraryLoader {
    public static final String LIBRARY = "daenerys";
    private static volatile Boolean loaded;

    private NativeLibraryLoader() {
    }

    public static synchronized boolean loadLibrary() {
        if (loaded == null) {
            try {
                System.loadLibrary(LIBRARY);
                loaded = true;
            } catch (UnsatisfiedLinkError | SecurityException e) {
                Log.w("NativeLibraryLoader", "camera library not loaded: " + e.getMessage());
                loaded = false;
            }
        }
        return loaded;
    }

    public static boolean isLoaded() {
        return loaded != null && loaded;
    }
}
