package helper;

import androidx.fragment.app.Fragment;

/**
 * The key a dynamic page registers its page center and component creators under: the page
 * fragment's identity, so two open instances of one page stay apart.
 */
public final class PageKeyUtil {

    private PageKeyUtil() {
    }

    public static String getPageKey(Fragment fragment) {
        if (fragment == null) {
            return "";
        }
        return fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
    }
}
