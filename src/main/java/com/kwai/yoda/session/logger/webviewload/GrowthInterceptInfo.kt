/*
 * Holds a replace flag and two intercept strings; isReplace defaults to false rather than null, so
 * an untouched instance reports false.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class GrowthInterceptInfo {
    @SerializedName("is_replace") @JvmField var isReplace: Boolean? = false
    @SerializedName("intercept_info") @JvmField var interceptInfo: String? = null
    @SerializedName("intercepted_session_info") @JvmField var interceptedSessionInfo: String? = null
}
