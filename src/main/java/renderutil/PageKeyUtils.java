package renderutil;

import android.app.Activity;

/**
 * The key that scopes per-page data: the activity's class name plus its identity, so two open
 * instances of the same screen do not share data.
 */
public final class PageKeyUtils {

    private PageKeyUtils() {
    }

    public static String getPageKey(Activity activity) {
        if (activity == null) {
            return "";
        }
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }
}
