// Stand-in for the camera engine's native render thread: it holds the native render thread handle
// until released.
package com.kwai.camerasdk.render;

import video.view.RenderThread;

public class NativeRenderThread implements RenderThread {
    public long nativeRenderThread;
    public final boolean enableSetDisplayContextOptimization;

    public NativeRenderThread(long nativeRenderThread, boolean enableSetDisplayContextOptimization) {
        this.nativeRenderThread = nativeRenderThread;
        this.enableSetDisplayContextOptimization = enableSetDisplayContextOptimization;
    }

    @Override
    public void release() {
        nativeRenderThread = 0;
    }
}
