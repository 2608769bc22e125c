package common;

/** Loads the camera engine's native library for its logging bridge. */
public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    /** True when the library is available. */
    public static boolean loadLibrary() {
        return loader.NativeLibraryLoader.ensureLoaded();
    }
}
