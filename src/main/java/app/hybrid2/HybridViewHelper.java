/*
 * Reads page state from a HybridView; only isPageFinished has logic, and the other helpers return
 * fixed values.
 */
package app.hybrid2;

import android.text.TextUtils;
import android.view.View;

import com.kwai.performance.fluency.page.monitor.hybrid.view.HybridView;

import app.page2.ResIds;

import java.util.List;

public final class HybridViewHelper {
    public static List getChildViews(HybridView hybridView) {
        return null;
    }

    public static int getPageIndex(HybridView hybridView) {
        return 0;
    }

    public static String getPageName(HybridView hybridView) {
        return null;
    }

    public static boolean isPageFinished(HybridView hybridView) {
        // True only when the HybridView is also a View whose tag under ResIds.layoutId is the
        // String "HybridPageFinish"; any other tag, a null tag or a non-View gives false.
        if (hybridView instanceof View) {
            Object tag = ((View) hybridView).getTag(ResIds.layoutId);
            if (tag != null && (tag instanceof String) && TextUtils.equals((String) tag, "HybridPageFinish")) {
                return true;
            }
        }
        return false;
    }
}
