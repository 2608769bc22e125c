/*
 * Records when the wait for WebView init began and ended, plus a nullable end type and message,
 * all reached through Kotlin accessors since no field uses JvmField.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName

class WebViewInitInfo {
    @SerializedName("wait_init_start_time") var waitInitStartTime: Long? = null
    @SerializedName("wait_init_end_time") var waitInitEndTime: Long? = null
    @SerializedName("wait_end_type") var waitEndType: String? = null
    @SerializedName("wait_end_msg") var waitEndMsg: String? = null
}
