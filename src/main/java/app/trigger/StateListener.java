/*
 * Receives page visibility changes as STATE_SHOWN (1) or STATE_HIDDEN (0).
 */
package app.trigger;

/**
 * 页面状态监听
 */
public interface StateListener {
  /**
   * 页面已可见
   */
  int STATE_SHOWN = 1;
  /**
   * 页面隐藏，不可见
   */
  int STATE_HIDDEN = 0;

  void onStateChanged(int state);
}
