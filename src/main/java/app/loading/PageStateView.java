package app.loading;

/**
 * The states a page can switch between: loading, content, empty, error, retry and network error.
 */
public interface PageStateView {

  /**
   * 显示加载动画
   */
  void showLoading();

  /**
   * 隐藏加载动画
   */
  void hideLoading();

  /**
   * 显示加载完成的整个列表
   */
  void showContent();

  /**
   * 页面为空
   */
  void showEmpty();

  void showError(boolean isHideError, Throwable throwable);

  /**
   * 显示加载失败时重试的View
   */
  void showRetry();

  void showNetworkError();

  /**
   * 设置list的loadMoreEnable
   *
   * @param flag flag
   */
  void setLoadMoreEnabled(boolean flag);
}
