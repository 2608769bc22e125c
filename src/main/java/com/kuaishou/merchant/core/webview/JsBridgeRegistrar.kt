/*
 * Prepares a Yoda WebView for merchant pages and wires its JavaScript-to-native calls.
 * setupWebView resolves a lifecycle, runs registerBridgeHandlers, sets a chrome client, appends
 * the app's user-agent suffix, exposes a JsInjectKwai object, injects cookies and sends downloads
 * to an external activity. registerBridgeHandlers builds a fresh handler object per entry, binding
 * it to the given activity and, for a few, the webview or lifecycle, and passes each to the
 * bridge's r method with a namespace and a name. Every bridge access uses a safe call, so a
 * WebView whose javascriptBridge is null gets no handlers and no error.
 */
package com.kuaishou.merchant.core.webview

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import app.config2.SwitchConfigManagerImpl
import app.config9.MerchantAppConfig
import app.log3.ShopErrorLog
import app.util.CookieInjectHelper
import app.webview.functions.CloseActivityFunction
import app.webview.functions.DeviceInfoFunction
import app.webview.functions.EmptyFunction
import app.webview.functions.EventBusEmitFunction
import app.webview.functions.LoadUrlOnNewMerchantPageFunction
import app.webview.functions.LoadUrlOnNewPageFunction
import app.webview.functions.MessageUpdateFunction
import app.webview.functions.NativeEmitFunction
import app.webview.functions.NoOpBridgeFunction
import app.webview.functions.OffEventFunction
import app.webview.functions.OpenBrowserFunction
import app.webview.functions.OpenPageFunction
import app.webview.functions.OpenYodaPageFunction
import app.webview.functions.PayContractFunction
import app.webview.functions.PayDepositFunction
import app.webview.functions.PayStartFunction
import app.webview.functions.PermissionCheckFunction
import app.webview.functions.PhysicalBackButtonFunction
import app.webview.functions.PreviewImVideoFunction
import app.webview.functions.PreviewVideoFunction
import app.webview.functions.PushPermissionFunction
import app.webview.functions.ReUploadShopVideoFunction
import app.webview.functions.SellerInfoSubmitFunction
import app.webview.functions.SetClipboardFunction
import app.webview.functions.ShareFunction
import app.webview.functions.ShareFunctionLegacy
import app.webview.functions.SidTokenFunction
import app.webview.functions.WaitingToastFunction
import app.webview.functions.FaceRecognitionFunction
import app.webview.functions.HasLocationPermissionFunction
import app.webview.functions.WithdrawFunction
import com.kuaishou.merchant.core.App
import com.kuaishou.merchant.core.webview.bridge.AudioRecorderFunction
import com.kuaishou.merchant.core.webview.bridge.AuthThirdPartyAccountFunction
import com.kuaishou.merchant.core.webview.bridge.CheckAppInstalledFunction
import com.kuaishou.merchant.core.webview.bridge.CheckCalendarPermissionFunction
import com.kuaishou.merchant.core.webview.bridge.ChangeEventForCalendarFunction
import com.kuaishou.merchant.core.webview.bridge.ConsumeNotificationFunction
import com.kuaishou.merchant.core.webview.bridge.FaceVerifyFunction
import com.kuaishou.merchant.core.webview.bridge.GetLocationFunction
import com.kuaishou.merchant.core.webview.bridge.GoBackFunction
import com.kuaishou.merchant.core.webview.bridge.HasInstalledAppFunction
import com.kuaishou.merchant.core.webview.bridge.HideManagerViewFunction
import com.kuaishou.merchant.core.webview.bridge.JsNativeEventCommunication
import com.kuaishou.merchant.core.webview.bridge.JumpKwaiAppFunction
import com.kuaishou.merchant.core.webview.bridge.KsShareFunction
import com.kuaishou.merchant.core.webview.bridge.LocationPermissionFunction
import com.kuaishou.merchant.core.webview.bridge.LocationStatusFunction
import com.kuaishou.merchant.core.webview.bridge.PayAppSupportFunction
import com.kuaishou.merchant.core.webview.bridge.PayOrderFunction
import com.kuaishou.merchant.core.webview.bridge.PostVideoFunction
import com.kuaishou.merchant.core.webview.bridge.RequestAudioRecorderPermissionFunction
import com.kuaishou.merchant.core.webview.bridge.RequestLocationFunction
import com.kuaishou.merchant.core.webview.bridge.RequestLocationPermissionFunction
import com.kuaishou.merchant.core.webview.bridge.SaveImageFunction
import com.kuaishou.merchant.core.webview.bridge.ScanCodeFunction
import com.kuaishou.merchant.core.webview.bridge.SelectImageFunction
import com.kuaishou.merchant.core.webview.bridge.SetPageButtonFunction
import com.kuaishou.merchant.core.webview.bridge.SetPageTitleFunction
import com.kuaishou.merchant.core.webview.bridge.SetSlideBackFunction
import com.kuaishou.merchant.core.webview.bridge.SetStatusBarStyleFunction
import com.kuaishou.merchant.core.webview.bridge.ShowBottomSheetFunction
import com.kuaishou.merchant.core.webview.bridge.ShowDialogFunction
import com.kuaishou.merchant.core.webview.bridge.ShowPickerFunction
import com.kuaishou.merchant.core.webview.bridge.ShowToastFunction
import com.kuaishou.merchant.core.webview.bridge.SignalRefreshFunction
import com.kuaishou.merchant.core.webview.bridge.UploadShopVideoFunction
import com.kuaishou.merchant.core.webview.bridge.YodaSelectImageFunction
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.ButtonParams
import kyb.bridge.KybBridgeFunction

