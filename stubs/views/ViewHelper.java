// Face-verify SDK (outside code): small view helpers of the SDK's pages.
package views;

import android.view.View;

public final class ViewHelper {
    private ViewHelper() {
    }

    /** Shows or hides (visibility) the back icon and back button of a page; missing views are skipped. */
    public static void setBackButtons(int visibility, View icon, View button) {
        if (icon != null) {
            icon.setVisibility(visibility);
        }
        if (button != null) {
            button.setVisibility(visibility);
        }
    }
}
