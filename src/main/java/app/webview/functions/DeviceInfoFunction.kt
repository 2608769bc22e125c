/*
 * Answers a bridge call by gathering hardware, system, identifier, network and screen details into
 * one result object and sending it to the JavaScript callback named in the request parameters.
 * Parsing comes first: if the parameters do not parse, error 125007 goes back through the bridge's
 * own error channel and nothing is collected.
 */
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
import base.GlobalConfig2
import util.ScreenUtils
import util.NetworkUtils2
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
            ?: return callbackError(webView, nameSpace, command, 125007, "param invalid", callbackId)
        val result = JsDeviceInfoResult()
        val deviceInfo = JsDeviceInfoResult.DeviceInfo()
        // The application is forced non-null, so a null here throws before any reply reaches the
        // page.
        val application = App.instance.application!!
        deviceInfo.mAppVersion = GlobalConfig2.APP_VERSION
        val manufacturer = Build.MANUFACTURER
        val phoneModel = Build.MODEL
        // Joins maker and model, so manufacturer M with model X gives "M(X)", while mModel keeps
        // only X.
        deviceInfo.mManufacturer = "$manufacturer($phoneModel)"
        deviceInfo.mModel = phoneModel
        // Prefixes the release string, so release 12 becomes "ANDROID_12".
        deviceInfo.mSystemVersion = "ANDROID_" + Build.VERSION.RELEASE
        deviceInfo.mUUID = MerchantAppConfig.getDeviceIdentifier(application)
        deviceInfo.mLocale = MerchantAppConfig.getSystemLocale()
        deviceInfo.mNetworkType = NetworkUtils2.getNetworkType(application)
        // Nullable identifiers go through the TextUtils helpers so these fields are filled with
        // strings rather than left null.
        deviceInfo.mImei = TextUtils.nullToEmpty(SystemUtil.getImei(application))
        deviceInfo.mOaid = TextUtils.emptyIfNull(MerchantAppConfig.getOaid())
        deviceInfo.mAndroidId = SystemUtil.getAndroidId(application, "")
        deviceInfo.mMac = TextUtils.nullToEmpty(SystemUtil.getMacAddress(application, false))
        deviceInfo.mScreenWidth = ScreenUtils.getScreenWidth(application)
        deviceInfo.mScreenHeight = ScreenUtils.getScreenHeight(application)
        deviceInfo.mStatusBarHeight = ScreenUtils.getStatusBarHeight(application)
        deviceInfo.mTitleBarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.title_bar_height)
        deviceInfo.mGlobalId = MerchantAppConfig.getDeviceModel()
        result.mDeviceInfo = deviceInfo
        // The reply goes to paramsBean.mCallback rather than callbackId, so the callback name
        // inside the parameters decides where the result lands.
        JsCallbackInvoker.callJsCallback(webView, paramsBean.mCallback, result)
    }
}
