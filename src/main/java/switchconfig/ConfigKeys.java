/*
 * Builds switch-config record keys by prepending SwitchReporter's affect_ or valid_ prefix, e.g.
 * "foo" becomes "affect_foo".
 */
package switchconfig;

import androidx.annotation.NonNull;

/**
 * 开关配置键生成规则
 */
public final class ConfigKeys {
  @NonNull
  public static String affectKey(SwitchReporter reporter, String key) {
    return SwitchReporter.AFFECT_PREFIX + key;
  }

  @NonNull
  public static String validKey(SwitchReporter reporter, String key) {
    return SwitchReporter.VALID_PREFIX + key;
  }
}
