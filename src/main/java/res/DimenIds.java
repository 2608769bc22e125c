/*
 * Dimension resource ids of the home, task and message screens, copied from R.dimen so the screens
 * refer to them here.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (dimensions) used by the screens of this package. */
// generated-ids
public final class DimenIds {
    /**
     * Resource ids, not sizes; the pixel value comes from Resources, scaled for the device
     * density.
     */
    public static final int info_card_option_height = R.dimen.info_card_option_height;
    public static final int info_card_tag_col_width = R.dimen.info_card_tag_col_width;
    public static final int navi_background_width = R.dimen.navi_background_width;
    public static final int navi_background_height = R.dimen.navi_background_height;
    public static final int entry_icon_default_size = R.dimen.entry_icon_default_size;
    public static final int actionArrowPadding = R.dimen.actionArrowPadding;
    public static final int sk_width_42 = R.dimen.sk_width_42;
    public static final int home_ui_app_icon_height = R.dimen.home_ui_app_icon_height;
    public static final int social_wechat_icon_size = R.dimen.social_wechat_icon_size;
    /**
     * avatar_size and avatarSize further down point at two different resources, avatar_size and
     * avatarSize, so resizing one leaves the other as it is.
     */
    public static final int avatar_size = R.dimen.avatar_size;
    public static final int messageLogoWidth = R.dimen.messageLogoWidth;
    public static final int messageLogoHeight = R.dimen.messageLogoHeight;
    public static final int avatarSize = R.dimen.avatarSize;
    /**
     * bgImageBottomOffset and BG_BOTTOM_OFFSET below are separate resources with separate values.
     */
    public static final int bgImageBottomOffset = R.dimen.bgImageBottomOffset;
    /**
     * Not the same resource as DimenRes2.smallSpacing, which points at small_spacing.
     */
    public static final int smallSpacing = R.dimen.smallSpacing;
    public static final int actionBarExpandedHeight = R.dimen.actionBarExpandedHeight;
    /**
     * A third avatar size resource, separate from avatar_size and avatarSize.
     */
    public static final int ceiling_avatar_size = R.dimen.ceiling_avatar_size;
    public static final int titleBarHeight = R.dimen.titleBarHeight;
    public static final int BG_BOTTOM_OFFSET = R.dimen.BG_BOTTOM_OFFSET;
    public static final int courseCoverDimen = R.dimen.courseCoverDimen;

    private DimenIds() {
    }
}
