package config;

import com.kuaishou.merchantshop.R;

/** Dimensions of the media preview. */
public final class DimenRes2 {
    public static final int corner_radius = R.dimen.corner_radius;

    private DimenRes2() {
    }
}
