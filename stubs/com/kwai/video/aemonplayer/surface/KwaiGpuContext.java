// Stand-in for the player engine's GPU (EGL) context holder: the context object it wraps, or null.
package com.kwai.video.aemonplayer.surface;

public class KwaiGpuContext {
    public final Object context;

    public KwaiGpuContext(Object context) {
        this.context = context;
    }

    public Object getContext() {
        return context;
    }
}
