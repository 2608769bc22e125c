/*
 * Constants naming the color resource ids used by the message and tab screens; several names point
 * at one resource.
 */
package app.config3;

import com.kuaishou.merchantshop.R;

/** Color resource ids of the message and tab screens. */
public final class ColorRes2 {
    /**
     * TAB_TEXT_COLOR and tabTextColor hold the same id, as do linkColor and link_color, so
     * changing that resource changes both names.
     */
    public static final int TAB_TEXT_COLOR = R.color.cr2_tab_text;
    public static final int tabTextColor = R.color.cr2_tab_text;
    /**
     * These are ids, not colors: resolve them with Resources or ContextCompat getColor before
     * setting a color, since the id itself gives an unrelated color.
     */
    public static final int action_bar_icon_color = R.color.cr2_action_bar_icon;
    /**
     * The confirm button has a background and a text color for each of its disabled and enabled
     * states.
     */
    public static final int confirmDisabledBackground = R.color.cr2_confirm_disabled_bg;
    public static final int confirmDisabledText = R.color.cr2_confirm_disabled_text;
    public static final int confirmEnabledBackground = R.color.cr2_confirm_enabled_bg;
    public static final int confirmEnabledText = R.color.cr2_confirm_enabled_text;
    public static final int default_desc_color = R.color.cr2_default_desc;
    public static final int dialogItemText = R.color.cr2_dialog_item_text;
    public static final int itemColor = R.color.cr2_item;
    public static final int keywordHighlight = R.color.cr2_keyword_highlight;
    public static final int linkColor = R.color.cr2_link;
    public static final int linkColorAlt = R.color.cr2_link_alt;
    public static final int link_color = R.color.cr2_link;
    public static final int menu_confirm_color = R.color.cr2_menu_confirm;
    public static final int messageReadColor = R.color.cr2_message_read;
    public static final int messageUnreadColor = R.color.cr2_message_unread;
    /**
     * otherColor and selfColor come from the mention resources, while peerText and selfText are
     * separate text colors.
     */
    public static final int otherColor = R.color.cr2_other_mention;
    public static final int peerText = R.color.cr2_peer_text;
    public static final int priceLabelText = R.color.cr2_price_label;
    public static final int selfColor = R.color.cr2_self_mention;
    public static final int selfLinkColor = R.color.cr2_self_link;
    public static final int selfText = R.color.cr2_self_text;
    public static final int status_text = R.color.cr2_status_text;
    public static final int tabNormalBackground = R.color.cr2_tab_normal_bg;
    public static final int tabSelectedBackground = R.color.cr2_tab_selected_bg;
    public static final int thumbPlaceholder = R.color.cr2_thumb_placeholder;

    /**
     * Private constructor: the class only holds constants.
     */
    private ColorRes2() {
    }
}
