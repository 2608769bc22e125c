/*
 * UI-thread callback receiving a tab event's texts, position and banner id.
 */
package report.dialog;

import androidx.annotation.UiThread;

public interface TabLogListener {
  @UiThread
  void onTabEvent(String title, String banner, int position, String bannerId);
}
