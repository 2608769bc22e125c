// Outside code (page container library): the key a page is stored under.
package gv0;

public final class PageKeyResolver {
    private PageKeyResolver() {
    }

    /** A string page is its own key; any other page is keyed by its class and identity; null has none. */
    public static String resolveKey(Object page) {
        if (page == null) {
            return null;
        }
        if (page instanceof String) {
            return (String) page;
        }
        return page.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(page));
    }
}
