/*
 * Contract for an output that draws a texture with a matrix and reports whether it is valid and
 * running.
 */
package render.egl;

public interface RenderTarget {
    void reset();

    void dispose();

    RenderParams getParams();

    void setSize(int width, int height);

    boolean isValid();

    boolean isRunning();

    void setEnabled(boolean enabled);

    void draw(int textureId, int textureMatrix, int blendFactor, float[] matrix);
}
