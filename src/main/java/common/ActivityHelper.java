package common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/** Status bar helpers of the activities: colour, icon tint and room for content under the bar. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /** Sets the status bar colour and whether its icons are dark (for a light bar). */
    public static void setStatusBarColor(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Same as {@link #setStatusBarColor}. */
    public static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        setStatusBarColor(activity, color, darkIcons);
    }

    /**
     * Lays the content out under a transparent status bar and pads the top container by the bar's
     * height, so it starts below the bar.
     */
    public static void setupTopContainer(Activity activity, @Nullable View topContainer, boolean darkIcons) {
        setStatusBarColor(activity, 0, darkIcons);
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (topContainer != null) {
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int barHeight = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            topContainer.setPadding(topContainer.getPaddingLeft(), topContainer.getPaddingTop() + barHeight,
                    topContainer.getPaddingRight(), topContainer.getPaddingBottom());
            ViewGroup.LayoutParams lp = topContainer.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += barHeight;
                topContainer.setLayoutParams(lp);
            }
        }
    }
}
