// Stand-in for the Westeros camera/effects engine's plugin base (native plugins): a plugin makes
// and frees its native part by handle; no engine attaches plugins here, so none is ever created.
package com.kwai.video.westeros;

public abstract class WesterosPlugin {
    /** The native plugin's handle; 0 while none exists. */
    protected long nativePlugin;
    private volatile boolean released;

    public abstract long createNativePlugin();

    public abstract void releaseNativePlugin(long pluginId);

    public boolean isReleased() {
        return released;
    }
}
