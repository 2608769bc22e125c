/*
 * Reports whether the ResourceInfo in the static delegate is enabled, and reads the core and SDK
 * version names from KwSdk. isKsCoreAvailable forwards to the shared VersionInfo, which reads
 * delegate through getDelegate. Companion and INSTANCE are the same object. Each method first lets
 * PatchProxy answer, returning its result when it is not PatchProxyResult.class.
 */
package webview.helper;

import app.timing.ResourceInfo;

import com.kuaishou.webkit.extension.KwSdk;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.Nullable;

import webcommon.Logger2;

public final class KsWebViewHelper {

    public static final String TAG = "KsWebViewHelper";
    public static ResourceInfo delegate;

    /**
     * The single VersionInfo that the static entry points delegate to.
     */
    public static final VersionInfo Companion = new VersionInfo();

    /** The same instance, by the name Kotlin callers use. */
    public static final VersionInfo INSTANCE = Companion;


    public static final ResourceInfo getDelegate() {
        return delegate;
    }


    @JvmStatic
    public static final boolean isKsCoreAvailable() {
        Object apply = PatchProxy.apply(null, null, KsWebViewHelper.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Boolean) apply).booleanValue();
        }
        return Companion.isDelegateAvailable();
    }


    public static final class VersionInfo {
        public VersionInfo() {
        }


        @JvmStatic
        public final boolean isDelegateAvailable() {
            Object apply = PatchProxy.apply(null, this, VersionInfo.class, "2");
            if (apply != PatchProxyResult.class) {
                return ((Boolean) apply).booleanValue();
            }
            ResourceInfo delegate = KsWebViewHelper.getDelegate();
            // A null delegate counts as unavailable rather than throwing.
            return delegate != null ? delegate.isEnabled() : false;
        }


        @JvmStatic
        @Nullable
        public final String getKsCoreVersionName() {
            Object obj = PatchProxy.apply(null, this, VersionInfo.class, "4");
            if (obj != PatchProxyResult.class) {
                return (String) obj;
            }
            try {
                return KwSdk.getCoreVersionName();
            } catch (Throwable th) {
                Logger2.log(KsWebViewHelper.TAG, "getKsCoreVersionName, e:" + th.getMessage());
                return "";
            }
        }


        @JvmStatic
        @Nullable
        public final String getKsVersionName() {
            Object obj = PatchProxy.apply(null, this, VersionInfo.class, "5");
            if (obj != PatchProxyResult.class) {
                return (String) obj;
            }
            try {
                return KwSdk.getVersionName();
            } catch (Throwable th) {
                // Same fallback as for the core version name: failures are logged and yield an
                // empty string.
                Logger2.log(KsWebViewHelper.TAG, "getKsVersionName, e:" + th.getMessage());
                return "";
            }
        }
    }
}
