/*
 * Serves scripts a read-only host object that describes the app and the device. The init block
 * fills env once, when the object is first used. It stores fixed app identifiers, the OS version,
 * display density, status bar height and the real screen size in dp. productName starts as
 * KUAISHOU and is replaced by the kpn common parameter when that is non-empty. getMemberValue
 * answers only env, the android and iOS platform strings, and getBundleInfo; any other name yields
 * null, and any write throws JsError.
 */
package com.kuaishou.merchant.dalrevan.cls.single

import android.text.TextUtils
import com.kuaishou.merchant.dalrevan.cls.JsError
import com.kuaishou.merchant.dalrevan.js.JsObject
import jsbridge.JsFunction
import jsbridge.JsHostObject
import zalnedex.Zalnedex
import app.context.AppContextHolder
import util.NumberUtils
import java.util.HashMap

object AppEnvironment : JsHostObject {
    private val env = JsObject(null)
    private val bundleInfo = JsObject(null)
    /**
     * Returns the same bundleInfo instance on every call, so all callers share one object.
     */
    private val bundleInfoGetter = JsFunction { _, _ ->
        bundleInfo
    }

    init {
        NumberUtils.getDisplayMetrics()
        val internalState: HashMap<Any, Any?> = HashMap()
        env.setValue("appName", "TN")
        env.setValue("appVersion", "1.1.0")
        env.setValue("appDetailVersion", "1.1.1")

        env.setValue("osVersion", android.os.Build.VERSION.RELEASE)
        env.setValue("scale", NumberUtils.getDisplayMetrics().density)
        env.setValue("platform", "Android")
        env.setValue("productName", "KUAISHOU")
        val productManager: Zalnedex = Zalnedex.getInstance()
        val product = productManager.commonParams
        val productName = product.kpn
        if (!TextUtils.isEmpty(productName)) {
            env.setValue("productName", productName)
        }
        env.setValue("statusBarHeight", NumberUtils.pxToDp(NumberUtils.getStatusBarHeight().toFloat()))

        //deviceWidth , availableWidth , deviceHeight , availableHeight
        val width = NumberUtils.getRealScreenWidthDp(AppContextHolder.getContext())
        val height = NumberUtils.getRealScreenHeightDp(AppContextHolder.getContext())
        // The available sizes are set equal to the device sizes, with no insets subtracted.
        env.setValue("deviceWidth", width)
        env.setValue("availableWidth", width)
        env.setValue("deviceHeight", height)
        env.setValue("availableHeight", height)
        env.setValue("android", "Android")
        env.setValue("iOS", "iOS")


        bundleInfo.setValue("bundleId", "DalreVan")
        bundleInfo.setValue("versionCode", 0)
    }

    override fun getMemberValue(name: Any): Any? {
        if (name == "env") {
            return env
        }

        if (name == "android") {
            return "Android"
        }

        if (name == "iOS") {
            return "iOS"
        }

        if (name == "getBundleInfo") {
            return bundleInfoGetter
        }
        return null
    }

    override fun setMemberValue(name: Any, value: Any?) {
        throw JsError("not supported")
    }
}
