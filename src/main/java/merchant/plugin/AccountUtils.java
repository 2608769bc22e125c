package merchant.plugin;

import com.kuaishou.merchant.core.model.AccountInfo;

/**
 * Default handling of account changes for home-page modules that keep no per-account state:
 * the last account seen is remembered, and cleared on logout.
 */
public final class AccountUtils {

    private static volatile AccountInfo currentAccount;

    private AccountUtils() {
    }

    public static void onLoginInfoChange(HomePagePlugin plugin, AccountInfo accountInfo) {
        currentAccount = accountInfo;
    }

    public static void onLogout(HomePagePlugin plugin) {
        currentAccount = null;
    }
}
