/*
 * Starts the KwSdk web core and sends its events and log lines to ShopCodebaseLog. initWebKit
 * stops at once unless SystemUtil.A passes; otherwise it installs CoreEventListener, may enable
 * debugging mode, calls KwSdk.init with the shared CoreInitCallback, then preloadCore.
 * CoreInitCallback sets up KsCoreInitSettings before the core loads and stores the core version in
 * coreVersionName once loading ends. appendVersionInfo adds that version to every event the
 * listener logs. The coreLoaded flag guards KwSdk.preload and the kernel installer's init, so
 * repeated preloadCore calls skip them once it is true.
 */
package app.webkit

import android.app.Application
import app.WebVideoSwitch
import app.account.ConfigPlugin
import app.log3.ShopCodebaseLog
import app.service2.ServiceRegistry
import app.webview.WebViewMediaPlayerFactory
import app.webview.check.WebViewChecker
import com.kuaishou.webkit.extension.KsCoreInitSettings
import com.kuaishou.webkit.extension.KsCoreListener
import com.kuaishou.webkit.extension.KwSdk
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.utility.SystemUtil
import com.velbeno.utility.TextUtils
import org.json.JSONObject

object WebKitInitHelper {
    @JvmField
    var coreLoaded: Boolean = false
    /**
     * Stays empty until onCoreLoadFinished runs, so events logged earlier carry an empty core
     * version.
     */
    private var coreVersionName: String = ""
    /**
     * One callback instance shared by every KwSdk.init call from this object.
     */
    private val coreInitCallback = CoreInitCallback()

    fun initWebKit(application: Application) {
        if (PatchProxy.applyVoidOneRefs(application, this, WebKitInitHelper::class.java, "")) {
            return
        }
        // If this check fails, no listener, debugging mode or core initialisation is set up.
        if (!SystemUtil.A(application)) {
            return
        }
        registerCoreListener()
        // Any Throwable from the service lookup or the cast is swallowed, so a missing
        // ConfigPlugin just leaves debugging mode off and initialisation continues.
        try {
            if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired()) {
                KwSdk.setDebuggingMode(true)
            }
        } catch (error: Throwable) {
            // ignore
        }
        KwSdk.init(application, coreInitCallback)
        preloadCore()
    }

    fun registerCoreListener() {
        if (PatchProxy.applyVoid(null, this, WebKitInitHelper::class.java, "")) {
            return
        }
        KwSdk.setCoreListener(CoreEventListener())
    }

    fun preloadCore() {
        if (PatchProxy.applyVoid(null, this, WebKitInitHelper::class.java, "")) {
            return
        }
        // The checker runs on every call, including those after the core has been preloaded.
        WebViewChecker.INSTANCE.check()
        if (!coreLoaded) {
            // The flag is set before preloading, so if KwSdk.preload or the installer init throws,
            // later calls will not try again.
            coreLoaded = true
            KwSdk.preload()
            WebviewKernelInstaller.INSTANCE.init()
        }
    }

    private class CoreEventListener : KsCoreListener() {
        override fun onEvent(
            type: String?,
            params: JSONObject?,
        ) {
            if (PatchProxy.applyVoidTwoRefs(type, params, this, CoreEventListener::class.java, "1")) {
                return
            }
            // A null params still gets logged, because appendVersionInfo then builds a fresh
            // JSONObject.
            ShopCodebaseLog.debug(type, appendVersionInfo(params).toString())
        }

        override fun onLogging(
            level: Int,
            tag: String?,
            message: String?,
        ) {
            if (PatchProxy.isSupport(CoreEventListener::class.java) &&
                PatchProxy.applyVoidThreeRefs(
                    level,
                    tag,
                    message,
                    this,
                    CoreEventListener::class.java,
                    "2"
                )
            ) {
                return
            }
            if (TextUtils.k(tag) || TextUtils.k(message)) {
                return
            }
            // Only levels 4, 5 and 6 reach the log, as info, warn and error; any other level, for
            // example 3, is dropped.
            when (level) {
                4 -> ShopCodebaseLog.info(tag, message)
                5 -> ShopCodebaseLog.warn(tag, message)
                6 -> ShopCodebaseLog.errorFormatted(tag, message)
            }
        }
    }

    private class CoreInitCallback : com.kuaishou.webkit.extension.KwSdk.CoreInitCallback {
        override fun onPreLoadCore(params: KsCoreInitSettings?) {
            if (PatchProxy.applyVoidOneRefs(
                    params,
                    this,
                    CoreInitCallback::class.java,
                    ""
                )
            ) {
                return
            }
            if (params == null) {
                return
            }
            // The system WebView is turned off first; the envType branch below may switch it back
            // on.
            params.useSystemWebView(false)
            if (WebVideoSwitch.instance.isPeerRenderEnabled()) {
                val factory = WebViewMediaPlayerFactory.Companion.createFactory()
                params.setKsMediaPlayerModeAndFactory(1, factory, 1)
            }
            params.disableHiddenApiUnseal()
            // When an upgrade is required, envType 1 turns the system WebView on, 2 keeps it off,
            // and any other value leaves the earlier setting in place.
            if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isUpgradeRequired()) {
                val envType = (ServiceRegistry.getService(1656278170) as ConfigPlugin).getEnvType()
                when (envType) {
                    1 -> params.useSystemWebView(true)
                    2 -> params.useSystemWebView(false)
                }
                ShopCodebaseLog.debug(
                    "",
                    "$envType"
                )
            }
        }

        override fun onCoreLoadFinished(success: Boolean) {
            if (PatchProxy.isSupport(CoreInitCallback::class.java) && PatchProxy.applyVoidOneRefs(
                    success,
                    this,
                    CoreInitCallback::class.java,
                    ""
                )
            ) {
                return
            }
            // The success flag is not read, so the version name is stored on both outcomes; a null
            // name becomes an empty string.
            coreVersionName = KwSdk.getCoreVersionName() ?: ""
        }

        override fun onCoreLoadFailed(reason: String?, detail: String?) {
            if (PatchProxy.applyVoidTwoRefs(reason, detail, this, CoreInitCallback::class.java, "")) {
                return
            }
            // Reason and detail are joined with no separator, and a null one prints as the text
            // null.
            ShopCodebaseLog.errorFormatted("", "$reason$detail")
        }
    }

    private fun appendVersionInfo(params: JSONObject?): JSONObject {
        val applyResult =
            PatchProxy.applyOneRefs(params, this, WebKitInitHelper::class.java, "")
        if (applyResult != PatchProxyResult::class.java) {
            return applyResult as JSONObject
        }
        // A non-null params object is changed in place and returned, not copied.
        val result = params ?: JSONObject()
        result.put("", KwSdk.getVersionName())
        result.put("", coreVersionName)
        return result
    }

    const val emptyString: String = ""
}
