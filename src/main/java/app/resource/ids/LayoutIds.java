/*
 * Gives the layouts of the account, feedback, photo, settings and sidebar screens local names for
 * inflation and setContentView. Many layouts appear under two or three names that hold the same
 * id. For example, activity_feed_back, activity_feedback and the list entry further down all
 * resolve to R.layout.activity_feed_back, so switching from one name to another changes nothing.
 */
package app.resource.ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    public static final int popupDialog = R.layout.popup_dialog;
    public static final int activity_about = R.layout.activity_about;
    public static final int activity_account_info = R.layout.activity_account_info;
    public static final int activity_feed_back = R.layout.activity_feed_back;
    public static final int activity_feed_back_detail = R.layout.activity_feed_back_detail;
    public static final int activity_feed_back_detail_v2 = R.layout.activity_feed_back_detail_v2;
    public static final int activity_feed_back_history = R.layout.activity_feed_back_history;
    public static final int activity_feed_back_v2 = R.layout.activity_feed_back_v2;
    public static final int activity_setting = R.layout.activity_setting;
    public static final int activity_setting_message = R.layout.activity_setting_message;
    public static final int activity_sub_account_info = R.layout.activity_sub_account_info;
    public static final int fragment_sidebar_profile = R.layout.fragment_sidebar_profile;
    public static final int item_account_info = R.layout.item_account_info;
    public static final int item_profile_menu = R.layout.item_profile_menu;
    public static final int item_sub_account_info = R.layout.item_sub_account_info;
    public static final int layout_feedback_history_item = R.layout.layout_feedback_history_item;
    public static final int layout_item_right_arrow = R.layout.layout_item_right_arrow;
    public static final int layout_list_message_config = R.layout.layout_list_message_config;
    public static final int layout_list_message_group = R.layout.layout_list_message_group;
    public static final int layout_photo_list = R.layout.layout_photo_list;
    public static final int layout_photo_select = R.layout.layout_photo_select;
    public static final int layout_select_photo_add = R.layout.layout_select_photo_add;
    /**
     * From here on most constants re-export layouts already listed above under camel-case or other
     * spellings. For example, activityAccountInfo equals activity_account_info.
     */
    public static final int activityAccountInfo = R.layout.activity_account_info;
    public static final int itemAccountInfo = R.layout.item_account_info;
    public static final int activitySubAccountInfo = R.layout.activity_sub_account_info;
    public static final int itemSubAccountInfo = R.layout.item_sub_account_info;
    public static final int activity_feedback = R.layout.activity_feed_back;
    public static final int activity_feedback_v2 = R.layout.activity_feed_back_v2;
    public static final int activity_feedback_detail = R.layout.activity_feed_back_detail;
    public static final int activity_feedback_detail_v2 = R.layout.activity_feed_back_detail_v2;
    public static final int feedback_activity_detail_photo = R.layout.feedback_activity_detail_photo;
    public static final int activity_feedback_history = R.layout.activity_feed_back_history;
    /**
     * Unlike activity_feedback_history on the previous line, which points at
     * activity_feed_back_history, this v2 name refers to a separate layout.
     */
    public static final int activity_feedback_history_v2 = R.layout.activity_feedback_history_v2;
    public static final int feedback_history_fragment = R.layout.feedback_history_fragment;
    public static final int feedback_history_empty = R.layout.feedback_history_empty;
    public static final int feedback_history_header_item = R.layout.feedback_history_header_item;
    /**
     * These three names do not follow their layouts. feedbackPhotoItem is layout_select_photo_add,
     * photoSelectItem is layout_photo_select and photoAddItem is layout_photo_list, so check the
     * right-hand side before picking one.
     */
    public static final int feedbackPhotoItem = R.layout.layout_select_photo_add;
    public static final int photoSelectItem = R.layout.layout_photo_select;
    public static final int photoAddItem = R.layout.layout_photo_list;
    public static final int ACTIVITY_ABOUT = R.layout.activity_about;
    public static final int fragment_associated_account_info = R.layout.fragment_associated_account_info;
    public static final int activity_media_detail = R.layout.activity_media_detail;
    public static final int ACTIVITY_SETTING = R.layout.activity_setting;
    /**
     * item_message_config, activity_message_setting and item_message_setting reuse
     * layout_list_message_config, activity_setting_message and layout_list_message_group.
     */
    public static final int item_message_config = R.layout.layout_list_message_config;
    public static final int activity_message_setting = R.layout.activity_setting_message;
    public static final int item_message_setting = R.layout.layout_list_message_group;
    public static final int fragmentSidebarProfile = R.layout.fragment_sidebar_profile;
    public static final int accountItem = R.layout.account_item;
    /**
     * sidebarEntry is the same id as item_profile_menu above.
     */
    public static final int sidebarEntry = R.layout.item_profile_menu;
    /**
     * SETTING_ITEM holds the feedback history item layout, the same id as
     * layout_feedback_history_item, not a layout with a setting name.
     */
    public static final int SETTING_ITEM = R.layout.layout_feedback_history_item;
    public static final int seller_sidebar = R.layout.seller_sidebar;

    private LayoutIds() {
    }
}
