/*
 * Static SessionPlugin fallbacks: isEnabled always reports true, and setListener drops the
 * callback without calling it.
 */
package app.account;

/**
 * Default implementations for {@link SessionPlugin}.
 */
public final class SessionHelper {

    public static boolean isEnabled(SessionPlugin plugin) {
        return true;
    }

    public static void setListener(SessionPlugin plugin, SessionPlugin.ActionCallback callback) {
    }
}
