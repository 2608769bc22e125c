/*
 * Loads a native library by name for the native loader and reports success as a boolean. It picks
 * NativeLibLoader or AppVersionLibLoader from an experiment flag that is read on each call.
 * getVersion and getLibraryPath return fixed values: 0 and an empty string.
 */
package app.krn.executor;

import com.kuaishou.krn.experiment.ExpConfigKt;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.version.AppVersionLibLoader;

import libload.NativeLibLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import krnlog.KrnLogger;

import nativeloader.LoaderDelegate;

public final class KdsNativeLoaderDelegate implements LoaderDelegate {
    @Override
    public boolean loadLibrary(@Nullable String str, int flags) {
        if (PatchProxy.isSupport(KdsNativeLoaderDelegate.class)) {
            Object apply = PatchProxy.applyTwoRefs(str, Integer.valueOf(flags), this, KdsNativeLoaderDelegate.class, "1");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
        }

        // Throwable is caught so that an Error such as UnsatisfiedLinkError is logged and turns
        // into false instead of propagating.
        try {
            if (ExpConfigKt.isUseSafelyLibraryLoader()) {
                NativeLibLoader.load(str);
            } else {
                AppVersionLibLoader.load(str);
            }

            return true;
        } catch (Throwable e) {
            KrnLogger.error("KdsNativeLoaderDelegate", e);
            return false;
        }
    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    @NotNull
    public String getLibraryPath(@Nullable String name) {
        return "";
    }
}
