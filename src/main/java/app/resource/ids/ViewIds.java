/*
 * Maps local names to the view ids that the account, feedback, media, notification, sidebar and
 * settings screens look up with findViewById. It shares its simple name with app.resource.ViewIds,
 * so the import decides which set of constants a caller gets. Several similar-looking names here
 * are different ids, while some differently spelled names are the same id.
 */
package app.resource.ids;

import com.kuaishou.merchantshop.R;

/** Resource ids (view ids) used by the screens of this package. */
// generated-ids
public final class ViewIds {
    /**
     * actionBar and action_bar are two different ids, R.id.actionBar and R.id.action_bar. A lookup
     * with the one the layout does not declare returns null.
     */
    public static final int actionBar = R.id.actionBar;
    public static final int action_bar = R.id.action_bar;
    /**
     * photo_select_view and photoSelectView further down both hold R.id.photoSelectView, so they
     * are interchangeable.
     */
    public static final int photo_select_view = R.id.photoSelectView;
    public static final int feedback_detail_photo_view_pager = R.id.feedback_detail_photo_view_pager;
    /**
     * recycler_view and recyclerView further down are distinct ids, as are view_empty and
     * emptyView.
     */
    public static final int recycler_view = R.id.recycler_view;
    public static final int title_root = R.id.title_root;
    public static final int root_layout = R.id.root_layout;
    public static final int ll_account_info = R.id.ll_account_info;
    public static final int view_loading = R.id.view_loading;
    public static final int view_empty = R.id.view_empty;
    public static final int iv_success = R.id.iv_success;
    public static final int iv_cur_account_avatar = R.id.iv_cur_account_avatar;
    public static final int tv_cur_account_name = R.id.tv_cur_account_name;
    public static final int tv_cur_account_id = R.id.tv_cur_account_id;
    public static final int iv_associated = R.id.iv_associated;
    public static final int iv_main_account_avatar = R.id.iv_main_account_avatar;
    public static final int tv_main_account_name = R.id.tv_main_account_name;
    public static final int tv_main_account_id = R.id.tv_main_account_id;
    public static final int media_image = R.id.media_image;
    public static final int container = R.id.container;
    public static final int status_bar_placeholder = R.id.status_bar_placeholder;
    public static final int notification_entrance = R.id.notification_entrance;
    public static final int notification_entrance_stub = R.id.notification_entrance_stub;
    public static final int tip_text = R.id.tip_text;
    public static final int avatar = R.id.avatar;
    public static final int shopName = R.id.shopName;
    public static final int roleTag = R.id.roleTag;
    public static final int deleteIcon = R.id.deleteIcon;
    public static final int loginBadge = R.id.loginBadge;
    public static final int flag = R.id.flag;
    public static final int accountListContainer = R.id.accountListContainer;
    public static final int accountList = R.id.accountList;
    public static final int addAccount = R.id.addAccount;
    public static final int driver4 = R.id.driver4;
    public static final int close = R.id.close;
    /**
     * contentLayout is R.id.contentLayout and content_layout below is R.id.content_layout, two
     * different ids. In app.resources.ResourceIds, the name contentLayout instead holds
     * R.id.content_layout.
     */
    public static final int contentLayout = R.id.contentLayout;
    public static final int nameText = R.id.nameText;
    public static final int iconView = R.id.iconView;
    public static final int feedbackTagView = R.id.feedbackTagView;
    public static final int photoSelectView = R.id.photoSelectView;
    public static final int content_layout = R.id.content_layout;
    public static final int photo_list_v2 = R.id.photo_list_v2;
    /**
     * closeButton here is R.id.closeButton, while app.resources.ResourceIds.closeButton is
     * R.id.close_button. The shared name does not mean a shared id.
     */
    public static final int closeButton = R.id.closeButton;
    public static final int countView = R.id.countView;
    public static final int hintView = R.id.hintView;
    public static final int selectLayout = R.id.selectLayout;
    public static final int tagView = R.id.tagView;
    public static final int switch_title = R.id.switch_title;
    public static final int switch_button = R.id.switch_button;
    public static final int divider = R.id.divider;
    public static final int empty_stub = R.id.empty_stub;
    public static final int labelTextView = R.id.labelTextView;
    public static final int emptyView = R.id.emptyView;
    public static final int viewStub = R.id.viewStub;
    public static final int recyclerView = R.id.recyclerView;
    public static final int root_frame = R.id.root_frame;
    public static final int arrow_image = R.id.arrow_image;
    public static final int sidebar_profile_container = R.id.sidebar_profile_container;

    private ViewIds() {
    }
}
