/*
 * Holds logTabEvent, a UI-thread helper that takes a listener and tab details and does nothing.
 */
package report.dialog;

import androidx.annotation.UiThread;

public final class TabLogUtil {
  @UiThread
  public static void logTabEvent(TabLogListener host, String tabIcon, String title,
                                 int categoryId, String categoryName) { }
}
