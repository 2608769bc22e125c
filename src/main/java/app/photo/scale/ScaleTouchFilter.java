/*
 * Touch filter for the photo scaler that never ignores a touch: shouldIgnoreTouch returns false
 * for any worker and event.
 */
package app.photo.scale;

import android.view.MotionEvent;

import com.kwai.library.widget.imageview.scale.PhotosScaleHelpView;

public final class ScaleTouchFilter {
    public static boolean shouldIgnoreTouch(PhotosScaleHelpView.ScalerWorker scalerWorker, MotionEvent ev) {
        return false;
    }
}
