/*
 * Screen and window helpers: dp and pixel conversion, system bar styling, rotation and screen size
 * queries, and small view layout changes. Many methods accept a null context, view or
 * configuration and return a fallback such as 0, 1 or a 1x1 point, or use an app-wide source
 * instead. Status bar heights are cached in two public static fields once a lookup yields a
 * non-zero value, so later calls skip the resource lookup. Several methods wrap platform calls in
 * catch blocks that report the throwable to RecordService and then return a default.
 */
package app.screen;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.veldavan.face.log.RecordService;

import app.core2.ActivityStack2;
import app.face.frame.AppEnvironment;

public class ScreenUtils {

  /**
   * Cached results of getStatusBarHeightDp and getStatusBarHeight; 0 means not yet computed, so a
   * lookup that yields 0 is repeated on the next call.
   */
  public static int statusBarHeightDp, statusBarHeight;

  public static int dpToPx(Context context, float dp) {
    if (context == null) {
      return 0;
    }
    float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 =
    // 28.0, so 28px.
    return (int) (dp * scale + 0.5f);
  }

  /**
   * Has two modes: translucent draws content behind transparent or black bars, only on Lollipop
   * and later; otherwise the bars are hidden with immersive sticky flags, content may extend into
   * the display cutout on API 28 and later, and bar colors are set on Lollipop and later. Any
   * exception is recorded, not rethrown.
   */
  public static void setStatusBarStyle(Window window, boolean translucent, boolean showStatusBar, boolean showNavBar, boolean statusTextIsBlack) {
    // Bars are made transparent when either showStatusBar or statusTextIsBlack is set; otherwise
    // they are painted black.
    boolean transparentBars = showStatusBar || statusTextIsBlack;
    if (window == null) {
      return;
    }
    try {
      View decorView = window.getDecorView();
      if (decorView == null) {
        return;
      }
      int lightBarsFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
      if (translucent) {
        // The KITKAT check is implied by the LOLLIPOP check, so this branch runs only on API 21
        // and above; on older devices translucent mode changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
          && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          // Bar colors set with setStatusBarColor and setNavigationBarColor only take effect when
          // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and the translucent flags are cleared.
          window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
          window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Light icons on the status and navigation bars are requested when showStatusBar or
            // statusTextIsBlack is set.
            int systemUiVisibility = (showStatusBar || statusTextIsBlack) ? lightBarsFlags : 0;
            // With showNavBar the content stays below the status bar; without it,
            // LAYOUT_FULLSCREEN lets the content extend under the status bar.
            if (showNavBar) {
              decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                systemUiVisibility);

            }
            else {
              decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | systemUiVisibility);
            }
          }
          else {
            // Below API 23 the light bar flags are not used, so content always goes under the
            // status bar regardless of showNavBar.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
          }
          window.setStatusBarColor(transparentBars ? Color.TRANSPARENT : Color.BLACK);
          window.setNavigationBarColor(transparentBars ? Color.TRANSPARENT : Color.BLACK);
        }
      }
      else {
        if (Build.VERSION.SDK_INT >= 19) {
          // In the non-translucent mode, showNavBar decides the translucent status flag: a hidden
          // navigation bar adds it, a shown one clears it.
          if (!showNavBar) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
          }
          else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
          }
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= 28) {
          WindowManager.LayoutParams attributes = window.getAttributes();
          // SHORT_EDGES lets the window extend into a display cutout on the short edges of the
          // screen.
          attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams
            .LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
          window.setAttributes(attributes);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          // Both branches hide the status bar with FULLSCREEN and use IMMERSIVE_STICKY, so a swipe
          // shows it only temporarily; without showNavBar, LAYOUT_FULLSCREEN also lays content out
          // under it.
          if (showNavBar) {
            int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(visibility);
          }
          else {
            int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(visibility);
          }
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(transparentBars ?
              Color.TRANSPARENT : Color.BLACK);
            // Here the navigation bar color depends only on showStatusBar, white when set and
            // black otherwise, while the status bar color also honours statusTextIsBlack.
            window.setNavigationBarColor(showStatusBar ?
              Color.WHITE : Color.BLACK);
          }
        }
      }
    }
    catch (Throwable t) {
      RecordService.getInstance().recordException(t);
    }
  }

  /**
   * Uses the top activity when context is null; returns ROTATION_90 when no context is available
   * or the lookup throws.
   */
  public static int getRotation2(Context context) {
    Context finalContext;
    if (context == null) {
      finalContext = ActivityStack2.getInstance().getTopActivity();
    }
    else {
      finalContext = context;
    }
    if (finalContext != null) {
      try {
        WindowManager windowManager = (WindowManager) finalContext.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          return windowManager.getDefaultDisplay().getRotation();
        }
      }
      catch (Throwable t) {
        RecordService.getInstance().recordException(t);
      }
    }
    return Surface.ROTATION_90;
  }

  /**
   * Reads the screen size in dp from the given configuration, or from the app context's current
   * configuration when it is null; x is width, y is height.
   */
  public static Point getScreenSizeDp(Configuration configuration) {
    Point point = new Point();
    Configuration configuration2;
    if (configuration == null) {
      configuration2 = AppEnvironment.getInstance().getContext().getResources().getConfiguration();
    }
    else {
      configuration2 = configuration;
    }
    point.x = configuration2.screenWidthDp;
    point.y = configuration2.screenHeightDp;
    return point;
  }

  public static Point getScreenSize(Context context) {
    if (context == null) {
      // The 1x1 fallback keeps width and height non-zero for a null context.
      return new Point(1, 1);
    }
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return new Point(dm.widthPixels, dm.heightPixels);
  }

  /**
   * Height over width in pixels, so portrait gives a value above 1: 1080x2400 yields 2400 / 1080 ≈
   * 2.22; a zero width yields 1.
   */
  public static float getScreenRatio(Context context) {
    Point screenSize = getScreenSize(context);
    float h, w;
    h = screenSize.y;
    w = screenSize.x;
    if (w == 0) {
      return 1f;
    }
    return h / w;
  }

  public static int getStatusBarHeightDp(Context context) {
    // A null context returns the cached value, which stays 0 until a call with a context yields a
    // non-zero height.
    if (context != null && statusBarHeightDp == 0) {
      statusBarHeightDp = pxToDp(context, getStatusBarHeight(context));
    }
    return statusBarHeightDp;
  }

  public static int getStatusBarHeight(Context context) {
    if (context != null && statusBarHeight == 0) {
      // The status bar height is looked up by name in the platform's android package, since it has
      // no public resource id.
      int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
    }
    return statusBarHeight;
  }

  /**
   * Reports whether the top activity's display rotation differs from the one expected for the
   * app's orientation: ROTATION_0 in portrait, ROTATION_90 in landscape, as given by
   * AppEnvironment. With no top activity or on error it returns false.
   */
  public static boolean isRotated() {
    boolean landscape = AppEnvironment.getInstance().isLandscape();
    Activity activity = ActivityStack2.getInstance().getTopActivity();
    if (activity != null) {
      try {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // Example: landscape with ROTATION_270 gives false || true = true; portrait with
        // ROTATION_0 gives false || false = false.
        return rotation != Surface.ROTATION_0 && !landscape || rotation != Surface.ROTATION_90 && landscape;
      }
      catch (Throwable t) {
        RecordService.getInstance().recordEvent(4, "errMsg", Log.getStackTraceString(t));
        return false;
      }
    }
    return false;
  }

  public static int pxToDp(Context context, float px) {
    if (context == null) {
      return 0;
    }
    float scale = context.getResources().getDisplayMetrics().density;
    // Same rounding as dpToPx: 75px at density 2.75 gives 27.27 + 0.5 = 27.77, truncated to 27dp.
    return (int) (px / scale + 0.5f);
  }

  /**
   * Replaces the color's alpha with alpha * 255 and keeps its RGB, so alpha is a fraction; 0 or
   * below becomes 0.5, giving alpha 127. If anything throws, the original color is returned.
   */
  public static int getColorWithAlpha(int color, float alpha) {
    try {
      if (alpha <= 0) {
        alpha = 0.5f;
      }
      return Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }
    catch (Throwable t) {
      RecordService.getInstance().recordException(t);
    }
    return color;
  }

  /**
   * toEnd removes ALIGN_PARENT_RIGHT and adds ALIGN_PARENT_LEFT, and false does the reverse. Only
   * views with RelativeLayout params change; null views and other layout types are skipped, and a
   * failure is recorded per view so later views are still processed.
   */
  public static void alignViewsToSide(boolean toEnd, View... views) {
    for (View view : views) {
      if (view == null) {
        continue;
      }
      try {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
          RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
          // The opposite rule is removed first so the left and right parent rules are not both
          // active at once.
          layoutParams.removeRule(toEnd ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
          layoutParams.addRule(toEnd ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
          // Setting the params again requests a new layout, so the rule change takes effect.
          view.setLayoutParams(layoutParams);
        }
      }
      catch (Throwable t) {
        RecordService.getInstance().recordEvent(1, "setLayoutParamsErr",
          "errMsg", RecordService.getStackTraceString(t));
      }
    }
  }

  /**
   * A radius of 0 installs the provider but turns clipping off, so the corners stay square; a
   * negative radius or a pre-Lollipop device leaves the view untouched.
   */
  public static void setRoundCorner(View view, int radius) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || view == null || radius < 0) {
      return;
    }
    view.setClipToOutline(radius > 0);
    view.setOutlineProvider(new ViewOutlineProvider() {
      @Override
      public void getOutline(View view, Outline outline) {
        // The outline reads the view's width and height when it is queried, not when the provider
        // is installed.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
      }
    });
  }

  public static void setViewsVisibility(int visibility, View... views) {
    // Any value other than VISIBLE, INVISIBLE or GONE is ignored and no view is changed.
    if (visibility == View.VISIBLE || visibility == View.INVISIBLE || visibility == View.GONE) {
      for (View view : views) {
        if (view != null) {
          view.setVisibility(visibility);
        }
      }
    }
  }

  /** Width of the screen the activity is on, in pixels (its resources' display metrics). */
  public static int getScreenWidth(Activity activity) {
    return getScreenSize(activity).x;
  }

  /** Height of the screen the activity is on, in pixels; at least 1. */
  public static int getScreenHeight(Activity activity) {
    // Clamping to at least 1 keeps the result usable as a divisor; a null activity also yields 1
    // through getScreenSize's fallback.
    return Math.max(1, getScreenSize(activity).y);
  }

  /** Width of the activity's own window (its decor view), or the screen width before it is laid out. */
  public static int getWindowWidth(Activity activity) {
    // A null activity or window also falls through to getScreenWidth, which returns 1 for null.
    if (activity != null && activity.getWindow() != null) {
      int width = activity.getWindow().getDecorView().getWidth();
      if (width > 0) {
        return width;
      }
    }
    return getScreenWidth(activity);
  }

  /** Width of the whole display, including parts the activity's window does not cover. */
  public static int getDisplayWidth(Activity activity) {
    if (activity == null) {
      return 1;
    }
    WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    if (wm == null) {
      return getScreenWidth(activity);
    }
    Point size = new Point();
    // Unlike the display metrics read by getScreenWidth, getRealSize reports the full physical
    // display size in its current rotation.
    wm.getDefaultDisplay().getRealSize(size);
    return size.x;
  }
}
