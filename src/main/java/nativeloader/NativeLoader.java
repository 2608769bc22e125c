/*
 * Routes native library loads through one process-wide LoaderDelegate, which init must set exactly
 * once before any load.
 */
package nativeloader;

public class NativeLoader {
    public static LoaderDelegate delegate = null;

    public static synchronized void init(LoaderDelegate loadDelegate) {
        // A second init throws even if it passes the same delegate.
        if (delegate != null) {
            throw new IllegalStateException("Cannot re-initialize NativeLoader.");
        }
        delegate = loadDelegate;
    }

    public static synchronized boolean isInitialized() {
        return delegate != null;
    }

    public static boolean loadLibrary(String libraryName) {
        // Loads with flags 0, not LoaderDelegate.defaultFlag.
        return loadLibraryWithFlags(libraryName, 0);
    }

    public static boolean loadLibraryWithFlags(String libraryName, int flags) {
        LoaderDelegate loadDelegate;
        // Only the read of the delegate is locked. The load itself runs outside the lock, so
        // concurrent loads do not wait on each other here.
        synchronized (NativeLoader.class) {
            loadDelegate = delegate;
            if (loadDelegate == null) {
                throw new IllegalStateException("NativeLoader has not been initialized." +
                        "  To use standard native library loading, call NativeLoader.init(new SystemDelegate()).");
            }
        }
        return loadDelegate.loadLibrary(libraryName, flags);
    }
}
