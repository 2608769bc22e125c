// Extension of the served image library's drawee hierarchy: the short setter names the app's image views call.
package com.facebook.drawee.generic;

import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * A {@link GenericDraweeHierarchy} with the app's short names: J sets the progress picture, l reads
 * the bounds of the shown image, x sets the placeholder and w the scale type of the image.
 */
public class KwaiDraweeHierarchy extends GenericDraweeHierarchy {

    public KwaiDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        super(builder);
    }

    /** Progress picture shown while the image loads; null removes it. */
    public void J(@Nullable Drawable drawable) {
        setProgressBarImage(drawable);
    }

    /** Writes the bounds of the shown image, in view coordinates, into outBounds. */
    public void l(RectF outBounds) {
        getActualImageBounds(outBounds);
    }

    /** Placeholder picture shown until the image is set; null removes it. */
    public void x(@Nullable Drawable drawable) {
        setPlaceholderImage(drawable);
    }

    /** How the image is scaled into the view. */
    public void w(@Nullable ScalingUtils.ScaleType scaleType) {
        setActualImageScaleType(scaleType);
    }

    /** The point of the image kept in view when it is cropped by a focus-crop scale type. */
    public void v(PointF focusPoint) {
        setActualImageFocusPoint(focusPoint);
    }

    /** Placeholder picture drawn with the given scale type. */
    public void H(@Nullable Drawable drawable, @Nullable ScalingUtils.ScaleType scaleType) {
        setPlaceholderImage(drawable, scaleType);
    }

    /** The scale type the image is drawn with. */
    @Nullable
    public ScalingUtils.ScaleType n() {
        return getActualImageScaleType();
    }

    /** The current corner rounding and border, or null when the image is not rounded. */
    @Nullable
    public RoundingParams p() {
        return getRoundingParams();
    }

    /** Sets corner rounding and border; null removes them. */
    public void K(@Nullable RoundingParams roundingParams) {
        setRoundingParams(roundingParams);
    }
}
