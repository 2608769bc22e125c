/*
 * Static helpers take a SurfaceCallback with a surface, a size or nothing. Their bodies are empty,
 * so calls never reach the callback.
 */
package app.playersurface;

import android.view.Surface;

/**
 * No-op handlers for {@link SurfaceCallback} events.
 */
public final class PlayerSurfaceHelper {
    public static void attachSurface(SurfaceCallback callback, Surface surface) {
    }

    public static void detachSurface(SurfaceCallback callback, Surface surface) {
    }

    public static void notifySizeChanged(SurfaceCallback callback, int sizeX, int sizeY) {
    }

    public static void releaseSurface(SurfaceCallback callback) {
    }
}
