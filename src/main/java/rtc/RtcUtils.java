/*
 * configure has an empty body, so calling it changes nothing.
 */
package rtc;

public final class RtcUtils {
  public static void configure(RtcEngineApi api, boolean isAudience) {
    // 空实现
  }
}
