/*
 * Exposes a fixed snapshot of app and device details to scripts. When the object is first used,
 * its init block fills an environment map with app name, versions, OS release, screen density,
 * status bar height and screen size, and fills a bundle map with an id and a version code. Lookups
 * go through getMemberValue, which returns the environment map, one of two platform label strings,
 * or a function that returns the bundle map. Writes always throw. The values are captured once, so
 * later changes to the screen are not reflected.
 */
package app.jsbridge.builtins

import android.os.Build
import android.text.TextUtils
import app.render.AppContextHolder
import app.render.ScreenInfo
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.js.JsObject
import app.variable.JsFunction
import app.variable.JsObject2
import zalnedex.Zalnedex

object EnvResolver : JsObject2 {


    private val envInfo = JsObject()
    private val bundleInfo = JsObject()

    init {
        // 初始化屏幕参数
        ScreenInfo.getDisplayMetrics()

        envInfo.setValue("appName", "TN")
        envInfo.setValue("appVersion", "1.1.0")
        envInfo.setValue("appDetailVersion", "1.1.1")
        envInfo.setValue("osVersion", Build.VERSION.RELEASE)
        envInfo.setValue("scale", ScreenInfo.getDisplayMetrics().density)

        envInfo.setValue("platform", "Android")
        envInfo.setValue("productName", "KUAISHOU") // product源名称
        val t = Zalnedex.getInstance()
        val commonParams = t.commonParams
        val productName = commonParams.kpn
        // The "KUAISHOU" default stays only when kpn is null or empty; otherwise kpn overwrites
        // it.
        if (!TextUtils.isEmpty(productName)) {
            envInfo.setValue("productName", productName)
        }

        // 当前的状态栏高度
        envInfo.setValue("statusBarHeight", ScreenInfo.px2dp(ScreenInfo.getStatusBarHeight().toFloat()))

        val width = ScreenInfo.getScreenWidth(AppContextHolder.getContext())
        val height = ScreenInfo.getScreenHeight(AppContextHolder.getContext())
        envInfo.setValue("deviceWidth", width)
        // The available sizes copy the full screen sizes, with nothing subtracted for the status
        // bar.
        envInfo.setValue("availableWidth", width)
        envInfo.setValue("deviceHeight", height)
        envInfo.setValue("availableHeight", height)

        envInfo.setValue("android", "Android")
        envInfo.setValue("iOS", "iOS")
        bundleInfo.setValue("bundleId", "DalreVan")
        bundleInfo.setValue("versionCode", 0)

    }

    /**
     * Unknown names return null rather than throwing, unlike setMemberValue.
     */
    override fun getMemberValue(name: Any): Any? {
        if (name == "env") {
            return envInfo
        } else if (name == "android") {
            return "Android"
        } else if (name == "iOS") {
            return "iOS"
        } else if (name == "getBundleInfo") {
            return bundleInfoFunction
        }
        return null
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }

    /**
     * Ignores this and its args, and returns the same bundleInfo instance on every call.
     */
    private val bundleInfoFunction: JsFunction = object : JsFunction {
        override fun call2(thisObject: Any?, args: List<Any?>?): Any? {
            return bundleInfo
        }
    }
}
