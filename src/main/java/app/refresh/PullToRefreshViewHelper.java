/*
 * Static counterparts of the PullToRefreshView methods that each ignore their view argument: the
 * dispatch methods do nothing, and the two queries return the constants false and 0.
 */
package app.refresh;

public final class PullToRefreshViewHelper {

  public static boolean isRefreshing(PullToRefreshView view) {
    return false;
  }

  public static void dispatchRefreshStart(PullToRefreshView view) {
  }

  public static void dispatchRefreshComplete(PullToRefreshView view) {
  }

  public static void dispatchPullToRefresh(PullToRefreshView view) {
  }

  public static void dispatchReleaseToRefresh(PullToRefreshView view) {
  }

  public static void dispatchPullProgress(PullToRefreshView view, float scale, float dy, boolean byUser) {
  }

  public static int getRefreshOffset(PullToRefreshView view) {
    return 0;
  }

}
