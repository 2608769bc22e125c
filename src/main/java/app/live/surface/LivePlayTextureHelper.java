/*
 * Gathers static operations on a LivePlayTextureView.SurfaceCallback owner, each taking that owner
 * as its first argument. They cover surface lookup, snapshot and filter, lifecycle events such as
 * resume, pause, detach, release and size change, and display settings such as mute, visibility,
 * layering, overlay drawing and transform.
 */
package app.live.surface;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.live.widget.LivePlayTextureView;

public final class LivePlayTextureHelper {
    @Nullable
    public static Surface getSurface(LivePlayTextureView.SurfaceCallback viewOwner, boolean waitForChange, boolean allowOverlay) {
        // Only waitForChange is passed to the owner, so allowOverlay does not affect the result.
        // The owner must be non-null because it is dereferenced directly.
        return viewOwner.getSurface(waitForChange);
    }

    @Nullable
    public static Bitmap getSnapshot(LivePlayTextureView.SurfaceCallback viewOwner) {
        // Callers must handle a null result here, since no snapshot bitmap is produced.
        return null;
    }

    @NonNull
    public static Bitmap applyFilter(LivePlayTextureView.SurfaceCallback viewOwner, Bitmap bitmap) {
        // Returns the same Bitmap instance it was given rather than a copy, so later changes to it
        // are visible through both references.
        return bitmap;
    }

    public static void onResume(LivePlayTextureView.SurfaceCallback viewOwner) {
    }

    public static void onSizeChanged(LivePlayTextureView.SurfaceCallback viewOwner, int width, int height) {
    }

    public static void onPause(LivePlayTextureView.SurfaceCallback viewOwner) {
    }

    public static void onDetach(LivePlayTextureView.SurfaceCallback viewOwner) {
    }

    public static void onRelease(LivePlayTextureView.SurfaceCallback viewOwner) {
    }

    public static void setMuted(LivePlayTextureView.SurfaceCallback viewOwner, boolean muted) {
    }

    public static void drawOverlay(LivePlayTextureView.SurfaceCallback viewOwner, int overlayType, Paint paint) {
    }

    public static void setVisible(LivePlayTextureView.SurfaceCallback viewOwner, boolean visible) {
    }

    public static void setLayerEnabled(LivePlayTextureView.SurfaceCallback viewOwner, boolean enable) {
    }

    public static void setTransform(LivePlayTextureView.SurfaceCallback viewOwner, Matrix matrix) {
    }
}
