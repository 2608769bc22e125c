package resources;

import com.kuaishou.merchantshop.R;

/** Dimension ids of the shadowed image backgrounds: corner radius, blur radii and shadow offsets. */
public final class MediaSourceBinder {
    public static final int cornerRadius = R.dimen.shadow_corner_radius;
    public static final int shadowBlurStyle1 = R.dimen.shadow_blur_style1;
    public static final int shadowSizeStyle3 = R.dimen.shadow_size_style3;
    public static final int shadowBlurStyle4 = R.dimen.shadow_blur_style4;

    private MediaSourceBinder() {
    }
}
