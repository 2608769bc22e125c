/*
 * Wraps one nullable string for loading wait info, serialized under "loading_wait_info".
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class ExtraInfo {
    @SerializedName("loading_wait_info") @JvmField var loadingWaitInfo: String? = null
}
