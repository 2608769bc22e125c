/*
 * Wraps a context so that its resources resolve as forced day mode or forced night mode under a
 * given theme style. It also reports whether the shared ActivityContext's current configuration is
 * in night mode. Each wrapper copies the source configuration, overrides uiMode, and applies the
 * copy to a new ContextThemeWrapper.
 */
package emotion.resource;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.kwai.emotionsdk.util.ActivityContext;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class ThemeContextUtils {
    public static Context createDayContext(Context context, @StyleRes int i4) {
        if (PatchProxy.isSupport(ThemeContextUtils.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(context, Integer.valueOf(i4), null, ThemeContextUtils.class, "3");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Context) applyTwoRefs;
            }
        }
        // Below API 17 the original context comes back unchanged, so neither the style nor the day
        // mode is applied.
        if (Build.VERSION.SDK_INT < 17) {
            return context;
        }
        // A copy is modified so the source context's own configuration stays untouched.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // 16 is UI_MODE_NIGHT_NO. Assigning it replaces the whole uiMode field, so the UI mode
        // type bits become 0.
        configuration.uiMode = 16;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i4);
        // ContextThemeWrapper accepts an override only before its resources are first used;
        // calling it right after construction keeps to that rule.
        contextThemeWrapper.applyOverrideConfiguration(configuration);
        return contextThemeWrapper;
    }

    public static Context createNightContext(Context context, @StyleRes int i4) {
        if (PatchProxy.isSupport(ThemeContextUtils.class)) {
            Object applyTwoRefs = PatchProxy.applyTwoRefs(context, Integer.valueOf(i4), null, ThemeContextUtils.class, "2");
            if (applyTwoRefs != PatchProxyResult.class) {
                return (Context) applyTwoRefs;
            }
        }
        if (Build.VERSION.SDK_INT < 17) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // 32 is UI_MODE_NIGHT_YES; otherwise this mirrors createDayContext.
        configuration.uiMode = 32;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, i4);
        contextThemeWrapper.applyOverrideConfiguration(configuration);
        return contextThemeWrapper;
    }

    public static boolean isNightMode() {
        Object apply = PatchProxy.apply(null, null, ThemeContextUtils.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        Configuration configuration = ActivityContext.getInstance().getContext().getResources().getConfiguration();
        if (configuration == null) {
            return false;
        }
        // 48 masks the night bits. Example: uiMode 33 & 48 = 32 gives true, while 17 & 48 = 16
        // gives false.
        return (configuration.uiMode & 48) == 32;
    }
}