/**
 * Holds no mutable state, only a constant, so setting up several WebViews in turn does not carry
 * anything from one call to the next.
 */
object JsBridgeRegistrar {

    /**
     * Serves two roles: the global name under which JsInjectKwai is exposed to page scripts, and
     * the namespace passed with most handlers below.
     */
    const val KWAI_BRIDGE_NAME = "Kwai"

    /**
     * 初始化WebView
     */
    @JvmStatic
    fun setupWebView(webView: YodaBaseWebView, activity: ComponentActivity, lifecycle: Lifecycle?) {
        // The local val shadows the nullable parameter so every later use gets a non-null
        // Lifecycle; a null argument falls back to the activity's own lifecycle.
        @Suppress("NAME_SHADOWING")
        val lifecycle = lifecycle ?: activity.lifecycle

        // Receives the resolved lifecycle, which ends up only in the JsNativeEventCommunication
        // built for the on and off handlers.
        registerBridgeHandlers(webView, activity, lifecycle)

        // Replaces whatever chrome client the WebView had; the client gets both the activity and
        // this webView.
        webView.setWebChromeClient(MerchantWebChromeClient(activity, webView))

        webView.settings.apply {
            // Appends to the current string instead of replacing it, so the default agent stays
            // first; running setupWebView twice on the same WebView appends the suffix twice, e.g.
            // "Mozilla/5.0 ... X" becomes "Mozilla/5.0 ... X X".
            userAgentString = userAgentString + MerchantAppConfig.getUserAgent()
        }

        // A new JsInjectKwai is created per call; addJavascriptInterface exposes its
        // @JavascriptInterface methods to page scripts as a global object named by
        // KWAI_BRIDGE_NAME.
        webView.addJavascriptInterface(
            JsInjectKwai(activity, webView),
            KWAI_BRIDGE_NAME
        )

        // Receives only the activity, not this webView.
        CookieInjectHelper.injectCookies(activity)

        // Of the five listener arguments (url, user agent, content disposition, mime type, length)
        // only the url is used, so file name and type hints are not passed on.
        webView.setDownloadListener { url, _, _, _, _ ->
            handleDownload(activity, url)
        }
    }

    /**
     * 处理下载
     */
    private fun handleDownload(activity: ComponentActivity, url: String?) {
        // ACTION_VIEW with the BROWSABLE category only matches activities that declare they can be
        // opened from a web link, so a download URL is handed to a browser-like app instead of any
        // viewer.
        val intent = Intent(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            data = Uri.parse(url)
        }
        // resolveActivity yields null when no activity matches; startActivity returns Unit, which
        // is non-null, so the elvis branch logs the error, with the url in the exception message,
        // only in the no-match case.
        intent.resolveActivity(App.instance.application?.packageManager!!)?.let {
            activity.startActivity(intent)
        } ?: ShopErrorLog.logError("WebViewConfig", "download error", RuntimeException("download error,url:$url"))
    }

