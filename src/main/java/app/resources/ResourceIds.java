/*
 * Maps local names to view ids of the dialog, bubble, progress and tip-bar layouts. Many
 * camel-case names hold snake-case ids, for example blankArea is R.id.blank_area and tipBarIcon is
 * R.id.tip_bar_icon, so search the layouts by the right-hand name.
 */
package app.resources;

import com.kuaishou.merchantshop.R;

/**
 * auto resource ids under the names the code uses.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final int agree_checkbox = R.id.agree_checkbox;  // id
    public static final int blankArea = R.id.blank_area;  // id
    /**
     * closeButton here is R.id.close_button, a different id from
     * app.resource.ids.ViewIds.closeButton, which is R.id.closeButton. Using the wrong class's
     * constant finds no view.
     */
    public static final int closeButton = R.id.close_button;  // id
    public static final int confirm_button = R.id.confirm_button;  // id
    /**
     * container is the same R.id.container that app.resource.ids.ViewIds exposes under the same
     * name.
     */
    public static final int container = R.id.container;  // id
    /**
     * contentLayout here is R.id.content_layout, while app.resource.ids.ViewIds.contentLayout is
     * R.id.contentLayout.
     */
    public static final int contentLayout = R.id.content_layout;  // id
    public static final int contract_content = R.id.contract_content;  // id
    public static final int coverImage = R.id.cover_image;  // id
    public static final int dismissButton = R.id.dismiss_button;  // id
    public static final int guide_text = R.id.guide_text;  // id
    public static final int icon = R.id.icon;  // id
    public static final int live_animation = R.id.live_animation;  // id
    public static final int live_status_text = R.id.live_status_text;  // id
    public static final int negative = R.id.negative;  // id
    public static final int progress_action = R.id.progress_action;  // id
    public static final int progress_image = R.id.progress_image;  // id
    public static final int progress_loading = R.id.progress_loading;  // id
    public static final int progress_message = R.id.progress_message;  // id
    public static final int progress_sub_message = R.id.progress_sub_message;  // id
    public static final int tipBarActionLayout = R.id.tip_bar_action_layout;  // id
    public static final int tipBarActionText = R.id.tip_bar_action_text;  // id
    public static final int tipBarBadgeIcon = R.id.tip_bar_badge_icon;  // id
    public static final int tipBarCloseButton = R.id.tip_bar_close_button;  // id
    public static final int tipBarContainer = R.id.tip_bar_container;  // id
    public static final int tipBarDescText = R.id.tip_bar_desc_text;  // id
    public static final int tipBarIcon = R.id.tip_bar_icon;  // id
    public static final int title = R.id.title;  // id
    public static final int tv_loading_progress = R.id.tv_loading_progress;  // id
}
