/*
 * Static hook taking an ErrorCallback and the Throwable to report.
 */
package app.image;

public final class ErrorReporter {
  public static void report(ErrorCallback callback, Throwable throwable) {}
}
