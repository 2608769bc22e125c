package app.libloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the native libraries a module registered, through the loader the host installs (for
 * example one that retries); without a loader System.loadLibrary is used.
 */
public final class NativeLibraryLoader {
    private static final List<String> LIBRARIES = Collections.synchronizedList(new ArrayList<>());
    private static volatile LibraryLoader sLoader = System::loadLibrary;

    private NativeLibraryLoader() {
    }

    public static void setLibraryLoader(LibraryLoader loader) {
        sLoader = loader == null ? System::loadLibrary : loader;
    }

    public static void loadLibraries() {
        List<String> names;
        synchronized (LIBRARIES) {
            names = new ArrayList<>(LIBRARIES);
        }
        for (String name : names) {
            sLoader.loadLibrary(name);
        }
    }

    public interface LibraryLoader {
        void loadLibrary(String name);
    }
}
