/*
 * Static fallbacks for PageList: canLoadMore answers false for any list, and resetState does
 * nothing.
 */
package app.pagelist;

public final class PageListDefaults {

    public static boolean canLoadMore(PageList<?, ?> pageList) {
        return false;
    }

    public static void resetState(PageList<?, ?> pageList) {
    }
}
