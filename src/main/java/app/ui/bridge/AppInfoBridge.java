/*
 * Answers the web-page system bridge with app, device and network facts, and hides the soft
 * keyboard on request. register hands one instance to BridgeCenter.n under the SystemBridge
 * interface. Each fetch method then builds a fresh result bean, sets mResult to 1 and fills it
 * from MerchantAppConfig, Build, the app instance and small utility classes. No state is kept
 * between calls. Every method with a PatchProxy check runs it first, and a value other than
 * PatchProxyResult.class (or true, for void methods) replaces the whole body.
 */
package app.ui.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import app.account.LoginPlugin;
import bridge2.SystemBridge;
import bridge2.SystemModule;
import app.bridge4.ResultCallback;
import bridgecontext.BridgeContext;
import app.config2.SwitchConfigManagerImpl;
import app.config9.MerchantAppConfig;
import app.device.DeviceNameUtil;
import app.deviceid.ImeiUtil;
import app.network.NetworkTypeUtil;
import app.service2.ServiceRegistry;
import app.utils.ScreenUtils;

import com.kuaishou.merchant.core.App;
import com.kuaishou.merchant.core.api.bridge.beans.GetAppInfoResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetDeviceInfoResult;
import com.kuaishou.merchant.core.api.bridge.beans.GetNetworkTypeResult;
import com.kuaishou.merchant.core.api.bridge.beans.JsDataResult;
import com.kwai.bridge.BridgeCenter;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Locale;

public class AppInfoBridge implements SystemBridge {

    public static void register () {
        if (PatchProxy.applyVoid(null, null, AppInfoBridge.class, "1")) return;

        BridgeCenter.n(SystemBridge.class,
                new AppInfoBridge());
    }

    @Override
    public GetAppInfoResult fetchAppInfo(Context context) {
        // The PatchProxyResult.class sentinel means no replacement value was supplied, so the
        // normal body runs; any other object is cast and returned as is.
        Object patchResult = PatchProxy.applyOneRefs(context, this, AppInfoBridge.class, "4");
        if (patchResult != PatchProxyResult.class) {
            return (GetAppInfoResult) patchResult;
        }

        GetAppInfoResult result = new GetAppInfoResult();
        result.mResult = 1;
        result.mKpn = "KUAISHOU.KWAISHOP.COMMERCIAL";
        result.mKpf = "ANDROID_PHONE";

        // The login service is looked up by a numeric key and used without a null check, so the
        // registry must already hold it when this runs.
        LoginPlugin loginPlugin = (LoginPlugin) ServiceRegistry.getService(1005742908);

        String userId = loginPlugin.getUserId();

        // A signed-out user with a null id is sent as the empty string, so callers never see null
        // in mUserId.
        result.mUserId = userId == null ? "" : userId;
        result.mDeviceId = MerchantAppConfig.getDeviceIdentifier(App.Companion.requireInstance().getApplication());
        result.mC = MerchantAppConfig.getChannel().toUpperCase(Locale.US);
        // mVer holds the shortened major.minor form, while mAppVer below keeps the full version
        // string; Locale.US above keeps the channel's upper-casing independent of the device
        // language.
        result.mVer = AppInfoBridge.getMajorVersion();
        result.mAppVer = MerchantAppConfig.getAppVersion();
        result.mLanguage = "zh-cn";
        result.mCountryCode = "CN".toUpperCase(Locale.US);
        result.mBundleId = App.Companion.requireInstance().getApplication().getPackageName();
        return result;
    }

    // Cuts the version to its first two parts; falls back to the full version when it has fewer
    public static String getMajorVersion() {
        Object patchResult = PatchProxy.apply(null, null, AppInfoBridge.class, "5");
        if (patchResult != PatchProxyResult.class) {
            return (String) patchResult;
        }
        try {
            // The second dot is found by searching again just after the first. For "5.12.30" the
            // first dot is at 1, the search from 2 finds 4, and substring(0, 4) gives "5.12". For
            // "5.12" or "5" the second search yields -1, substring(0, -1) throws, and the catch
            // returns the whole string.
            int indexOf = MerchantAppConfig.getAppVersion().indexOf(".", MerchantAppConfig.getAppVersion().indexOf(".") + 1);
            return MerchantAppConfig.getAppVersion().substring(0, indexOf);
        } catch (Exception unused) {
            return MerchantAppConfig.getAppVersion();
        }
    }

    @Override
    public GetNetworkTypeResult fetchNetworkType(Context context) {
        Object patchResult = PatchProxy.applyOneRefs(context, this, AppInfoBridge.class, "6");
        if (patchResult != PatchProxyResult.class) {
            return (GetNetworkTypeResult) patchResult;
        }

        GetNetworkTypeResult result = new GetNetworkTypeResult();
        result.mResult = 1;
        result.mNet = NetworkTypeUtil.getNetworkType(context);
        return result;
    }

    @Override
    public void fetchJsData(ResultCallback<JsDataResult> resultCallback) {
    }

    @Override
    public void collapseKeyboard(final Activity activity) {
        if (PatchProxy.applyVoidOneRefs(activity, this, AppInfoBridge.class, "2")) return;

        // The keyboard stays up unless the "merchantRegistBridgeConfig" switch is on; a missing
        // switch reads as false.
        if (!SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantRegistBridgeConfig", false)) {
            return;
        }
        ScreenUtils.hideKeyboard(activity);
    }

    @Override
    public String getName() {
        return SystemModule.moduleName(this);
    }

    @Override
    public GetDeviceInfoResult fetchDeviceInfo(Context context) {
        Object patchResult = PatchProxy.applyOneRefs(context, this, AppInfoBridge.class, "3");
        if (patchResult != PatchProxyResult.class) {
            return (GetDeviceInfoResult) patchResult;
        }

        GetDeviceInfoResult result = new GetDeviceInfoResult();
        result.mResult = 1;
        // Example: release "13" becomes "ANDROID_13".
        result.mSys = "ANDROID_" + Build.VERSION.RELEASE;
        // Maker and model are joined as "Maker(Model)", unlike getDeviceInfo in
        // PlatformBridgeModule, which joins them with no separator.
        result.mMod = Build.MANUFACTURER + "(" + Build.MODEL + ")";
        result.mDeviceName = DeviceNameUtil.getDeviceName(context);
        result.mIMEI = ImeiUtil.getImei(context);
        return result;
    }

    @Override
    public void registerShakeDetection(BridgeContext bridgeContext, boolean isRegister) {
    }
}
