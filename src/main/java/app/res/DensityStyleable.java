package app.res;

import com.kuaishou.merchantshop.R;

/** Layout attributes of a density-scaled screen: target width in dp, forced scaling, use of the screen width. */
public final class DensityStyleable {
    public static final int[] ATTRS = R.styleable.DensityScale;
    public static final int WIDTH_DP = R.styleable.DensityScale_densityWidthDp;
    public static final int FORCE_SCALE = R.styleable.DensityScale_densityForceScale;
    public static final int USE_SCREEN_WIDTH = R.styleable.DensityScale_densityUseScreenWidth;

    private DensityStyleable() {
    }
}
