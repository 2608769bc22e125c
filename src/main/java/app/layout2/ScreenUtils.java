/*
 * Computes the screen size for the current orientation from the default display's size range,
 * taking the height from the range's larger side and adding the status bar height for fullscreen
 * themes.
 */
package app.layout2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import checks.ArgChecker;

public class ScreenUtils {
  /**
   * Scratch points shared by every call and overwritten each time; the method returns a new Point
   * built from them, not these objects.
   */
  public static final Point minSize = new Point();
  public static final Point maxSize = new Point();
  public static final Point screenSize = new Point();

  /**
   * Returns the screen size for the current orientation, adding the status bar height
   * when the theme is fullscreen.
   */
  public static Point getUsableScreenSize(Context context) {
    Object result = PatchProxy.applyOneRefs(context, (Object) null, ScreenUtils.class, "1");
    if (result != PatchProxyResult.class) {
      return (Point) result;
    }
    Display defaultDisplay = ArgChecker.checkNotNull((WindowManager) context.getSystemService("window")).getDefaultDisplay();
    Point smallest = minSize;
    Point largest = maxSize;
    defaultDisplay.getCurrentSizeRange(smallest, largest);
    Point size = screenSize;
    defaultDisplay.getSize(size);
    int[] attrs = new int[1];
    int statusBarHeight = 0;
    attrs[0] = android.R.attr.windowFullscreen;
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs);
    boolean fullscreen = typedArray.getBoolean(0, false);
    typedArray.recycle();
    Resources resources = context.getResources();
    // getIdentifier returns 0 when the resource is absent, and the status bar height then stays 0.
    int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
    if (fullscreen && identifier > 0) {
      statusBarHeight = (int) resources.getDimension(identifier);
    }
    // Portrait when width is smaller than height
    if (size.x < size.y) {
      // Example: range smallest (1080, 1017), largest (2340, 2277), fullscreen with a 63 px status
      // bar gives (1080, 2277 + 63) = (1080, 2340).
      return new Point(smallest.x, largest.y + statusBarHeight);
    }
    return new Point(largest.x, smallest.y + statusBarHeight);
  }
}
