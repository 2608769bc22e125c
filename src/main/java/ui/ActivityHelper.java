package ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/** Status bar styling of the activities. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * Styles the status bar: colour (-1 keeps the current one), whether the content is laid out
     * under the bar (immersive), and whether the bar's icons are dark.
     */
    public static void applyStyle(@Nullable Activity activity, int color, boolean immersive, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (color != -1) {
            window.setStatusBarColor(color);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = immersive ? flags | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : flags & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void applyImmersive(@Nullable Activity activity, int color, boolean immersive, boolean darkIcons) {
        applyStyle(activity, color, immersive, darkIcons);
    }

    /** Sets the bar colour and icon tint without changing the layout under the bar. */
    public static void applyStatusBarStyle(@Nullable Activity activity, int color, boolean darkIcons) {
        if (activity == null) {
            return;
        }
        boolean immersive = (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0;
        applyStyle(activity, color, immersive, darkIcons);
    }
}
