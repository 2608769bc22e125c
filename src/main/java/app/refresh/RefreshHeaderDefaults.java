/*
 * Default values for RefreshHeaderConfig settings, each ignoring the config passed in: header,
 * tint color and content view are null, pulling is disabled, and the header height is 0.
 */
package app.refresh;

import android.view.View;

public final class RefreshHeaderDefaults {

    public static RefreshHeader getHeader(RefreshHeaderConfig config) {
        return null;
    }

    public static Integer getTintColor(RefreshHeaderConfig config) {
        return null;
    }

    public static View getContentView(RefreshHeaderConfig config) {
        return null;
    }

    public static boolean isPullEnabled(RefreshHeaderConfig config) {
        return false;
    }

    public static int getHeaderHeight(RefreshHeaderConfig config) {
        return 0;
    }
}
