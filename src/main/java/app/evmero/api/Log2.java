/*
 * Static logging helpers that take a Logger2 together with either a tag and message or a
 * throwable.
 */
package app.evmero.api;

/**
 * Kanas库日志
 */
public final class Log2 {
  public static void logMessage(Logger2 logger2, String tag, String message) {
  }

  public static void logError(Logger2 logger2, Throwable throwable) {
  }
}
