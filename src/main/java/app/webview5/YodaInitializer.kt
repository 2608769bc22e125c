/*
 * Sets up the Yoda web engine for the app. It registers two cookie providers that fill maps from
 * CookieInjectHelper, initializes Yoda, then sets up the web view pool, the custom function
 * registry and a no-op dev tool client. On Android P and later it sets a per-process WebView data
 * directory suffix.
 */
package app.webview5

import android.app.Application
import android.os.Build
import com.kuaishou.webkit.WebView
import com.kwai.yoda.Yoda
import com.kwai.yoda.YodaInitConfig
import com.velbeno.utility.SystemUtil
import app.util.CookieInjectHelper
import devtool.bridge.DevToolManager
import app.webview.functions.CustomFunctionRegistry
import devtool.NoOpDevToolClient

fun init(context: Application) {
    val yodaInitConfig = YodaInitConfig.a_2(context)
    yodaInitConfig.r { map ->
        map.addHttpOnlyCookies()
    }
    yodaInitConfig.q { map ->
        map.addCommonCookies()
    }
    Yoda.get().initConfig(context, yodaInitConfig.o())
    WebViewHelper.initPool()
    Yoda.get().addCustomFunctionRegistry(CustomFunctionRegistry())
    DevToolManager.installTool(NoOpDevToolClient())
    // setDataDirectorySuffix throws if a WebView was already used in this process, and !! throws
    // on a null process name. The catch absorbs both.
    try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = SystemUtil.l(context)!!
            WebView.setDataDirectorySuffix(processName)
            WebView.setDataDirectorySuffix(SystemUtil.l(context)!!)
        }
    } catch (e: Throwable) {
        // failures here are ignored
    }
}

/**
 * putAll overwrites any key that is already in the map.
 */
private fun MutableMap<String, String>.addHttpOnlyCookies() {
    val requestParams = CookieInjectHelper.getRequestParams()
    return putAll(requestParams)
}

private fun MutableMap<String, String>.addCommonCookies() {
    val userParams = CookieInjectHelper.getUserParams()
    return putAll(userParams)
}
