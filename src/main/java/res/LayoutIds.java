/*
 * Layout resource ids of the home, account, task and card screens, copied from R.layout so the
 * screens refer to them here.
 */
package res;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LayoutIds {
    /**
     * Three separate navigation entry layouts: message, search and normal.
     */
    public static final int item_navi_entry_message = R.layout.item_navi_entry_message;
    public static final int item_navi_entry_search = R.layout.item_navi_entry_search;
    public static final int item_navi_entry_normal = R.layout.item_navi_entry_normal;
    /**
     * The two cross-border account layouts are separate resources, one of them with a talent
     * variant.
     */
    public static final int accountCrossBorderTalent = R.layout.account_cross_border_talent;
    public static final int accountCrossBorder = R.layout.account_cross_border;
    public static final int account_switch_popup_view = R.layout.account_switch_popup_view;
    public static final int bizAssistantItem = R.layout.biz_assistant_item;
    public static final int appListHeader = R.layout.app_list_header;
    public static final int appListIndicator = R.layout.app_list_indicator;
    public static final int item_application = R.layout.item_application;
    /**
     * Layouts are looked up by id when the view is inflated, so renaming the XML file needs the
     * matching R.layout reference here changed too.
     */
    public static final int home_application_recycle_item_page_item = R.layout.home_application_recycle_item_page_item;
    public static final int home_layout_home_skeleton = R.layout.home_layout_home_skeleton;
    public static final int social_wechat_view = R.layout.social_wechat_view;
    /**
     * toc_tail_view and toc_tail further down are different layout files.
     */
    public static final int toc_tail_view = R.layout.toc_tail_view;
    public static final int task_count_down_view = R.layout.task_count_down_view;
    /**
     * A versioned layout name; any other version would be its own resource with its own id.
     */
    public static final int task_head_layout_v1 = R.layout.task_head_layout_v1;
    public static final int task_vp_item_view = R.layout.task_vp_item_view;
    public static final int banner_card = R.layout.banner_card;
    public static final int biz_assistant_card = R.layout.biz_assistant_card;
    public static final int home_app_card = R.layout.home_app_card;
    /**
     * main_user_info_card and subUserInfoCard are separate layouts for the main and sub account
     * info cards.
     */
    public static final int main_user_info_card = R.layout.main_user_info_card;
    public static final int messageCard = R.layout.message_card;
    public static final int searchCard = R.layout.search_card;
    public static final int subUserInfoCard = R.layout.sub_user_info_card;
    /**
     * toc_user_info_new and toc_user_info are both kept as separate layouts.
     */
    public static final int toc_user_info_new = R.layout.toc_user_info_new;
    public static final int toc_user_info = R.layout.toc_user_info;
    public static final int toc_search = R.layout.toc_search;
    public static final int toc_tail = R.layout.toc_tail;
    public static final int fragmentMerchantInfo = R.layout.fragment_merchant_info;
    public static final int swipeLayout = R.layout.swipe_layout;
    /**
     * Task dialog layouts: the challenge dialog, a data item and the button row of the manual
     * confirm dialog are each separate resources.
     */
    public static final int home_task_type_challenge_dialog = R.layout.home_task_type_challenge_dialog;
    public static final int home_task_type_data_item = R.layout.home_task_type_data_item;
    public static final int home_task_type_manual_confirm_dialog_btn_layout = R.layout.home_task_type_manual_confirm_dialog_btn_layout;
    public static final int image_task_type_layout = R.layout.image_task_type_layout;
    public static final int fragment_blank = R.layout.fragment_blank;
    /**
     * The *_component layouts are one layout per home component, each inflated from its own id.
     */
    public static final int account_info_component = R.layout.account_info_component;
    public static final int banner_component = R.layout.banner_component;
    public static final int customer_service_component = R.layout.customer_service_component;
    public static final int app_list_component = R.layout.app_list_component;
    public static final int seller_account_info_component = R.layout.seller_account_info_component;
    public static final int todo_component = R.layout.todo_component;
    public static final int cross_border_component = R.layout.cross_border_component;
    public static final int top_seller_account_info_component = R.layout.top_seller_account_info_component;
    /**
     * Upper-case fields are ordinary layout ids like the rest; the case of a name says nothing
     * about its kind.
     */
    public static final int SELLER_HOME_LAYOUT = R.layout.seller_home_layout;
    public static final int TO_B_HOME_LAYOUT = R.layout.to_b_home_layout;
    /**
     * A layout resource id like the others, held in a final static field.
     */
    public static final int courseItem = R.layout.course_item;

    private LayoutIds() {
    }
}
