/*
 * Page lifecycle contract with a trigger type name, enter, leave and destroy hooks, and two shared
 * key constants.
 */
package app.trigger;

/**
 * 页面生命周期
 * 主要用来做 pageEnter pageLeave
 */
public interface PageStateListener {
  /**
   * 页面停留时间的key
   */
  String LOCAL_STAY_KEY = "local_stay";
  String LOCAL_LIVE_WATCH_KEY = "local_live_watch";

  String getTriggerType();

  void onEnter();

  void onLeave();

  void onDestroy();
}
