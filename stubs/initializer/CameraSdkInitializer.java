// Stand-in for the camera engine's one-time initialiser: it loads the engine's native library once
// (see camerasupport.NativeLibraryLoader); a missing library is only logged.
package initializer;

import camerasupport.NativeLibraryLoader;

public final class CameraSdkInitializer {
    private static volatile boolean initialized;

    private CameraSdkInitializer() {
    }

    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        NativeLibraryLoader.loadLibrary();
    }
}
