// Outside code (the RN container's modal helpers): makes the modal page fragment and adjusts the
// system-UI flags of a modal's window.
package modalhost;

import android.view.View;
import android.view.Window;

public final class ChatParams {

    /** Adjusts how a window's decor view fits the system bars. */
    public static final class SystemUiHelper {
        /** With [fits], the decor view keeps clear of the system bars; else it draws under them. */
        public void updateFitsSystemWindow(Window window, boolean fits) {
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(fits ? flags & ~layoutFlags : flags | layoutFlags);
            decorView.setFitsSystemWindows(fits);
        }
    }

    private static final SystemUiHelper SYSTEM_UI_HELPER = new SystemUiHelper();

    private ChatParams() {
    }

    public static SystemUiHelper getSystemUiHelper() {
        return SYSTEM_UI_HELPER;
    }

    public static ModalFragment createModalFragment() {
        return new ModalFragment();
    }
}
