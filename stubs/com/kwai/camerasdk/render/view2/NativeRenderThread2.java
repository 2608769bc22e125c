// Stand-in for the camera engine's second native render thread, which draws with its own EGL
// context shared with the pipeline's; it holds the handle until released.
package com.kwai.camerasdk.render.view2;

import com.kwai.camerasdk.render.OpengGL.EglBase;

import video.view.RenderThread;

public class NativeRenderThread2 implements RenderThread {
    public long nativeRenderThread;
    public final EglBase.Context sharedContext;
    public final boolean enableSetDisplayContextOptimization;

    public NativeRenderThread2(long nativeRenderThread, EglBase.Context sharedContext,
            boolean enableSetDisplayContextOptimization) {
        this.nativeRenderThread = nativeRenderThread;
        this.sharedContext = sharedContext;
        this.enableSetDisplayContextOptimization = enableSetDisplayContextOptimization;
    }

    @Override
    public void release() {
        nativeRenderThread = 0;
    }
}
