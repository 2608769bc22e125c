/*
 * Static facade that sends every logging call to one replaceable LogPrinter, which starts as the
 * shared AndroidLogPrinter. Each call first asks the printer whether its level is loggable, and
 * only then builds the tag and formats the message, so filtered calls skip the String.format work.
 * Calls come in two families: one takes a Class and uses its simple name as the tag, the other
 * takes a tag string directly. setLevel changes the threshold on whichever printer is current.
 */
package app.log6;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class Logger2 {
  public static final int VERBOSE = 2;
  public static final int DEBUG = 3;
  public static final int INFO = 4;
  public static final int WARN = 5;
  public static final int ERROR = 6;
  public static final int ASSERT = 7;

  /**
   * Shared mutable state read by every method. setPrinter swaps it for all callers at once, and
   * setLevel acts on the printer held here at that moment, so a level set before a swap is not
   * carried over to the new printer.
   */
  public static LogPrinter printer = AndroidLogPrinter.getInstance();
  public static void setPrinter(LogPrinter printer) {
    // Null is rejected here, so this setter never stores a null printer for the unguarded calls
    // below.
    if (printer == null) {
      throw new IllegalArgumentException();
    }

    Logger2.printer = printer;
  }

  public static boolean isLoggable(int level) {
    return printer.isLoggable(level);
  }

  public static void setLevel(int level) {
    printer.setLevel(level);
  }

  public static void error(Class<?> clazz, String msg) {
    // Checking before tagOf and format keeps a filtered call cheap. The same guard-then-delegate
    // shape repeats in the overloads below.
    if (printer.isLoggable(ERROR)) {
      printer.error(tagOf(clazz), msg);
    }
  }

  public static void error(Class<?> clazz, String msg, Throwable tr) {
    if (printer.isLoggable(ERROR)) {
      printer.error(tagOf(clazz), msg, tr);
    }
  }

  /**
   * A call with a single Throwable after the message resolves to the Throwable overload above, not
   * this varargs one, because Java prefers fixed-arity matches. The throwable then becomes a stack
   * trace rather than a format argument; the tag-string family behaves the same way.
   */
  public static void error(Class<?> clazz, String msg, Object... args) {
    if (printer.isLoggable(ERROR)) {
      printer.error(tagOf(clazz), format(msg, args));
    }
  }

  public static void error(Class<?> clazz, Throwable tr, String msg, Object... args) {
    if (printer.isLoggable(ERROR)) {
      printer.error(tagOf(clazz), format(msg, args), tr);
    }
  }

  public static void warn(Class<?> clazz, String msg) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tagOf(clazz), msg);
    }
  }

  public static void warn(Class<?> clazz, String msg, Throwable tr) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tagOf(clazz), msg, tr);
    }
  }

  public static void warn(Class<?> clazz, String msg, Object... args) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tagOf(clazz), format(msg, args));
    }
  }

  public static void warn(Class<?> clazz, Throwable tr, String msg, Object... args) {
    if (isLoggable(WARN)) {
      // Resolves to warn(Class, String, Throwable), which checks the level a second time before
      // printing.
      warn(clazz, format(msg, args), tr);
    }
  }

  public static void debug(Class<?> clazz, String msg, Object... args) {
    if (printer.isLoggable(DEBUG)) {
      printer.debug(tagOf(clazz), format(msg, args));
    }
  }

  /**
   * A single non-array argument picks this fixed-arity overload over the varargs one above. Both
   * format the same way.
   */
  public static void debug(Class<?> clazz, String msg, Object arg) {
    if (printer.isLoggable(DEBUG)) {
      printer.debug(tagOf(clazz), format(msg, arg));
    }
  }

  public static void info(Class<?> clazz, String msg) {
    if (printer.isLoggable(INFO)) {
      printer.info(tagOf(clazz), msg);
    }
  }

  public static void verbose(Class<?> clazz, String msg) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tagOf(clazz), msg);
    }
  }

  public static void verbose(Class<?> clazz, String msg, Object arg0) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tagOf(clazz), format(msg, arg0));
    }
  }

  public static void verbose(Class<?> clazz, String msg, Object arg0, Object arg1) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tagOf(clazz), format(msg, arg0, arg1));
    }
  }

  public static void verbose(Class<?> clazz, String msg, Object arg0, Object arg1, Object arg2) {
    if (isLoggable(VERBOSE)) {
      // Formats here, then reaches verbose(Class, String), which repeats the level check and
      // derives the tag.
      verbose(clazz, format(msg, arg0, arg1, arg2));
    }
  }

  public static void verbose(Class<?> clazz, String msg, Object... args) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tagOf(clazz), format(msg, args));
    }
  }

  public static void verbose(Class<?> clazz, String msg, Object arg0, Object arg1, Object arg2,
                             Object arg3) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tagOf(clazz), format(msg, arg0, arg1, arg2, arg3));
    }
  }

  // ------------------------------------------------------------

  public static void error(String tag, String msg) {
    if (printer.isLoggable(ERROR)) {
      printer.error(tag, msg);
    }
  }

  public static void error(String tag, String msg, Throwable tr) {
    if (printer.isLoggable(ERROR)) {
      printer.error(tag, msg, tr);
    }
  }

  public static void error(String tag, String msg, Object... args) {
    if (printer.isLoggable(ERROR)) {
      printer.error(tag, format(msg, args));
    }
  }

  public static void warn(String tag, String msg) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tag, msg);
    }
  }

  public static void warn(String tag, String msg, Throwable tr) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tag, msg, tr);
    }
  }

  public static void warn(String tag, String msg, Object... args) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tag, format(msg, args));
    }
  }

  /**
   * Throwable-first form, so a message with format arguments and a stack trace can be logged
   * together. Here the printer is called directly.
   */
  public static void warn(String tag, Throwable tr, String msg, Object... args) {
    if (printer.isLoggable(WARN)) {
      printer.warn(tag, format(msg, args), tr);
    }
  }

  public static void debug(String tag, String msg) {
    if (printer.isLoggable(DEBUG)) {
      printer.debug(tag, msg);
    }
  }

  public static void debug(String tag, String msg, Throwable tr) {
    if (printer.isLoggable(DEBUG)) {
      printer.debug(tag, msg, tr);
    }
  }

  public static void debug(String tag, String msg, Object arg) {
    if (printer.isLoggable(DEBUG)) {
      printer.debug(tag, format(msg, arg));
    }
  }

  public static void debug(String tag, String msg, Object arg0, Object arg1) {
    if (printer.isLoggable(DEBUG)) {
      printer.debug(tag, format(msg, arg0, arg1));
    }
  }

  public static void info(String tag, String msg) {
    if (printer.isLoggable(INFO)) {
      printer.info(tag, msg);
    }
  }

  public static void info(String tag, String msg, Object arg0, Object arg1) {
    if (printer.isLoggable(INFO)) {
      printer.info(tag, format(msg, arg0, arg1));
    }
  }

  public static void info(String tag, String msg, Throwable tr) {
    if (printer.isLoggable(INFO)) {
      printer.info(tag, msg, tr);
    }
  }

  public static void verbose(String tag, String msg, Object... args) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tag, format(msg, args));
    }
  }

  public static void verbose(String tag, String msg, Object arg0) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tag, format(msg, arg0));
    }
  }

  public static void verbose(String tag, String msg, Object arg0, Object arg1) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tag, format(msg, arg0, arg1));
    }
  }

  public static void verbose(String tag, String msg, Object arg0, Object arg1, Object arg2) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tag, format(msg, arg0, arg1, arg2));
    }
  }

  public static void verbose(String tag, String msg, Object arg0, Object arg1, Object arg2,
                             Object arg3) {
    if (printer.isLoggable(VERBOSE)) {
      printer.verbose(tag, format(msg, arg0, arg1, arg2, arg3));
    }
  }

  // wtf
  public static void wtf(Class<?> clazz, String msg, Throwable tr) {
    // wtf calls are gated by the ERROR threshold, so a threshold above ERROR hides them too.
    if (printer.isLoggable(ERROR)) {
      printer.wtf(tagOf(clazz), msg, tr);
    }
  }

  // wtf
  public static void wtf(String tag, String msg, Throwable tr) {
    if (printer.isLoggable(ERROR)) {
      printer.wtf(tag, msg, tr);
    }
  }

  // wtf
  public static void wtf(String tag, String msg) {
    if (printer.isLoggable(ERROR)) {
      printer.wtf(tag, msg);
    }
  }

  // wtf
  public static void wtf(String tag, String msg, Object... args) {
    if (printer.isLoggable(ERROR)) {
      printer.wtf(tag, format(msg, args));
    }
  }

  public static String format(String format, Object... args) {
    // A null Locale makes String.format apply no localization. For example, format("%d items", 3)
    // gives "3 items", and a specifier with no matching argument throws.
    return String.format(null, format, args);
  }

  public static String tagOf(Class<?> clazz) {
    // Uses only the simple name, so a nested class Outer.Inner is tagged "Inner". A null class
    // throws here.
    return clazz.getSimpleName();
  }
}
