// Stand-in for the video editor engine's preview surface controller (drives a renderer on a
// TextureView's surface from the engine's GL thread). No GL thread runs here: it keeps the view,
// surface, frame rate, renderer and pause state, and counts redraw requests while it can draw.
package com.kwai.video.editorsdk2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class PreviewSurfaceController {

    /** What draws the preview frames on the surface. */
    public interface Renderer {
    }

    private TextureView textureView;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private float frameRate = 30f;
    private Renderer renderer;
    private boolean paused;
    private boolean attached;
    private int renderRequests;

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        this.surfaceTexture = surfaceTexture;
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (this.surfaceTexture == surfaceTexture) {
            this.surfaceTexture = null;
        }
    }

    public boolean hasSurface() {
        return surfaceTexture != null;
    }

    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    public void setFrameRate(float frameRate) {
        if (frameRate > 0) {
            this.frameRate = frameRate;
        }
    }

    public float getFrameRate() {
        return frameRate;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onAttachedToWindow() {
        attached = true;
    }

    public void onDetachedFromWindow() {
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    /** Asks for a redraw; counted while there is a renderer, a surface and no pause. */
    public void requestRenderUpdate() {
        if (renderer != null && surfaceTexture != null && !paused) {
            renderRequests++;
        }
    }

    public int getRenderRequestCount() {
        return renderRequests;
    }
}
