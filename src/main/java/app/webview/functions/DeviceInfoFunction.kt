package app.webview.functions

import android.os.Build
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.bridge.JsCallbackInvoker
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsCallbackParams
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsDeviceInfoResult
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.BridgeFunction
import com.velbeno.utility.SystemUtil
import com.velbeno.utility.TextUtils
import app.config9.MerchantAppConfig
import app.resource2.ResourceUtils
import util.GlobalConfig2
import util.ScreenUtils
import util.NetworkUtils
import ui.R
import json.JsonUtils

class DeviceInfoFunction : BridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView,
        nameSpace: String,
        command: String,
        params: String,
        callbackId: String
    ) {
        val paramsBean = JsonUtils.fromJson(params, JsCallbackParams::class.java)
        val result = JsDeviceInfoResult()
        val deviceInfo = JsDeviceInfoResult.DeviceInfo()
        val application = App.instance.application!!
        deviceInfo.setMAppVersion(GlobalConfig2.APP_VERSION)
        val manufacturer = Build.MANUFACTURER
        val phoneModel = Build.MODEL
        deviceInfo.setMManufacturer("$manufacturer($phoneModel)")
        deviceInfo.setMModel(phoneModel)
        deviceInfo.setMSystemVersion("ANDROID_" + Build.VERSION.RELEASE)
        deviceInfo.setMUUID(MerchantAppConfig.getDeviceIdentifier(application))
        deviceInfo.setMLocale(MerchantAppConfig.getSystemLocale())
        deviceInfo.setMNetworkType(NetworkUtils.getNetworkType(application))
        deviceInfo.setMImei(TextUtils.nullToEmpty(SystemUtil.getImei(application)))
        deviceInfo.setMOaid(TextUtils.emptyIfNull(MerchantAppConfig.getOaid()))
        deviceInfo.setMAndroidId(SystemUtil.getAndroidId(application, ""))
        deviceInfo.setMMac(TextUtils.nullToEmpty(SystemUtil.getMacAddress(application, false)))
        deviceInfo.setMScreenWidth(ScreenUtils.getScreenWidth(application))
        deviceInfo.setMScreenHeight(ScreenUtils.getScreenHeight(application))
        deviceInfo.setMStatusBarHeight(ScreenUtils.getStatusBarHeight(application))
        deviceInfo.setMTitleBarHeight(ResourceUtils.getDimensionPixelSize(R.dimen.title_bar_height))
        deviceInfo.setMGlobalId(MerchantAppConfig.getDeviceModel())
        result.setMDeviceInfo(deviceInfo)
        JsCallbackInvoker.callJsCallback(webView, paramsBean.getMCallback(), result)
    }
}
