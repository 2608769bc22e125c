/*
 * Answers two web-page bridge requests and exits the current page for a third, through one
 * stateless implementation of the bridge module interface. Device info is gathered and returned
 * straight away on the calling thread. Closing the page and changing the slide-back gesture both
 * run on the UI thread, and each reports back through its callback afterwards.
 */
package com.kuaishou.merchant.core.webview.bridge

import android.os.Build
import app.config9.MerchantAppConfig
import app.bridge4.ResultCallback
import app.webview5.MerchantBridgeContext
import app.webview.functions.WebViewBridge as WebViewBridgeModule
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.bridge.jsmodel.JsPageSlideParams
import com.kwai.android.common.ext.runOnUiThread
import com.kwai.robust.PatchProxy
import com.velbeno.utility.SystemUtil
import com.velbeno.utility.TextUtils
import app.printer2.DeviceInfo
import deviceutils.NetworkUtils2
import deviceutils.ScreenUtils
import jsbridge.JsCommonResult
import logging.LogHub
import merchant.webview.AppResources
import app.resource2.ResourceUtils
import app.webview2.FileChooserLauncher

class WebViewBridgeModuleImpl : WebViewBridgeModule {

    /**
     * The module name comes from the interface's default implementation rather than from a value
     * in this class.
     */
    override val name: String
        get() = WebViewBridgeModule.DefaultImpls.getModuleName(this)


    override fun getDeviceInfo(callback: ResultCallback<JsCommonResult>) {
        // If PatchProxy reports that it handled the call, the method returns at once and none of
        // its own work runs.
        if (PatchProxy.applyVoidOneRefs(callback, this, WebViewBridgeModuleImpl::class.java, "1")) return

        val deviceInfo = DeviceInfo()
        val context = App.instance.application

        deviceInfo.appVersion = MerchantAppConfig.getAppVersion()
        // Manufacturer and model are joined with no separator, so "Acme" plus "X1" gives "AcmeX1".
        deviceInfo.manufacturer = Build.MANUFACTURER + Build.MODEL
        deviceInfo.model = Build.MODEL
        // For example, a release of "13" gives "ANDROID_13".
        deviceInfo.systemVersion = "ANDROID_" + Build.VERSION.RELEASE
        deviceInfo.uuid = MerchantAppConfig.getDeviceIdentifier(context)
        deviceInfo.locale = MerchantAppConfig.getSystemLocale()

        deviceInfo.networkType = NetworkUtils2.getNetworkType(context)
        deviceInfo.imei = TextUtils.o(SystemUtil.h(context))
        deviceInfo.oaid = TextUtils.e(MerchantAppConfig.getOaid())

        deviceInfo.androidId = SystemUtil.c(context, "")

        deviceInfo.mac = TextUtils.o(SystemUtil.k(context, false))
        deviceInfo.screenWidth = ScreenUtils.getScreenWidth(context)
        deviceInfo.screenHeight = ScreenUtils.getScreenHeight(context)
        deviceInfo.statusBarHeight = ScreenUtils.getStatusBarHeight(context!!)
        deviceInfo.titleBarHeight = ResourceUtils.getDimensionPixelSize(AppResources.titleBarHeight)

        // Converts pixels to density-independent units and truncates the result, so 72 px at
        // density 2.75 gives 26.18, which becomes 26.
        deviceInfo.statusBarHeightWithoutDPI = (ScreenUtils.getStatusBarHeight(context)/ context.resources.displayMetrics.density).toInt()
        deviceInfo.titleBarHeightWithoutDPI = (ResourceUtils.getDimensionPixelSize(AppResources.titleBarHeight) / context.resources.displayMetrics.density).toInt()
        deviceInfo.globalId = MerchantAppConfig.getDeviceModel()

        val result: JsCommonResult = JsCommonResult()
        result.result = 1
        result.data = deviceInfo
        callback.onSuccess(result)
    }

    /**
     * The activity is read on the calling thread, and finish() then runs on the UI thread.
     */
    override fun exitCurrentWebView(bridgeContext: MerchantBridgeContext, callback: ResultCallback<Any>) {
        if (PatchProxy.applyVoidTwoRefs(bridgeContext, callback, this, WebViewBridgeModuleImpl::class.java, "3")) return
        val activity = bridgeContext.activity

        runOnUiThread{
            try {
                LogHub.logger.i("exitCurrentWebView with act finished")
                activity?.finish()
            } catch (e: Exception) {
                LogHub.logger.e("exitCurrentWebView crash", e)
                activity?.finish()
            } finally {
                // Because this is in finally, the callback fires whether finish() succeeds or
                // throws. With a null activity, finish() is skipped and the callback still fires.
                callback.onSuccess(null)
            }
        }
    }

    /**
     * The callback is optional; when it is null, the page gets no reply.
     */
    override fun setSlideBack(context: MerchantBridgeContext, params: JsPageSlideParams?, callback: ResultCallback<Any?>?) {
        if (PatchProxy.applyVoidThreeRefs(context, params, callback, this, WebViewBridgeModuleImpl::class.java, "2")) return
        val webView = context.webView
        val activity = context.activity

        runOnUiThread {
            // Slide-back gesture stays enabled only when the page explicitly asks for it
            FileChooserLauncher.setSlideBackBehavior(webView, if (params?.mEnabled == true) "default" else "none")
            callback?.onSuccess(null)
        }
    }


}
