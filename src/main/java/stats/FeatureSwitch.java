/*
 * Reads whether performance statistics are enabled from the GlobalConfig2.STAT_ENABLED key through
 * NetworkUtils2, passing true as its second argument. A PatchProxy result other than the sentinel
 * overrides that value.
 */
package stats;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import config.GlobalConfig2;
import config.NetworkUtils2;

/**
 * 性能统计模块功能开关
 *
 */
public class FeatureSwitch {

  /**
   * 统计功能开关
   *
   * @return boolean true:开, false:关
   */
  public static boolean isStatEnabled() {
    Object result = PatchProxy.apply(null, null, FeatureSwitch.class, "1");
    if (result != PatchProxyResult.class) {
      return (Boolean) result;
    }
    return NetworkUtils2.getBoolean(GlobalConfig2.STAT_ENABLED, true);
  }
}
