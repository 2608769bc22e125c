/*
 * Gathers the view ids that screen code finds its views by, one field per R.id entry. Each field
 * holds the id whose name it carries. The gb_home element ids are spelled in upper case, and every
 * other id keeps the R name as is. The upper-case block comes first, and the rest follow in
 * alphabetical order.
 */
package app.res;

import com.kuaishou.merchantshop.R;

/** Resource ids (ids) used by the screens of this package. */
public final class ViewIds {
    /**
     * These are the ids inside the my-order element: its container, plus its title, unit and
     * value.
     */
    public static final int GB_HOME_MY_ORDER_ELEMENT_CONTAINER = R.id.gb_home_my_order_element_container;
    public static final int GB_HOME_MY_ORDER_ELEMENT_TITLE = R.id.gb_home_my_order_element_title;
    public static final int GB_HOME_MY_ORDER_ELEMENT_UNIT = R.id.gb_home_my_order_element_unit;
    public static final int GB_HOME_MY_ORDER_ELEMENT_VALUE = R.id.gb_home_my_order_element_value;
    public static final int GB_HOME_TODO_LIST_ELEMENT_TITLE = R.id.gb_home_todo_list_element_title;
    public static final int GB_HOME_TODO_LIST_ELEMENT_UNIT = R.id.gb_home_todo_list_element_unit;
    public static final int GB_HOME_TODO_LIST_ELEMENT_VALUE = R.id.gb_home_todo_list_element_value;
    /**
     * account_info_layout, merchant_account_layout and cross_border_account_view are three
     * separate ids, even though all their names speak of an account.
     */
    public static final int account_info_layout = R.id.account_info_layout;
    public static final int activity_top_bg = R.id.activity_top_bg;
    public static final int app_list_view = R.id.app_list_view;
    public static final int atmosphere_background = R.id.atmosphere_background;
    public static final int atmosphere_banner = R.id.atmosphere_banner;
    public static final int avatar_pendant = R.id.avatar_pendant;
    public static final int avatar_view = R.id.avatar_view;
    public static final int back_button = R.id.back_button;
    public static final int banner_view = R.id.banner_view;
    public static final int brand_layout = R.id.brand_layout;
    public static final int bubble_close_button = R.id.bubble_close_button;
    public static final int bubble_container = R.id.bubble_container;
    public static final int bubble_guide_layout = R.id.bubble_guide_layout;
    public static final int buyer_button = R.id.buyer_button;
    public static final int component_container = R.id.component_container;
    public static final int cross_border_account_view = R.id.cross_border_account_view;
    public static final int cross_border_background = R.id.cross_border_background;
    public static final int cross_border_top_bg = R.id.cross_border_top_bg;
    /**
     * The entrance icons come in first and second, while the entrance texts run to a third; that
     * third text has no matching icon id here.
     */
    public static final int entrance_icon_first = R.id.entrance_icon_first;
    public static final int entrance_icon_second = R.id.entrance_icon_second;
    public static final int entrance_text_first = R.id.entrance_text_first;
    public static final int entrance_text_second = R.id.entrance_text_second;
    public static final int entrance_text_third = R.id.entrance_text_third;
    public static final int fragment_container = R.id.fragment_container;
    public static final int header_background = R.id.header_background;
    /**
     * The medal ids pair first and second icons with first and second texts, and medal_divider is
     * the one unpaired id of the group.
     */
    public static final int medal_divider = R.id.medal_divider;
    public static final int medal_icon_first = R.id.medal_icon_first;
    public static final int medal_icon_second = R.id.medal_icon_second;
    public static final int medal_text_first = R.id.medal_text_first;
    public static final int medal_text_second = R.id.medal_text_second;
    public static final int merchant_account_layout = R.id.merchant_account_layout;
    public static final int message_bubble_anchor = R.id.message_bubble_anchor;
    public static final int message_button = R.id.message_button;
    public static final int name_view = R.id.name_view;
    public static final int owner_layout = R.id.owner_layout;
    public static final int page_background = R.id.page_background;
    public static final int scan_button = R.id.scan_button;
    public static final int search_button = R.id.search_button;
    public static final int search_icon = R.id.search_icon;
    public static final int search_layout = R.id.search_layout;
    public static final int search_text = R.id.search_text;
    public static final int shop_tag_icon = R.id.shop_tag_icon;
    public static final int sidebar_entrance = R.id.sidebar_entrance;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int switch_arrow = R.id.switch_arrow;
    public static final int tab_text = R.id.tab_text;
    public static final int tail_view = R.id.tail_view;
    public static final int title_bar = R.id.title_bar;
    public static final int todo_expand_icon = R.id.todo_expand_icon;
    public static final int todo_list = R.id.todo_list;
    /**
     * top_avatar and top_name are ids of their own, apart from avatar_view and name_view, so a
     * lookup by id treats the two sets as different views.
     */
    public static final int top_avatar = R.id.top_avatar;
    public static final int top_bar_layout = R.id.top_bar_layout;
    public static final int top_left_button = R.id.top_left_button;
    public static final int top_name = R.id.top_name;
    public static final int top_right_button = R.id.top_right_button;
    public static final int top_seller_layout = R.id.top_seller_layout;
    /**
     * The university ids name a more control, a pager, a tab layout and a title.
     */
    public static final int university_more = R.id.university_more;
    public static final int university_pager = R.id.university_pager;
    public static final int university_tab_layout = R.id.university_tab_layout;
    public static final int university_title = R.id.university_title;
    public static final int user_info_container = R.id.user_info_container;
    /**
     * view_stub_cross_border is the only id whose name marks a stub; the other cross_border ids
     * appear earlier, under c.
     */
    public static final int view_stub_cross_border = R.id.view_stub_cross_border;
    public static final int workbench_switch = R.id.workbench_switch;

    /**
     * No instances are made; the class only carries the ids.
     */
    private ViewIds() {
    }
}