    /**
     * 注册JSBridge处理器
     */
    @JvmStatic
    fun registerBridgeHandlers(
        webView: YodaBaseWebView,
        activity: ComponentActivity,
        lifecycle: Lifecycle
    ) {
        // The same method name can mean different things per namespace: selectImage under
        // "mediaInteraction" uses YodaSelectImageFunction, while under KWAI_BRIDGE_NAME it uses
        // SelectImageFunction.
        webView.javascriptBridge?.r("webview", "openKsWebview", OpenPageFunction(activity))
        webView.javascriptBridge?.r("mediaInteraction", "selectImage", YodaSelectImageFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "selectImage", SelectImageFunction(activity))

        // The switch is read at registration time with a default of false, and "== true" also
        // treats a null result as false; hasImportSdk is only passed to r when the switch is on,
        // and a later switch change affects only WebViews set up afterwards.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantRegistBridgeConfig", false) == true) {
            webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "hasImportSdk", PayAppSupportFunction(activity))
        }
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "showBottomSheet", ShowBottomSheetFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "saveImage", SaveImageFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "showPicker", ShowPickerFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setClipBoard", SetClipboardFunction())
        // Page calls to openWechatMiniProgram are paired with WaitingToastFunction.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "openWechatMiniProgram", WaitingToastFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "previewVideo", PreviewVideoFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "previewIMVideo", PreviewImVideoFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "showToast", ShowToastFunction())
        // Audio recording and its permission request use the "merchant" namespace rather than
        // KWAI_BRIDGE_NAME.
        webView.javascriptBridge?.r("merchant", "audioRecord", AudioRecorderFunction(activity))
        webView.javascriptBridge?.r("merchant", "requestAudioRecorderPermission",
            RequestAudioRecorderPermissionFunction(activity))
        // ShowDialogFunction, ReUploadShopVideoFunction and UploadShopVideoFunction are the
        // handlers here that take the webView as well as the activity.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "showDialog", ShowDialogFunction(webView, activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "scanCode", ScanCodeFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "postVideo", PostVideoFunction(activity))

        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "submitSellerInfo", SellerInfoSubmitFunction(activity))

        // One receiver instance is shared by the on and off handlers, so both act on the same
        // object for this WebView; emit uses EventBusEmitFunction and gets neither the receiver
        // nor the activity. The last argument is passed as false.
        val eventReceiver = JsNativeEventCommunication(activity, lifecycle, webView, false)
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "on", NativeEmitFunction(eventReceiver))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "off", OffEventFunction(eventReceiver))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "emit", EventBusEmitFunction())

        // loadUrlOnNewPage is paired under two namespaces, each with its own
        // LoadUrlOnNewPageFunction instance.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "loadUrlOnNewPage", LoadUrlOnNewPageFunction())
        webView.javascriptBridge?.r("platform", "loadUrlOnNewPage", LoadUrlOnNewPageFunction())

        webView.javascriptBridge?.r("merchant", "loadUrlOnNewMerchantPage", LoadUrlOnNewMerchantPageFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "openBrowser", OpenBrowserFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "exitWebView", CloseActivityFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setPageTitle", SetPageTitleFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "getDeviceInfo", DeviceInfoFunction())
        // The four button handlers differ only by position: setTopLeftBtn uses LEFT1,
        // setTopRightBtn RIGHT1, setTopLeftSecondBtn LEFT2 and setTopRightSecondBtn RIGHT2.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setTopLeftBtn", SetPageButtonFunction(ButtonParams.PositionId.LEFT1))
        // Reads the same switch key as hasImportSdk a second time, so setSlideBack depends on the
        // same setting.
        if (SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantRegistBridgeConfig", false) == true) {
            webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setSlideBack", SetSlideBackFunction())
        }
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setTopRightBtn", SetPageButtonFunction(ButtonParams.PositionId.RIGHT1))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setTopLeftSecondBtn", SetPageButtonFunction(ButtonParams.PositionId.LEFT2))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setTopRightSecondBtn", SetPageButtonFunction(ButtonParams.PositionId.RIGHT2))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "hideNavigationBar", HideManagerViewFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "popBack", GoBackFunction(activity))
        // getSidToken is available under both "merchant" and KWAI_BRIDGE_NAME, each with a
        // separate SidTokenFunction.
        webView.javascriptBridge?.r("merchant", "getSidToken", SidTokenFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "getSidToken", SidTokenFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "openYodaPage", OpenYodaPageFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "reUploadShopVideo", ReUploadShopVideoFunction(webView, activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "uploadShopVideo", UploadShopVideoFunction(webView, activity))
        webView.javascriptBridge?.r("tool", "checkAppInstalled", CheckAppInstalledFunction())

        // The payment entries below all take the activity; the contract entry alone sits under the
        // "pay" namespace.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "startDeposit", PayDepositFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "startKspayOrderPrepay", PayOrderFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "startGatewayPay", PayStartFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "startGatewayWithdraw", WithdrawFunction(activity))
        webView.javascriptBridge?.r("pay", "contract", PayContractFunction(activity))
        // commonShare, share and merchantShare map to three different classes:
        // ShareFunctionLegacy, KsShareFunction and ShareFunction.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "commonShare", ShareFunctionLegacy(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "share", KsShareFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "messageUpdate", MessageUpdateFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "getLocation", GetLocationFunction())

        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "requestLocationAuthorization", LocationPermissionFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "authThirdPartyAccount", AuthThirdPartyAccountFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "startRealNameVerify", FaceVerifyFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "consumerMessage", ConsumeNotificationFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "startFaceRecognition", FaceRecognitionFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "refreshHomePageData", SignalRefreshFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setClientLogCurrentUrl", EmptyFunction())
        // bindPhone and launchApp, like the five names near the end, each get a new
        // NoOpBridgeFunction, seven in all; setClientLogCurrentUrl uses EmptyFunction instead.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "bindPhone", NoOpBridgeFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "merchantShare", ShareFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "hasInstalledApp", HasInstalledAppFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "launchApp", NoOpBridgeFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "getPushPermission", PushPermissionFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "openPushPermission", PermissionCheckFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setPhysicalBackButton", PhysicalBackButtonFunction())

        // Calendar changes and the calendar permission check both take the activity.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "changeEventForCalendar", ChangeEventForCalendarFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "authorizationStatusForCalendar", CheckCalendarPermissionFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setStatusBarStyle", SetStatusBarStyleFunction(activity))

        // Location has several entries: getLocation and requestLocationAuthorization above, these
        // two, and requestLocation and getLocationCityInfo under "system" below.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "hasLocationPermission", HasLocationPermissionFunction(activity))
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "requestLocationPermission", RequestLocationPermissionFunction(activity))

        // These five names are all paired with NoOpBridgeFunction.
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "resetTopButtons", NoOpBridgeFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "loadUrlOnNewFansTopPage", NoOpBridgeFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "setBounceStyle", NoOpBridgeFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "getClientLogInfo", NoOpBridgeFunction())
        webView.javascriptBridge?.r(KWAI_BRIDGE_NAME, "getExpTagTransList", NoOpBridgeFunction())

        // Unlike every other handler here, JumpKwaiAppFunction goes to N with no namespace or
        // method name.
        webView.javascriptBridge?.N(JumpKwaiAppFunction(activity))

        // KybBridgeFunction comes from the kyb package and takes only the activity.
        webView.javascriptBridge?.r("merchant", "openKYBPage", KybBridgeFunction(activity))

        // Uses the "system" namespace, so these names do not clash with the KWAI_BRIDGE_NAME
        // location entries above.
        webView.javascriptBridge?.r("system", "requestLocation", RequestLocationFunction(activity))
        webView.javascriptBridge?.r("system", "getLocationCityInfo", LocationStatusFunction())
    }
}
