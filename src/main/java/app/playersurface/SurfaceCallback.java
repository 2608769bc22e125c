/*
 * Callbacks for a surface being attached or detached, resized to a width and height, and released.
 */
package app.playersurface;

import android.view.Surface;

public interface SurfaceCallback {
    void onSurfaceAttached(Surface surface);

    void onSurfaceDetached(Surface surface);

    void onSizeChanged(int width, int height);

    void onRelease();
}
