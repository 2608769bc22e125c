/*
 * Gathers the dimen resource ids that an empty-state view's default icon, description, button,
 * margin and padding sizes come from.
 */
package emptystate;

import com.kuaishou.merchantshop.R;

/**
 * Holds the dimen resource ids of an empty-state view's default sizes.
 */
public final class BundleConfig {
    public static final int iconSizeDimen = R.dimen.empty_state_icon_size;

    public static final int descSizeDimen = R.dimen.empty_state_desc_size;

    public static final int buttonWidthDimen = R.dimen.empty_state_button_width;

    public static final int buttonHeightDimen = R.dimen.empty_state_button_height;

    public static final int marginDimen = R.dimen.empty_state_margin;

    public static final int paddingDimen = R.dimen.empty_state_padding;

    public static final int iconMarginDimen = R.dimen.empty_state_icon_margin;

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private BundleConfig() {
    }
}
