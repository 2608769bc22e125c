/*
 * Gives one entry point for saveLayerAlpha across Android versions. Above Lollipop it calls the
 * overload without flags, while Lollipop and older pass ALL_SAVE_FLAG explicitly. Both branches
 * return the save count used by restoreToCount.
 */
package graphics;

import android.graphics.Canvas;
import android.os.Build;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

    public static int saveLayerAlphaCompat(Canvas canvas,
                                           float left, float top, float right, float bottom,
                                           int alpha) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        } else {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }

}
