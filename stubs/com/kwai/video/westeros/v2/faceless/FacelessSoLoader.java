// Stand-in for the Westeros faceless plugin's native library loader: no native code is loaded
// here; the loader only notes that it was asked.
package com.kwai.video.westeros.v2.faceless;

public final class FacelessSoLoader {
    private static volatile boolean sRequested;

    private FacelessSoLoader() {
    }

    public static void loadNative() {
        sRequested = true;
    }

    public static boolean isRequested() {
        return sRequested;
    }
}
