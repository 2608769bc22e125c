package app.version;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The KRN pages (bundle and component) picked out for load monitoring: a page listed here always
 * has its load measured.
 */
public final class ActivityHolder {

    private static final Set<String> sPages = new CopyOnWriteArraySet<>();

    private ActivityHolder() {
    }

    private static String key(String bundleId, String componentName) {
        return bundleId + "/" + componentName;
    }

    /** Picks out the page; a null component picks every component of the bundle. */
    public static void add(String bundleId, String componentName) {
        sPages.add(key(bundleId, componentName));
    }

    public static boolean matches(String bundleId, String componentName) {
        return sPages.contains(key(bundleId, componentName)) || sPages.contains(key(bundleId, null));
    }
}
