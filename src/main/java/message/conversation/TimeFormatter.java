/*
 * Formats how long ago a millisecond timestamp was as a localized string: under a minute gives
 * just_now, then minutes, hours or days, each with a count of at least 1 filled into a string
 * resource. Counts come from a chain of integer divisions, seconds to minutes to hours to days.
 * Every method first lets PatchProxy return a patched result.
 */
package message.conversation;

import androidx.annotation.StringRes;

import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import merchant2.TimeTextResIds;

/**
 * 相对时间格式化工具类
 */
public class TimeFormatter {
  /**
   * 单位时间常量定义（毫秒单位）
   */
  public static final long ONE_MINUTE_MS = 60000L;
  /**
   * 3,600,000 ms; the thresholds in formatRelativeTime use the same values written out.
   */
  public static final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;

  /**
   * 将时间戳转换为相对时间描述
   *
   * @param timestamp 目标时间戳（毫秒）
   * @return 格式化后的相对时间字符串
   */
  public static String formatRelativeTime(long timestamp) {
    if (PatchProxy.isSupport(TimeFormatter.class)) {
      Object apply = PatchProxy.applyOneRefs(timestamp, null, TimeFormatter.class, "1");
      if (apply != PatchProxyResult.class) {
        return (String) apply;
      }
    }
    // A timestamp in the future gives a negative interval and lands in the just_now branch.
    long interval = System.currentTimeMillis() - timestamp;

    if (interval < 60 * 1000) {
      return getString5(TimeTextResIds.just_now);
    } else if (interval < 60 * 60 * 1000) {
      // E.g. an interval of 150,000 ms gives 150 s and then 2 minutes.
      long minutes = toMinutes(interval);
      return getFormattedString(TimeTextResIds.minutes_ago, minutes > 0 ? minutes : 1);
    } else if (interval < 24 * 60 * 60 * 1000) {
      long hours = toHours(interval);
      // E.g. 7,500,000 ms gives 125 minutes and then 2 hours, the remainder dropped.
      return getFormattedString(TimeTextResIds.hours_ago, hours > 0 ? hours : 1);
    } else {
      // E.g. three days and five hours gives 3.
      long days = toDays(interval);
      return getFormattedString(TimeTextResIds.days_ago, days > 0 ? days : 1);
    }
  }

  /**
   * 获取带参数的格式化字符串
   *
   * @param resId    资源ID
   * @param formatArgs 格式化参数
   * @return 格式化后的字符串
   */
  public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
    if (PatchProxy.isSupport(TimeFormatter.class)) {
      Object apply = PatchProxy.applyTwoRefs(resId, formatArgs, null, TimeFormatter.class, "3");
      if (apply != PatchProxyResult.class) {
        return (String) apply;
      }
    }
    // formatArgs fill the placeholders of the string resource in the manner of String.format.
    return App.Companion.getInstance()
            .getApplication().getResources().getString(resId, formatArgs);
  }

  /**
   * 获取纯文本字符串
   *
   * @param resId 资源ID
   * @return 文本字符串
   */
  public static String getString5(@StringRes int resId) {
    if (PatchProxy.isSupport(TimeFormatter.class)) {
      Object apply = PatchProxy.applyOneRefs(resId, null, TimeFormatter.class, "2");
      if (apply != PatchProxyResult.class) {
        return (String) apply;
      }
    }
    return App.Companion.getInstance().getApplication().getResources().getString(resId);
  }


  /**
   * 转换为秒（隐含整数除法）
   *
   * @param millis 毫秒数
   * @return 秒数
   */
  public static long toSeconds(long millis) {
    // Truncates toward zero, so 59,999 ms gives 59.
    return millis / 1000;
  }

  /**
   * 转换为分钟（隐含整数除法）
   *
   * @param millis 毫秒数
   * @return 分钟数
   */
  public static long toMinutes(long millis) {
    if (PatchProxy.isSupport(TimeFormatter.class)) {
      Object apply = PatchProxy.applyOneRefs(millis, null, TimeFormatter.class, "4");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).longValue();
      }
    }
    return toSeconds(millis) / 60;
  }

  /**
   * 转换为小时（隐含整数除法）
   *
   * @param millis 毫秒数
   * @return 小时数
   */
  public static long toHours(long millis) {
    if (PatchProxy.isSupport(TimeFormatter.class)) {
      Object apply = PatchProxy.applyOneRefs(millis, null, TimeFormatter.class, "5");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).longValue();
      }
    }
    return toMinutes(millis) / 60;
  }

  /**
   * 转换为天数（隐含整数除法）
   *
   * @param millis 毫秒数
   * @return 天数
   */
  public static long toDays(long millis) {
    if (PatchProxy.isSupport(TimeFormatter.class)) {
      Object apply = PatchProxy.applyOneRefs(millis, null, TimeFormatter.class, "6");
      if (apply != PatchProxyResult.class) {
        return ((Number) apply).longValue();
      }
    }
    return toHours(millis) / 24;
  }
}
