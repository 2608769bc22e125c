// Stand-in for the page framework's id helper: the id a page (fragment) is registered under.
package page;

import androidx.fragment.app.Fragment;

public final class PageIdHelper {
    private PageIdHelper() {
    }

    /** The page's "pageId" argument if it has one, else an id unique to this fragment instance. */
    public static String getPageId(Fragment fragment) {
        if (fragment == null) {
            return "";
        }
        if (fragment.getArguments() != null) {
            String id = fragment.getArguments().getString("pageId");
            if (id != null && !id.isEmpty()) {
                return id;
            }
        }
        return fragment.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(fragment));
    }
}
