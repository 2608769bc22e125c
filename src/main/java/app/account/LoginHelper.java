/*
 * Static fallbacks for LoginPlugin that ignore the plugin and either return fixed answers or do
 * nothing. They report supported and not needing login, give no session or account id, and return
 * null for every Observable query.
 */
package app.account;

import android.content.Intent;

import io.reactivex.Observable;

/**
 * Default implementations for {@link LoginPlugin}.
 */
public final class LoginHelper {

    public static boolean isSupported(LoginPlugin plugin) {
        return true;
    }

    public static boolean isNeedLogin(LoginPlugin plugin) {
        return false;
    }

    public static String getSessionId(LoginPlugin plugin) {
        return null;
    }

    public static Observable queryStatus(LoginPlugin plugin, String type) {
        return null;
    }

    public static String getAccountId(LoginPlugin plugin) {
        return null;
    }

    /**
     * Returns false while isSupported returns true; the two are separate checks.
     */
    public static boolean isAvailable(LoginPlugin plugin) {
        return false;
    }

    public static Observable queryUserRecord(LoginPlugin plugin, Long id) {
        return null;
    }

    public static Observable queryBindResult(LoginPlugin plugin, String token, String type) {
        return null;
    }

    public static Observable checkPermission(LoginPlugin plugin, String permission) {
        return null;
    }

    /**
     * The callback is neither stored nor invoked, so a caller waiting on it gets no result.
     */
    public static void setResultCallback(LoginPlugin plugin, LoginPlugin.LoginCallback callback) {
    }

    public static boolean isBlocked(LoginPlugin plugin) {
        return false;
    }

    /**
     * The intent is dropped unread.
     */
    public static void handleIntent(LoginPlugin plugin, Intent intent) {
    }
}
