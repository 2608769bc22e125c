// Stand-in for the camera engine's EGL wrapper (a GPU device). It hands out a context object that
// can be shared with other EGL users and carries the listener for EGL creation failures; no EGL
// display or surface is created here.
package com.kwai.camerasdk.render.OpengGL;

public class EglBase {
    public final Context context;
    public volatile boolean released;

    public EglBase(Context sharedContext) {
        this.context = new Context(sharedContext);
    }

    public static EglBase create(Context sharedContext) {
        return new EglBase(sharedContext);
    }

    public Context getContext() {
        return context;
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        released = true;
    }

    /** An EGL context, with the context it shares objects with (or null). */
    public static class Context {
        public final Context sharedContext;
        public CreateEGLFailListener createEGLFailListener;

        public Context(Context sharedContext) {
            this.sharedContext = sharedContext;
        }

        public void setCreateEGLFailListener(CreateEGLFailListener listener) {
            this.createEGLFailListener = listener;
        }

        public CreateEGLFailListener getCreateEGLFailListener() {
            return createEGLFailListener;
        }
    }

    /** Told when an EGL context cannot be created. */
    public interface CreateEGLFailListener {
        void onCreateEGLFail();
    }
}
