/*
 * Static report entry point whose body is empty, so anything passed to it is dropped.
 */
package app.bowl.log;

import java.util.Map;

public final class BowlLogHelper {
  public static void report(BowlLog bowlLog, String tag, String message, Throwable e, Map params) {
  }
}
