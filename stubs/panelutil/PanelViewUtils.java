// Stand-in for the keyboard-panel library's view helper: shows or hides the panel and tells full-screen windows apart.
package panelutil;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public final class PanelViewUtils {
    private PanelViewUtils() {
    }

    public static void updatePanel(View panelView, int visibility) {
        if (panelView != null && panelView.getVisibility() != visibility) {
            panelView.setVisibility(visibility);
        }
    }

    public static boolean isFullScreen(Activity activity) {
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
