/*
 * Static login and logout notifications that take a listener but call nothing on it, leaving the
 * listener and the account info untouched.
 */
package app.account;

import com.kuaishou.merchant.core.model.AccountInfo;
import com.kuaishou.merchant.core.pluginInterface.ILoginStatusChangeListener;

/**
 * Default no-op implementations for {@link ILoginStatusChangeListener} callbacks.
 */
public final class LoginNotifier {

    public static void notifyLogin(ILoginStatusChangeListener notifier, AccountInfo userInfo) {
    }

    public static void notifyLogout(ILoginStatusChangeListener notifier) {
    }
}
