package nativeloader;

/** Loads the camera engine's native libraries (shared with the other camera SDK parts). */
public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    /** True when the libraries are available. */
    public static boolean loadLibraries() {
        return loader.NativeLibraryLoader.ensureLoaded();
    }
}
