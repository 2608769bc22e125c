/*
 * Writes log lines to the Android system log through Log.println. Each LogPrinter level method
 * maps to a priority and hands off to println, or to printlnWithStack for the throwable variants,
 * which add the printed stack trace to the message. Every tag is prefixed with the instance's own
 * tag field. The level field is only a threshold that isLoggable reports; the print methods never
 * check it, so callers must filter first.
 */
package app.log6;

import android.util.Log;

import com.facebook.infer.annotation.Nullsafe;

import java.io.PrintWriter;
import java.io.StringWriter;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class AndroidLogPrinter implements LogPrinter {

  /**
   * Shared default instance. The constructor stays public, so other instances with their own tag
   * and level can exist alongside it.
   */
  public static final AndroidLogPrinter INSTANCE = new AndroidLogPrinter();

  public static AndroidLogPrinter getInstance() {
    return INSTANCE;
  }

  public String tag;
  public int level;

  public AndroidLogPrinter() {
    tag = "unknown";
    level = WARN;
  }

  @Override
  public void verbose(String tag, String msg) {
    println(VERBOSE, tag, msg);
  }

  @Override
  public void warn(String tag, String msg) {
    println(WARN, tag, msg);
  }

  @Override
  public void warn(String tag, String msg, Throwable tr) {
    printlnWithStack(WARN, tag, msg, tr);
  }

  @Override
  public void debug(String tag, String msg) {
    println(DEBUG, tag, msg);
  }

  @Override
  public void debug(String tag, String msg, Throwable tr) {
    printlnWithStack(DEBUG, tag, msg, tr);
  }

  @Override
  public void error(String tag, String msg) {
    println(ERROR, tag, msg);
  }

  @Override
  public void error(String tag, String msg, Throwable tr) {
    printlnWithStack(ERROR, tag, msg, tr);
  }

  @Override
  public void info(String tag, String msg) {
    println(INFO, tag, msg);
  }

  @Override
  public void info(String tag, String msg, Throwable tr) {
    printlnWithStack(INFO, tag, msg, tr);
  }

  @Override
  public void verbose(String tag, String msg, Throwable tr) {
    printlnWithStack(VERBOSE, tag, msg, tr);
  }

  @Override
  public void setLevel(int level) {
    this.level = level;
  }

  @Override
  public void wtf(String tag, String msg) {
    // wtf is printed at ERROR priority through Log.println, not through Log.wtf.
    println(ERROR, tag, msg);
  }

  @Override
  public void wtf(String tag, String msg, Throwable tr) {
    printlnWithStack(ERROR, tag, msg, tr);
  }

  @Override
  public void log(int level, String tag, String msg) {
    println(level, tag, msg);
  }

  @Override
  public int getLevel() {
    return level;
  }

  @Override
  public boolean isLoggable(int level) {
    // A message passes when its level is at or above the threshold, so raising the level hides
    // more calls.
    return this.level <= level;
  }

  public static String withStackTrace(String msg, Throwable tr) {
    return msg + '\n' + stackTraceOf(tr);
  }

  public static String stackTraceOf(Throwable tr) {
    // A null throwable yields an empty trace, so withStackTrace then returns the message followed
    // by a lone newline.
    if (tr == null) {
      return "";
    }

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);

    tr.printStackTrace(pw);

    return sw.toString();
  }

  public final void printlnWithStack(int priority, String tag, String msg, Throwable tr) {
    Log.println(priority, withTag(tag), withStackTrace(msg, tr));
  }

  public final void println(int priority, String tag, String msg) {
    Log.println(priority, withTag(tag), msg);
  }

  public final String withTag(String tag) {
    // With the default field value, tag "Foo" becomes "unknown:Foo". A null field leaves the
    // caller's tag bare.
    if (this.tag != null) {
      return this.tag + ':' + tag;
    }
    return tag;
  }
}
