// Stand-in for page status-bar helper: immersive status bar through ui.ActivityHelper.
package pageutils;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Status bar helpers for pages; the work is done by ui.ActivityHelper.
 */
public final class ActivityHelper {
  private ActivityHelper() {
  }

  /** Colors the status bar (0 = transparent), optionally lays the content under it. */
  public static void applyImmersive(@Nullable Activity activity, int color, boolean immersive, boolean darkIcons) {
    ui.ActivityHelper.applyImmersive(activity, color, immersive, darkIcons);
  }
}
