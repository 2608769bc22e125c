// Stand-in for the ART runtime monitor's native JVMTI agent: no agent is attached here; it only
// keeps the configuration it was given.
package com.kwai.performance.stability.artti.monitor;

import app.stability.artti.ArttiMonitorConfig;

public final class JvmtiHelper {
    private static volatile ArttiMonitorConfig sConfig;

    private JvmtiHelper() {
    }

    public static void setArttiMonitorConfig(ArttiMonitorConfig config) {
        sConfig = config;
    }

}
