package res;

import com.kuaishou.merchantshop.R;

/**
 * Layout resource ids under the names the code uses.
 */
public final class Layouts {
    private Layouts() {
    }

    public static final int HISTORY_ITEM = R.layout.history_item;  // layout
    public static final int HOT_SEARCH_ITEM = R.layout.hot_search_item;  // layout
    public static final int bottomMenu = R.layout.bottom_menu;  // layout
    public static final int bottomMenuIconItem = R.layout.bottom_menu_icon_item;  // layout
    public static final int bottomMenuTextItem = R.layout.bottom_menu_text_item;  // layout
    public static final int homeMenuItem = R.layout.home_menu_item;  // layout
    public static final int optionItem = R.layout.option_item;  // layout
    public static final int pickerview_custom_options = R.layout.pickerview_custom_options;  // layout
    public static final int popupMenu = R.layout.popup_menu;  // layout
}
