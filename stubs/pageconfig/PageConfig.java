// MVP list library's page settings (outside code): how a list page refreshes.
package pageconfig;

/** How a list page refreshes; a page implements it and the refresh presenter reads it. */
public interface PageConfig {
    boolean allowPullToRefresh();

    /** Loads the page's data again. */
    void refresh();

    /** Whether the page refreshes when the presenter attaches. */
    default boolean refreshOnAttach() {
        return true;
    }

    /** Whether the first bind refreshes on its own. */
    default boolean autoRefresh() {
        return true;
    }

    /** Whether the page shows cached data before its first load. */
    default boolean hasLocalCache() {
        return false;
    }

    /** Whether the refresh indicator shows while fresh data loads after the cache. */
    default boolean showRefreshAfterCache() {
        return false;
    }

    /** Whether the page can refresh now. */
    default boolean isReadyToRefresh() {
        return true;
    }
}
