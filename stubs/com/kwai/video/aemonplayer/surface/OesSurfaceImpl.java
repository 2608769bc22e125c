// Stand-in for the player engine's OES surface made on its own GL thread, sharing the given EGL
// context (null for none); no GL work is done here.
package com.kwai.video.aemonplayer.surface;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;

public class OesSurfaceImpl extends OesSurface {
    public final boolean fixed;
    public final EGLContext sharedContext;

    public OesSurfaceImpl(boolean fixed, EGLContext sharedContext) {
        super(new SurfaceTexture(0));
        this.fixed = fixed;
        this.sharedContext = sharedContext;
    }

    public static OesSurfaceImpl newInstanceV17(boolean fixed, EGLContext sharedContext) {
        return new OesSurfaceImpl(fixed, sharedContext);
    }
}
