// Image library's scaling helpers (outside code): the scale types a drawee hierarchy draws its image with.
package a6;

import com.facebook.drawee.drawable.ScalingUtils;

public final class p_2 {

    private p_2() {
    }

    /** The scale types under their short names. */
    public interface b_2 {
        ScalingUtils.ScaleType a = ScalingUtils.ScaleType.FIT_XY;
        ScalingUtils.ScaleType e = ScalingUtils.ScaleType.FIT_CENTER;
        ScalingUtils.ScaleType g = ScalingUtils.ScaleType.CENTER;
        ScalingUtils.ScaleType i = ScalingUtils.ScaleType.CENTER_CROP;
        ScalingUtils.ScaleType j_2 = ScalingUtils.ScaleType.FOCUS_CROP;
    }
}
