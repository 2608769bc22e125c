// Dimension helper (outside code): dp to px with the system display's density.
package dimen;

import android.content.res.Resources;

public final class Dimens {
    private Dimens() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
