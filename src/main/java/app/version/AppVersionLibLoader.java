package app.version;

/**
 * Loads a native library that ships with this version of the app.
 */
public final class AppVersionLibLoader {

    private AppVersionLibLoader() {
    }

    /** Loads libNAME.so; a library that is missing throws UnsatisfiedLinkError. */
    public static void load(String libraryName) {
        System.loadLibrary(libraryName);
    }
}
