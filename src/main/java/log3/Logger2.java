/*
 * Defines numeric log levels and level-gated verbose, debug and info methods. Each gated method
 * returns early when the static logLevel is above its own level. Otherwise it formats the message
 * with String.format when arguments are passed. logWarn, logError and logFatal only offer their
 * arguments to the patch hook.
 */
package log3;

import com.kwai.robust.PatchProxy;

/**
 * Level-gated logging entry points; no output is produced at present.
 */
public class Logger2 {

  /**
   * Levels rise with severity, and a method passes its gate only when logLevel is at most its own
   * level. logLevel starts at 0, so every gate passes until it is changed. For example, with
   * logLevel 2, verbose and debug return early while info proceeds.
   */
  public static final int LEVEL_VERBOSE = 0;

  public static final int LEVEL_DEBUG = 1;

  public static final int LEVEL_INFO = 2;

  public static final int LEVEL_WARN = 3;

  public static final int LEVEL_ERROR = 4;

  public static final int LEVEL_OFF = 5;

  // Messages below this level are skipped
  public static int logLevel;


  public static void verbose(String tag, String content, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(tag, content, args, null, Logger2.class, "3")) {
      return;
    }
    if (logLevel > LEVEL_VERBOSE) {
      return;
    }
    // Formatting happens only when arguments are given, so a message containing a literal % and no
    // arguments is never passed to String.format.
    if (args.length > 0) {
      content = String.format(content, args);
    }
  }

  public static void debug(String tag, String content, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(tag, content, args, null, Logger2.class, "5")) {
      return;
    }
    if (logLevel > LEVEL_DEBUG) {
      return;
    }
    if (args.length > 0) {
      content = String.format(content, args);
    }
  }

  public static void info(String tag, String content, Object... args) {
    if (PatchProxy.applyVoidThreeRefs(tag, content, args, null, Logger2.class, "8")) {
      return;
    }
    if (logLevel > LEVEL_INFO) {
      return;
    }
    if (args.length > 0) {
      content = String.format(content, args);
    }
  }

  public static void logWarn(String tag, String content) {
    PatchProxy.applyVoidTwoRefs(tag, content, null, Logger2.class, "4");
  }

  public static void logError(String tag, String content) {
    PatchProxy.applyVoidTwoRefs(tag, content, null, Logger2.class, "13");
  }

  public static void logFatal(String tag, String content) {
    PatchProxy.applyVoidTwoRefs(tag, content, null, Logger2.class, "7");
  }
}
