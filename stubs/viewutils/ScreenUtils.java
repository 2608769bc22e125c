// Stand-in for the shared view helpers: sets the visibility of several views at once.
package viewutils;

import android.view.View;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** Sets the visibility on every non-null view. */
    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
    }
}
