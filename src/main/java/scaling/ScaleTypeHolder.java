package scaling;

import android.graphics.Matrix;
import android.graphics.Rect;

import com.facebook.drawee.drawable.ScalingUtils;

/** The scale types the app's image views use, by the names the image components give them. */
public final class ScaleTypeHolder {
    private ScaleTypeHolder() {
    }

    public static final class ScaleType {
        private ScaleType() {
        }

        /** The whole image inside the view, centred. */
        public static final ScalingUtils.ScaleType CONTAIN = ScalingUtils.ScaleType.FIT_CENTER;
        /** Width and height stretched to the view. */
        public static final ScalingUtils.ScaleType STRETCH = ScalingUtils.ScaleType.FIT_XY;
        /** Unscaled, centred. */
        public static final ScalingUtils.ScaleType CENTER = ScalingUtils.ScaleType.CENTER;
        /** Fills the view, cropping what overflows. */
        public static final ScalingUtils.ScaleType COVER = ScalingUtils.ScaleType.CENTER_CROP;
        /** Image detail page: fits inside the view; long images fill the width from the top. */
        public static final ScalingUtils.ScaleType IMAGE_DETAIL = new FitOrTopWidth("image_detail");
        /** Feedback photo page: the whole photo inside the view, centred. */
        public static final ScalingUtils.ScaleType PHOTO_FIT = ScalingUtils.ScaleType.FIT_CENTER;
        /** Preview page: same as the detail page. */
        public static final ScalingUtils.ScaleType PREVIEW = new FitOrTopWidth("preview");
    }

    /**
     * Fits the image inside the view, centred; an image much taller than the view (more than twice
     * the view's height/width ratio) fills the view's width instead and starts at the top.
     */
    static final class FitOrTopWidth extends ScalingUtils.AbstractScaleType {
        private final String name;

        FitOrTopWidth(String name) {
            this.name = name;
        }

        @Override
        public void getTransformImpl(Matrix outTransform, Rect parentRect, int childWidth, int childHeight,
                float focusX, float focusY, float scaleX, float scaleY) {
            float imageRatio = childHeight / (float) Math.max(1, childWidth);
            float viewRatio = parentRect.height() / (float) Math.max(1, parentRect.width());
            if (imageRatio > viewRatio * 2) {
                float dx = parentRect.left;
                float dy = parentRect.top;
                outTransform.setScale(scaleX, scaleX);
                outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            } else {
                float scale = Math.min(scaleX, scaleY);
                float dx = parentRect.left + (parentRect.width() - childWidth * scale) * 0.5f;
                float dy = parentRect.top + (parentRect.height() - childHeight * scale) * 0.5f;
                outTransform.setScale(scale, scale);
                outTransform.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
