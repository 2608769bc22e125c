/*
 * Builds the device and SDK description objects handed to the bridge layer. getDeviceInfo
 * assembles a fresh KrnDeviceInfo on each call from the bridge's AppInfo and Context, the Build
 * constants, and the network and screen helpers. getKrnInfo instead creates its KrnInfo once and
 * keeps it in the public static field. Both methods first consult PatchProxy and return any result
 * other than the PatchProxyResult.class sentinel in place of their own body. getDeviceInfo reads
 * KrnBridge2.get(), so the bridge must already hold its app info and context when it runs.
 */
package app.bridge6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.kuaishou.krn.KrnBridge2;
import com.kuaishou.krn.bridges.model.KrnDeviceInfo;
import com.kuaishou.krn.bridges.model.KrnInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;
import com.velbeno.utility.TextUtils;

import app.ixbetra.AppInfo;

import app.version.VersionUtils;

import app.util.NetworkUtils2;
import app.util.ScreenUtils;

import app.res.KrnDimens;

public final class KrnInfoFactory {
    /**
     * Cache filled by the first getKrnInfo call; setting it back to null makes the next call build
     * a new instance.
     */
    public static KrnInfo krnInfo;

    public static KrnDeviceInfo getDeviceInfo() {
        // A result other than the PatchProxyResult.class sentinel replaces the whole method body.
        Object result = PatchProxy.apply(null, null, KrnInfoFactory.class, "1");
        if (result != PatchProxyResult.class) {
            return (KrnDeviceInfo) result;
        }
        KrnDeviceInfo deviceInfo = new KrnDeviceInfo();
        AppInfo ai = KrnBridge2.get().getAppInfo();
        Context context = KrnBridge2.get().getContext();

        deviceInfo.mAppName = context.getPackageName();
        deviceInfo.mProductName = ai.getProductName();
        deviceInfo.mAppVersion = ai.getAppVersion();
        // Joins both values, so a manufacturer "abc" with model "x1" yields "abc(x1)".
        deviceInfo.mManufacturer = Build.MANUFACTURER + "(" + Build.MODEL + ")";
        deviceInfo.mModel = Build.MODEL;
        // Prefixes the release string, so a release of "13" becomes "ANDROID_13".
        deviceInfo.mSystemVersion = "ANDROID_" + Build.VERSION.RELEASE;
        deviceInfo.mUUID = ai.getDeviceId();
        deviceInfo.mOaid = TextUtils.emptyIfNull(ai.getOaid());
        deviceInfo.mGlobalId = ai.getGlobalId();
        deviceInfo.mLocale = ai.getLocale();
        deviceInfo.mNetworkType = NetworkUtils2.getNetworkType(context);
        deviceInfo.mImei = TextUtils.sanitizeId(SystemUtil.getImei(context));
        // The MAC lookup receives the same canReadDeviceInfo flag that decides below whether the
        // Android ID is read.
        deviceInfo.mMac = TextUtils.sanitizeId(SystemUtil.getMacAddress(context, ai.canReadDeviceInfo()));
        // The Android ID is read only when AppInfo allows device info access; otherwise the field
        // holds an empty string rather than null.
        if (ai.canReadDeviceInfo()) {
            deviceInfo.mAndroidId = SystemUtil.getAndroidId(context, "");
        } else {
            deviceInfo.mAndroidId = "";
        }
        deviceInfo.mScreenWidth = ScreenUtils.getScreenWidth(context);
        deviceInfo.mScreenHeight = ScreenUtils.getScreenHeight(context);
        deviceInfo.mStatusBarHeight = ScreenUtils.getStatusBarHeight(context);
        // The title bar height comes from a dimension resource as a pixel offset, not from
        // ScreenUtils.
        deviceInfo.mTitleBarHeight = context.getResources().getDimensionPixelOffset(KrnDimens.titleBarHeight);
        return deviceInfo;
    }

    @SuppressLint({"RestrictedApi"})
    public static KrnInfo getKrnInfo() {
        Object result = PatchProxy.apply(null, null, KrnInfoFactory.class, "2");
        if (result != PatchProxyResult.class) {
            return (KrnInfo) result;
        }
        // Returns the cached instance, so the version fields are fixed by whichever call built it
        // first.
        if (krnInfo != null) {
            return krnInfo;
        }
        // This local shadows the static cache and is stored into it before being returned.
        KrnInfo krnInfo = new KrnInfo();
        krnInfo.mBasicBundleVersion = 0;
        krnInfo.mKrnSdkVersion = VersionUtils.getVersionCode();
        KrnInfoFactory.krnInfo = krnInfo;
        return krnInfo;
    }
}
