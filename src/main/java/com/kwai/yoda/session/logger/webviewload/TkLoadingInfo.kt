/*
 * Tracks nullable times for a load's start, success, error and finish, a finish reason, and a
 * hasShown flag that starts false rather than null.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class TkLoadingInfo {
    @SerializedName("start_load_time") @JvmField var startLoadTime: Long? = null
    @SerializedName("load_success_time") @JvmField var loadSuccessTime: Long? = null
    @SerializedName("load_error_time") @JvmField var loadErrorTime: Long? = null
    @SerializedName("finish_time") @JvmField var finishTime: Long? = null
    @SerializedName("finish_reason") @JvmField var finishReason: String? = null
    @SerializedName("has_shown") @JvmField var hasShown: Boolean? = false
}
