/*
 * Returns the action bar height in pixels, using the theme's actionBarSize when it resolves and a
 * fixed dimension resource otherwise.
 */
package app.text;

import android.content.Context;
import android.util.TypedValue;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config3.DimenRes2;
import app.config3.StyleIds;
import app.resource2.ResourceUtils;

public class DimensionUtils {

    public static int getActionBarSize(Context context) {
        // Any result other than the PatchProxyResult.class sentinel is a replacement value and is
        // returned as is.
        Object result = PatchProxy.applyOneRefs(context, null, DimensionUtils.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the attribute using the display metrics, for example 56dp at density 2.0
            // gives 112 pixels.
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return ResourceUtils.getDimensionPixelSize(DimenRes2.actionBarHeight);
    }
}
