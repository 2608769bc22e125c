/*
 * Describes one prefetch outcome with a result flag, a code and a message.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class PrefetchInfo() {

    @SerializedName("result")
    @JvmField
    var result: Boolean? = null

    @SerializedName("resultCode")
    @JvmField
    var resultCode: Int? = null

    @SerializedName("msg")
    @JvmField
    var msg: String? = null

    /**
     * Two separate ResponseInfo counter sets are kept: one for the prefetch side and one for the
     * load side.
     */
    @SerializedName("prefetch_response_info")
    @JvmField
    var prefetchResponseInfo: ResponseInfo? = null

    @SerializedName("load_response_info")
    @JvmField
    var loadResponseInfo: ResponseInfo? = null
}
