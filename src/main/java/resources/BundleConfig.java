package resources;

import com.kuaishou.merchantshop.R;

/** Resource ids of the tip bar and the rotating image view. */
public final class BundleConfig {
    /** Icon and badge of a tip bar of window type 10, and of the other tip bars. */
    public static final int tipBarTypeIcon = R.drawable.tip_bar_type_icon;
    public static final int defaultTypeIcon = R.drawable.tip_bar_default_icon;
    public static final int tipBarTypeBadge = R.drawable.tip_bar_type_badge;
    public static final int defaultTypeBadge = R.drawable.tip_bar_default_badge;

    public static final int[] rotatingImageViewAttrs = R.styleable.RotatingImageView;
    public static final int rotatingImageViewDuration = R.styleable.RotatingImageView_rotatingDuration;

    private BundleConfig() {
    }
}
