// Stand-in for the camera engine's EGL10 wrapper: an EGL context that wraps a context made by
// someone else (EGL10), so that the engine's contexts can share with it.
package com.kwai.camerasdk.render.OpengGL;

import javax.microedition.khronos.egl.EGLContext;

public class EglBase10 {
    private EglBase10() {
    }

    /** An EglBase context around an existing EGL10 context. */
    public static class Context extends EglBase.Context {
        public final EGLContext eglContext;

        public Context(EGLContext eglContext) {
            super(null);
            this.eglContext = eglContext;
        }
    }
}
