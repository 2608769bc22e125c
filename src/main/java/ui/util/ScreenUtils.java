/*
 * Computes the smallest screen width in dp from the default display's metrics and caches it in a
 * static field, so later calls skip the lookup.
 */
package ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ScreenUtils {

    /**
     * 0 means not yet known. A failed lookup also stores 0, so the next call tries again.
     */
    public static int cachedWidthDp;

    public static int getSmallestWidthDp(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, ScreenUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        if (cachedWidthDp > 0) {
            return cachedWidthDp;
        }
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager)
                    context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            // Using the shorter side gives the same result in portrait and landscape. For example,
            // 1080x2340 px at density 3.0 gives 1080 / 3.0 = 360 dp, and the int cast drops any
            // fraction.
            int minWidthPixels = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
            cachedWidthDp = (int) (minWidthPixels / displayMetrics.density);
        } catch (Exception e) {
            // fall back
            cachedWidthDp = 0;
        }
        return cachedWidthDp;
    }

}
