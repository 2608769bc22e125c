// Stand-in for the native-library loader library: loads .so libraries once each through System.loadLibrary.
package nativelib;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class NativeLibLoader {
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private NativeLibLoader() {
    }

    /** Loads the library (name without "lib" and ".so"); later calls for the same name do nothing. */
    public static void loadLibrary(String name) {
        if (LOADED.contains(name)) {
            return;
        }
        synchronized (NativeLibLoader.class) {
            if (!LOADED.contains(name)) {
                System.loadLibrary(name);
                LOADED.add(name);
            }
        }
    }

    public static void loadLibraries(Collection<String> names) {
        for (String name : names) {
            loadLibrary(name);
        }
    }

    public static boolean isLoaded(String name) {
        return LOADED.contains(name);
    }
}
