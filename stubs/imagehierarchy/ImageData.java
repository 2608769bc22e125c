// React-Native image's drawee hierarchy (outside code): the image pipeline's generic hierarchy, with the scale type and corner rounding set by the span.
package imagehierarchy;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.SettableDraweeHierarchy;

import imagescale.ScaleTypeHolder;

/** Wraps a GenericDraweeHierarchy and passes every hierarchy call on to it. */
public class ImageData implements SettableDraweeHierarchy {
    private final GenericDraweeHierarchy hierarchy;

    public ImageData(GenericDraweeHierarchy hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setScaleType(ScaleTypeHolder.Type type) {
        hierarchy.setActualImageScaleType(type.scaleType);
    }

    public void setRoundingParams(@Nullable RoundingParams roundingParams) {
        hierarchy.setRoundingParams(roundingParams);
    }

    @Override
    public void reset() {
        hierarchy.reset();
    }

    @Override
    public void setImage(Drawable drawable, float progress, boolean immediate) {
        hierarchy.setImage(drawable, progress, immediate);
    }

    @Override
    public void setProgress(float progress, boolean immediate) {
        hierarchy.setProgress(progress, immediate);
    }

    @Override
    public void setFailure(Throwable throwable) {
        hierarchy.setFailure(throwable);
    }

    @Override
    public void setRetry(Throwable throwable) {
        hierarchy.setRetry(throwable);
    }

    @Override
    public void setControllerOverlay(@Nullable Drawable drawable) {
        hierarchy.setControllerOverlay(drawable);
    }

    @Override
    public Drawable getTopLevelDrawable() {
        return hierarchy.getTopLevelDrawable();
    }

    @Override
    public Rect getBounds() {
        return hierarchy.getBounds();
    }
}
