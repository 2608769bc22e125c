// Stand-in for the image library's drawee hierarchy under its short name: a hierarchy with the short
// setters that the app's image code calls. KwaiDraweeHierarchy, the hierarchy the app's image views
// hold, implements it.
package b6;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;

public interface a_2 {

    /** Progress picture shown while the image loads; null removes it. */
    void J(@Nullable Drawable drawable);

    /** Writes the bounds of the shown image, in view coordinates, into outBounds. */
    void l(RectF outBounds);

    /** Placeholder picture shown until the image is set; null removes it. */
    void x(@Nullable Drawable drawable);

    /** How the image is scaled into the view. */
    void w(@Nullable ScalingUtils.ScaleType scaleType);

    /** The point of the image kept in view when it is cropped by a focus-crop scale type. */
    void v(PointF focusPoint);
}
