/*
 * Maps short local names to the drawable ids of the account verify screens, whose resource names
 * are longer.
 */
package app.account2;

import com.kuaishou.merchantshop.R;

/** Drawables of the account verify screens. */
public final class ThemeDrawables {
    public static final int verifyStatusIcon = R.drawable.account_verify_status_icon;
    public static final int currentUserIcon = R.drawable.account_current_user_icon;

    private ThemeDrawables() {
    }
}
