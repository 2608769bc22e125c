// Stand-in for the shared activity window helper: status bar color and icon style.
package utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Status bar set-up for activities: a status bar color (0 keeps it transparent and lets the
 * content draw under it, -1 means white), dark or light icons, and optionally full immersion.
 */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static boolean canSetStatusBar(@Nullable Activity activity) {
        return activity != null && activity.getWindow() != null && Build.VERSION.SDK_INT >= 23;
    }

    /** Colors the status bar; darkIcons picks dark icons for a light bar. */
    public static void setStatusBar(@Nullable Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons, color == Color.TRANSPARENT);
    }

    /** As above; layoutUnder lets the content draw under the status bar. */
    public static void setStatusBar(@Nullable Activity activity, int color, boolean darkIcons, boolean layoutUnder) {
        if (!canSetStatusBar(activity)) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (layoutUnder) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void applyStatusBarStyle(@Nullable Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons);
    }

    public static void setImmersive(@Nullable Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons);
    }

    public static void setStatusBarColor(@Nullable Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons);
    }

    public static void setStatusBarStyle(@Nullable Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons);
    }

    /** As setStatusBar with layoutUnder: the content draws under the status bar when it is true. */
    public static void setStatusBarStyle(@Nullable Activity activity, int color, boolean darkIcons, boolean layoutUnder) {
        setStatusBar(activity, color, darkIcons, layoutUnder);
    }

    public static void setupStatusBar(@Nullable Activity activity, int color, boolean darkIcons) {
        setStatusBar(activity, color, darkIcons);
    }
}
