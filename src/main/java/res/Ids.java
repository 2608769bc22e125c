package res;

import com.kuaishou.merchantshop.R;

/**
 * View id resource ids under the names the code uses.
 */
public final class Ids {
    private Ids() {
    }

    public static final int HISTORY_CONTAINER = R.id.history_container;  // id
    public static final int HISTORY_ICON = R.id.history_icon;  // id
    public static final int HOT_CONTAINER = R.id.hot_container;  // id
    public static final int HOT_ICON = R.id.hot_icon;  // id
    public static final int TITLE = R.id.title;  // id
    public static final int close = R.id.close;  // id
    public static final int draggedLayout = R.id.dragged_layout;  // id
    public static final int iv_cancel = R.id.iv_cancel;  // id
    public static final int iv_center = R.id.iv_center;  // id
    public static final int iv_left = R.id.iv_left;  // id
    public static final int iv_right = R.id.iv_right;  // id
    public static final int loadingLayout = R.id.loading_layout;  // id
    public static final int menuItemIcon = R.id.menu_item_icon;  // id
    public static final int menuItemLabel = R.id.menu_item_label;  // id
    public static final int menuItemRedDot = R.id.menu_item_red_dot;  // id
    public static final int menuItemText = R.id.menu_item_text;  // id
    public static final int menuList = R.id.menu_list;  // id
    public static final int optionIcon = R.id.option_icon;  // id
    public static final int optionLabel = R.id.option_label;  // id
    public static final int popupList = R.id.popup_list;  // id
    public static final int roundedLayout = R.id.rounded_layout;  // id
    public static final int toolbar_title = R.id.toolbar_title;  // id
    public static final int triangle = R.id.triangle;  // id
    public static final int tv_finish = R.id.tv_finish;  // id
    public static final int zoomImage = R.id.zoom_image;  // id
}
