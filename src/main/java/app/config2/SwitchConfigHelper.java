/*
 * Reads typed switch values from a SwitchConfigSource and reports each lookup with a non-empty key
 * to the ActivityHolder monitor. The typed getters call the source's own getValue, and for
 * SwitchConfigManagerImpl that call comes back into getValue here.
 */
package app.config2;

import android.text.TextUtils;

import com.kwai.sdk.switchconfig.SwitchConfig;

import java.lang.reflect.Type;

import switchconfig.ActivityHolder;

/**
 * 配置获取助手
 */
public final class SwitchConfigHelper {

  /**
   * Boolean
   */
  public static boolean getBoolean(
      SwitchConfigSource source, 
      String key, 
      boolean def) {

    // The boxed result is unboxed on return, so the source's getValue must not give null here; the
    // int and long getters follow the same rule.
    return source.getValue(key, boolean.class, def);
  }

  /**
   * Int
   */
  public static int getInt(
      SwitchConfigSource source,
      String key,
      int def) {

    return source.getValue(key, int.class, def);
  }

  /**
   * Long
   */
  public static long getLong(
      SwitchConfigSource source,
      String key,
      long def) {

    return source.getValue(key, long.class, def);
  }

  /**
   * String
   */
  public static String getString(
      SwitchConfigSource source,
      String key,
      String def) {

    return source.getValue(key, String.class, def);
  }

  /**
   * 泛型获取值，并记录调用
   */
  public static Object getValue(
      SwitchConfigSource source,
      String key,
      Type type,
      Object def) {

    // A null or empty key returns def with no lookup and no monitor record; for example,
    // getInt(manager, "", 5) returns 5.
    if (TextUtils.isEmpty(key)) {
      return def;
    }

    // 从数据源获取配置并记录调用（包括不存在的 key）
    SwitchConfig config = source.getSwitchConfig(key);
    if (config != null) {
      config.setKey(key);
    }

    // With no config, def is returned as is, and the null config is still passed to the monitor.
    Object result;
    if (config != null) {
      result = config.getValue(type, def);
    } else {
      result = def;
    }

    // 记录组件调用
    ActivityHolder.getInstance().getMonitor().recordComponentUsage(
        key,
        config,
        result);

    return result;
  }
}
