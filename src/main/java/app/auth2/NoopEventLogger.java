package app.auth2;

import com.velbeno.passport.UserTokenStore.TokenLoadCallback;

import java.util.Map;

/**
 * 无操作事件上报。
 */
public final class NoopEventLogger {

  /**
   * 上报事件（空实现）。
   *
   * @param eventCode 事件对象
   * @param reason    原因
   */
  public static void reportEvent(TokenLoadCallback eventCode, String reason) {

  }

  /**
   * 上报带参数的事件（空实现）。
   *
   * @param event  事件对象
   * @param params 事件参数
   */
  public static void reportEventWithParams(TokenLoadCallback event, Map params) {

  }
}
