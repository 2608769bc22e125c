// Stand-in for the Westeros engine's native library loader: no native code is loaded here; the
// loader only notes which libraries were asked for.
package com.kwai.video.westeros.helpers;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class WesterosSoLoader {
    private static final Set<String> sRequested = new CopyOnWriteArraySet<>();

    private WesterosSoLoader() {
    }

    /** The engine's own libraries. */
    public static void loadNative() {
        sRequested.add("westeros");
    }

    public static void loadLibrary(String name) {
        sRequested.add(name);
    }
}
