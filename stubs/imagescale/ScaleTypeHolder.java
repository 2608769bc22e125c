// React-Native image's scale types (outside code): how an image fills its box, as the image pipeline's ScaleType.
package imagescale;

import com.facebook.drawee.drawable.ScalingUtils;

/** Holds the scale type of an image. */
public final class ScaleTypeHolder {
    private ScaleTypeHolder() {
    }

    /** A scale type and the pipeline ScaleType it stands for. */
    public enum Type {
        COVER(ScalingUtils.ScaleType.CENTER_CROP),
        CONTAIN(ScalingUtils.ScaleType.FIT_CENTER),
        STRETCH(ScalingUtils.ScaleType.FIT_XY),
        CENTER(ScalingUtils.ScaleType.CENTER_INSIDE);

        public final ScalingUtils.ScaleType scaleType;

        Type(ScalingUtils.ScaleType scaleType) {
            this.scaleType = scaleType;
        }
    }
}
