/*
 * Names the view ids of the token dialog layouts for findViewById lookups. Most views are listed
 * twice under different spellings.
 */
package app.resources2;

import com.kuaishou.merchantshop.R;

/**
 * View ids of the token dialogs; the upper-case and the camel-case names of one view are the same id.
 */
public final class ResIds {

    /**
     * Pairs such as ACTION_BUTTON and actionButtonId hold the same value, so either finds the same
     * view and they compare equal.
     */
    public static final int ACTION_BUTTON = R.id.token_action_button;
    public static final int BIG_PICTURE = R.id.token_big_picture;
    public static final int CLOSE_BUTTON = R.id.token_close_button;
    public static final int CONTAINER = R.id.token_container;
    public static final int FOOTER = R.id.token_footer;
    public static final int ICON = R.id.token_icon;
    public static final int SUBTITLE = R.id.token_subtitle;
    public static final int TITLE = R.id.token_title;
    public static final int actionButtonId = R.id.token_action_button;
    public static final int closeButtonId = R.id.token_close_button;
    /**
     * coverImageId, galleryViewId and titleContainerId have no upper-case twin. BIG_PICTURE and
     * CONTAINER have no camel-case one.
     */
    public static final int coverImageId = R.id.token_cover_image;
    public static final int footerViewId = R.id.token_footer;
    public static final int galleryViewId = R.id.token_gallery;
    public static final int iconImageId = R.id.token_icon;
    public static final int subTitleViewId = R.id.token_subtitle;
    public static final int titleContainerId = R.id.token_title_container;
    public static final int titleViewId = R.id.token_title;

    private ResIds() {
    }
}
