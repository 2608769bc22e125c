// Stand-in for the Stannis audio engine (native): no engine is loaded here, so it reports no version.
package com.kwai.video.stannis;

public class Stannis {
    private static final Stannis INSTANCE = new Stannis();

    public static Stannis getInstance() {
        return INSTANCE;
    }

    /** The native engine's version; empty: no engine. */
    public String getStannisVersion() {
        return "";
    }
}
