package resources;

import com.kuaishou.merchantshop.R;

/** Spacing between the items of a grid list. */
public final class Dimens {
    public static final int itemSpacingRight = R.dimen.item_spacing_right;
    public static final int itemSpacingBottom = R.dimen.item_spacing_bottom;

    private Dimens() {
    }
}
