/*
 * Declares a refresh action plus boolean queries on refresh state, emptiness and more data.
 */
package album.ui;

public interface PullRefreshable {
  boolean isRefreshing();
  void refresh();
  boolean allowPullToRefresh();
  boolean showRefreshAfterCache();
  boolean isEmpty();
  boolean hasMoreData();
}
