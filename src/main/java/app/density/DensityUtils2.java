package app.density;

import android.content.res.Resources;

/** dp to pixel conversion with the system display density. */
public final class DensityUtils2 {

    private DensityUtils2() {
    }

    public static int dipToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
