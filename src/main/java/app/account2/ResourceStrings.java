/*
 * Collects the string resource ids that the account and login screens hand to the Android resource
 * lookup, each copied from R.string; the int is an id, so the text comes from getString or a
 * view's setText with it, never from the constant itself.
 */
package app.account2;

import com.kuaishou.merchantshop.R;

/** Resource ids (strings) used by the screens of this package. */
// generated-ids
public final class ResourceStrings {
    public static final int installKwaiAppHint = R.string.installKwaiAppHint;
    public static final int reloginErrorMessage = R.string.reloginErrorMessage;
    /**
     * OPEN_SHOP_TITLE and OPEN_SHOP_MESSAGE keep their upper-case resource names unchanged.
     */
    public static final int OPEN_SHOP_TITLE = R.string.OPEN_SHOP_TITLE;
    public static final int OPEN_SHOP_MESSAGE = R.string.OPEN_SHOP_MESSAGE;
    public static final int account_cross_border_title = R.string.account_cross_border_title;
    public static final int multi_account_choose_title = R.string.multi_account_choose_title;
    public static final int m = R.string.m;
    public static final int l = R.string.l;
    public static final int k = R.string.k;
    public static final int i = R.string.i;
    public static final int n = R.string.n;
    public static final int h = R.string.h;
    public static final int login_role_tab_first = R.string.login_role_tab_first;
    public static final int login_role_tab_second = R.string.login_role_tab_second;
    public static final int switch_user_action = R.string.switch_user_action;
    public static final int switch_user_action_confirm = R.string.switch_user_action_confirm;
    public static final int sub_account_select_default_title = R.string.sub_account_select_default_title;

    /**
     * Private constructor: the class is a holder of constants only.
     */
    private ResourceStrings() {
    }
}
