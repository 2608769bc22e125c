package com.kwai.FaceMagic.nativePort;

import org.wysaid.nativePort.CGENativeLibraryLoader;

/**
 * Loads the effect engine's native library once per process. With dependencies, the image-effect
 * engine's libraries are loaded first. A missing library throws (UnsatisfiedLinkError), so callers
 * can give up before calling any native method.
 */
public final class FMNativeLibraryLoader {
    private static final String LIBRARY = "FaceMagic";

    private static volatile boolean sLoaded;

    private FMNativeLibraryLoader() {
    }

    public static synchronized void load(boolean withDependencies) {
        if (sLoaded) {
            return;
        }
        if (withDependencies && !CGENativeLibraryLoader.load()) {
            throw new UnsatisfiedLinkError("image-effect engine libraries are not available");
        }
        System.loadLibrary(LIBRARY);
        sLoaded = true;
    }

    public static boolean isLoaded() {
        return sLoaded;
    }
}
