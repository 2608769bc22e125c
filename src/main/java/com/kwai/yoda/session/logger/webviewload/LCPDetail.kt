/*
 * Bundles an optional text flag, size and time, with timeInMillis serialized under the plain key
 * "time".
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName

class LCPDetail(
    @SerializedName("text") var text: Boolean? = null,
    @SerializedName("size") var size: Long? = null,
    @SerializedName("time") var timeInMillis: Long? = null
)
