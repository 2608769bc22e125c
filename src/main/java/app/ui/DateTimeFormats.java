/*
 * Shares one formatter for the pattern yyyy-MM-dd HH:mm:ss; the singleton instance's getter
 * returns that same static DateFormat object.
 */
package app.ui;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import org.jetbrains.annotations.NotNull;

/**
 * 统一时间格式化工具。
 */
public final class DateTimeFormats {
  public static final DateTimeFormats instance = new DateTimeFormats();

  //@formatter:off
  public final static @NotNull DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //简单日期格式
  //@formatter:on

  public final @NotNull DateFormat getDateFormat() {
    return dateFormat;
  }
}
