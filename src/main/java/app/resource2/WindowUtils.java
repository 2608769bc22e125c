/*
 * Window-shape helpers. Multi-window detection returns false for a null activity or below API 24.
 * A screen counts as narrow when its width divided by its height is under 1.2.
 */
package app.resource2;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Nullable;

import app.screen.ScreenUtils;

public final class WindowUtils {

  public static final float MIN_WIDTH_PX = ResourceUtils.dpToPx(100f);

  public static boolean isInMultiWindow(@Nullable Activity activity) {
    boolean result = false;
    if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      try {
        result = activity.isInMultiWindowMode();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    return result;
  }

  public static final float RATIO_THRESHOLD = 1.2f;
  public static boolean isNarrowScreen(Activity activity) {
    int width = ScreenUtils.getScreenWidth(activity);
    if (isInMultiWindow(activity)) {
      // In multi-window mode, use the display width when the window is not much wider than the screen width
      int windowWidth = ScreenUtils.getWindowWidth(activity);
      // When the window is wider than the screen by less than 100 dp, e.g. 1080 against 1000 with
      // 100 dp above 80 px, the display width is used instead.
      if (windowWidth - width < MIN_WIDTH_PX) {
        width = ScreenUtils.getDisplayWidth(activity);
      }
    }
    // For example, 1080 by 2400 gives 0.45, which is narrow; 2400 by 1600 gives 1.5, which is not.
    float w2h = (float) width / ScreenUtils.getScreenHeight(activity);
    return  w2h< RATIO_THRESHOLD;
  }

}
