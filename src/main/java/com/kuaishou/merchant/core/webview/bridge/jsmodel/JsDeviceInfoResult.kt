/*
 * Wraps a device snapshot for the bridge. It holds a result that is always 1 and a nested
 * DeviceInfo under data. Callers fill in the screen, bar-height, version, identifier, locale and
 * network fields, and Gson writes each one under the key in its annotation.
 */
package com.kuaishou.merchant.core.webview.bridge.jsmodel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JsDeviceInfoResult : Serializable {

    @SerializedName("result")
    val mResult: Int = 1

    @SerializedName("data")
    var mDeviceInfo: DeviceInfo? = null

    class DeviceInfo : Serializable {

        @SerializedName("screenHeight")
        var mScreenHeight: Int = 0
        @SerializedName("screenWidth")
        var mScreenWidth: Int = 0
        @SerializedName("locale")
        var mLocale: String? = null
        @SerializedName("manufacturer")
        var mManufacturer: String? = null
        @SerializedName("imei")
        var mImei: String? = null
        @SerializedName("systemVersion")
        var mSystemVersion: String? = null
        @SerializedName("model")
        var mModel: String? = null
        @SerializedName("appVersion")
        var mAppVersion: String? = null
        @SerializedName("androidId")
        var mAndroidId: String? = null
        @SerializedName("mac")
        var mMac: String? = null
        @SerializedName("uuid")
        var mUUID: String? = null
        @SerializedName("titleBarHeight")
        var mTitleBarHeight: Int = 0
        @SerializedName("statusBarHeight")
        var mStatusBarHeight: Int = 0
        @SerializedName("globalId")
        var mGlobalId: String? = null
        @SerializedName("networkType")
        var mNetworkType: String? = null
        @SerializedName("oaid")
        var mOaid: String? = null
    }
}
