/*
 * Static access to the global application context, with helpers for converting dp to pixels and
 * looking up string resources through it.
 */
package emotion.resource;

import android.content.Context;

import androidx.annotation.StringRes;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import common.GlobalConfig2;
import common.ScreenUtils;

public class ResourceUtils {
    /**
     * Android's baseline density, at which one dp equals one pixel.
     */
    public static final int DEFAULT_DENSITY = 160;
    public static final String SCHEME_CONTENT = "content";
    public static int displayHeight;
    public static int displayWidth;

    public static Context getAppContext() {
        // Both helpers below go through this context, so they depend on GlobalConfig2.appContext
        // having been set.
        return GlobalConfig2.appContext;
    }

    public static int dpToPx(float f4) {
        if (PatchProxy.isSupport(ResourceUtils.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Float.valueOf(f4), null, ResourceUtils.class, "2");
            if (applyOneRefs != PatchProxyResult.class) {
                return ((Number) applyOneRefs).intValue();
            }
        }
        // The conversion uses the app context's display metrics and returns a whole pixel count.
        return ScreenUtils.dpToPx(getAppContext(), f4);
    }

    public static String getString2(@StringRes int i4) {
        if (PatchProxy.isSupport(ResourceUtils.class)) {
            Object applyOneRefs = PatchProxy.applyOneRefs(Integer.valueOf(i4), null, ResourceUtils.class, "4");
            if (applyOneRefs != PatchProxyResult.class) {
                return (String) applyOneRefs;
            }
        }
        // An unknown id makes Resources.getString throw Resources.NotFoundException.
        return getAppContext().getResources().getString(i4);
    }
}
