// Stand-in for the player engine's GPU context factory. The engine's EGL setup is native GL work
// that is not done here, so no context is created (null), and surfaces are made without a shared
// context.
package com.kwai.video.aemonplayer.surface;

public final class KwaiGpuContextFactory {
    private KwaiGpuContextFactory() {
    }

    public static KwaiGpuContext createEGL14(boolean shared) {
        return null;
    }
}
