package app.account;

import android.app.Activity;

/**
 * Default implementations for {@link NavigationPlugin}.
 */
public final class NavigationHelper {

    /**
     * The fallback denies permission for every source activity.
     */
    public static boolean checkPermission(NavigationPlugin plugin, Activity source) {
        return false;
    }
}
