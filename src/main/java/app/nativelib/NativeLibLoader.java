package app.nativelib;

/** Loads native libraries of the app's modules. */
public final class NativeLibLoader {
    private NativeLibLoader() {
    }

    /** Loads lib{name}.so; throws UnsatisfiedLinkError when it is missing. */
    public static void loadLibrary(String name) {
        System.loadLibrary(name);
    }
}
