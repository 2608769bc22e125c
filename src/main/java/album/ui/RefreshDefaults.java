/*
 * Supplies fixed default answers for PullRefreshable queries: only allowPullToRefreshDefault
 * consults the holder, the others return true except defaultHasMore, which returns false.
 */
package album.ui;

public final class RefreshDefaults {

  public static boolean allowPullToRefreshDefault(PullRefreshable holder) {
    return holder.allowPullToRefresh();
  }

  public static boolean defaultIsRefreshing(PullRefreshable holder) {
    return true;
  }

  public static boolean defaultShowLoading(PullRefreshable holder) {
    return true;
  }

  public static boolean defaultIsEmpty(PullRefreshable holder) {
    return true;
  }

  public static boolean defaultHasMore(PullRefreshable holder) {
    return false;
  }
}
