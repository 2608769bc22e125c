/*
 * Gives the account and login screens their layout resource ids under local names, each copied
 * from the app's R.layout when the class initialises. Most names repeat the resource name, but
 * some upper-case or camel-case names and several aliases point at resources named differently, so
 * trace a screen's layout by the right-hand side, not by the constant's name.
 */
package app.account2;

import com.kuaishou.merchantshop.R;

/** Resource ids (layouts) used by the screens of this package. */
// generated-ids
public final class LoginLayouts {
    public static final int activity_continue_open_shop = R.layout.activity_continue_open_shop;
    public static final int activity_credential_reuse = R.layout.activity_credential_reuse;
    public static final int activity_credential_select = R.layout.activity_credential_select;
    public static final int activity_login_account_exception = R.layout.activity_login_account_exception;
    public static final int activity_multi_account_choose = R.layout.activity_multi_account_choose;
    public static final int layout_account_verify_status_item = R.layout.layout_account_verify_status_item;
    public static final int layout_credential_info_item = R.layout.layout_credential_info_item;
    public static final int layout_select_account_info = R.layout.layout_select_account_info;
    public static final int layout_select_account_info_show = R.layout.layout_select_account_info_show;
    public static final int recycle_item_multi_account_choose = R.layout.recycle_item_multi_account_choose;
    public static final int activity_account_cross_border = R.layout.activity_account_cross_border;
    /**
     * Upper-case names here are still plain layout ids, not a separate kind of constant;
     * LOGIN_FRAGMENT inflates login_fragment.
     */
    public static final int LOGIN_FRAGMENT = R.layout.login_fragment;
    public static final int ACCOUNT_SELECT_TARGET_SHOP = R.layout.account_select_target_shop;
    public static final int fragment_kwai_auth_login = R.layout.fragment_kwai_auth_login;
    public static final int k = R.layout.k;
    public static final int b = R.layout.b;
    public static final int d = R.layout.d;
    public static final int e = R.layout.e;
    public static final int layout_login_input = R.layout.layout_login_input;
    public static final int fragment_verification_code = R.layout.fragment_verification_code;
    public static final int activity_switch_user = R.layout.activity_switch_user;
    public static final int item_switch_user = R.layout.item_switch_user;
    public static final int fragment_account_select = R.layout.fragment_account_select;
    /**
     * Holds the same id as activity_credential_reuse above, and the next line matches
     * activity_credential_select; screens using either name inflate one shared layout, so editing
     * that layout changes both.
     */
    public static final int activityCredentialReuse = R.layout.activity_credential_reuse;
    public static final int activityCredentialSelect = R.layout.activity_credential_select;
    public static final int dialogCredentialReuseFail = R.layout.dialog_credential_reuse_fail;
    public static final int current_account_info_view = R.layout.current_account_info_view;
    public static final int login_account_exception_activity = R.layout.login_account_exception_activity;
    public static final int login_account_info_view = R.layout.login_account_info_view;
    public static final int fragmentSelectAccountException = R.layout.fragment_select_account_exception;
    public static final int fragmentSubAccountConfirm = R.layout.fragment_sub_account_confirm;
    public static final int fragmentSubAccountResult = R.layout.fragment_sub_account_result;
    public static final int activitySubVerify = R.layout.activity_sub_verify;
    public static final int contentItem = R.layout.content_item;
    /**
     * These three reuse layouts already listed above: liveDataItem equals
     * layout_account_verify_status_item, verifyItem equals layout_select_account_info, and
     * verifyUserItem equals layout_select_account_info_show, so the ids compare equal.
     */
    public static final int liveDataItem = R.layout.layout_account_verify_status_item;
    public static final int verifyItem = R.layout.layout_select_account_info;
    public static final int verifyUserItem = R.layout.layout_select_account_info_show;

    /**
     * The class only carries constants; the private constructor keeps it from being instantiated.
     */
    private LoginLayouts() {
    }
}
