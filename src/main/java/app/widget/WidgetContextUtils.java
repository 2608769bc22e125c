/*
 * Chooses the Context that widgets use, based on a remote boolean switch. When the switch is on,
 * resolveContext passes the context through DensityContextWrapper.scaleContext with 414 and two
 * false flags. When it is off, the context is returned unchanged.
 */
package app.widget;

import android.content.Context;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.config2.SwitchConfigManagerImpl;
import app.display.DensityContextWrapper;

import org.jetbrains.annotations.Nullable;

public final class WidgetContextUtils {

    /**
     * 灰度开关
     * use_fix_widget_switch 控制是否使用修复方案
     *
     * @return true 开启修复方案，false 不开启修复方案，使用旧方案
     */
    public static final boolean isFixWidgetEnabled() {
        Object object = PatchProxy.apply(null, null, WidgetContextUtils.class, "1");
        if (object != PatchProxyResult.class) {
            return ((Boolean) object).booleanValue();
        }
        // true is the fallback given to the config lookup for this key, so the scaled path is the
        // default.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("use_fix_widget_switch", true);
    }

    /**
     * 决策 context 类型的主要方法
     */
    @Nullable
    public static final Context resolveContext(@Nullable Context context) {
        Object object = PatchProxy.applyOneRefs(context, null, WidgetContextUtils.class, "2");
        if (object != PatchProxyResult.class) {
            return (Context) object;
        }
        // With the switch off, any context, including null, is returned as is. With it on, even a
        // null context is passed to scaleContext.
        if (!isFixWidgetEnabled()) {
            return context;
        }
        return DensityContextWrapper.scaleContext(context, 414, false, false);
    }
}
