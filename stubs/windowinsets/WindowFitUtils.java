// Stand-in for the window-insets helper: whether the window content fits the system bars.
package windowinsets;

import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;

public final class WindowFitUtils {
    private WindowFitUtils() {
    }

    /** With fits = false the content draws behind the status and navigation bars. */
    public static void setFitsSystemWindows(@Nullable Window window, boolean fits) {
        if (window == null) {
            return;
        }
        WindowCompat.setDecorFitsSystemWindows(window, fits);
        View content = window.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fits);
        }
    }
}
