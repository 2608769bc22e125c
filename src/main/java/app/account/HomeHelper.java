/*
 * Static HomePlugin fallbacks that ignore the plugin. observeTabs and observeBanners return null,
 * so a caller subscribing to them must check for null first.
 */
package app.account;

import android.app.Activity;

import io.reactivex.Observable;

/**
 * Default implementations for {@link HomePlugin}.
 */
public final class HomeHelper {

    public static void openPage(HomePlugin plugin, Activity activity, String tabName) {
    }

    public static Observable observeTabs(HomePlugin plugin) {
        return null;
    }

    public static void reloadPage(HomePlugin plugin) {
    }

    public static Observable observeBanners(HomePlugin plugin) {
        return null;
    }
}
