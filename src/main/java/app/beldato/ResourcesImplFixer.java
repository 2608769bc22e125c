/*
 * Applies the shared preloaded-drawable clearing to android.content.res.ResourcesImpl, looked up
 * by name, on SDK levels 24 and 25.
 */
package app.beldato;

import android.os.Build;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import leakutil.ReflectUtil;

/**
 * Fixer for sPreloadedDrawables field of ResourcesImpl class.
 *
 */
public class ResourcesImplFixer extends PreloadedDrawablesFixer {

    public static Class<?> resourcesImplClass;

    @Override
    public Class<?> getTargetClass() {
        // A PatchProxy result other than the PatchProxyResult class is returned as the target
        // instead of the lookup below.
        Object proxy = PatchProxy.apply(null, this, ResourcesImplFixer.class, "1");
        if (proxy != PatchProxyResult.class) return (Class<?>) proxy;
        // Cached after the first successful lookup; while it stays null the lookup repeats on
        // every call.
        if (resourcesImplClass == null) {
            resourcesImplClass = ReflectUtil.findClass("android.content.res.ResourcesImpl");
        }
        return resourcesImplClass;
    }

    @Override
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 25;
    }
}
