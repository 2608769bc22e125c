/*
 * Contract for one rendering stage: GL setup with a shared context, size and surface binding,
 * drawing with a texture and matrix, and release and disposal.
 */
package render.egl;

import javax.microedition.khronos.egl.EGLContext;

public interface RenderEffect {
    void dispose();

    RenderParams getParams();

    void initGl(EGLContext sharedContext);

    void applyTransform(int textureId, float[] matrix);

    void release();

    void setSize(int width, int height);

    void setSurface(Object surface);

    boolean isSizeSupported(int width, int height);

    boolean isSizeAllowed(int width, int height);

    void init();

    void draw();
}
