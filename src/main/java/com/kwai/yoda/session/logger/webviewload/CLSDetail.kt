/*
 * Bundles an optional score, scroll flag and time, with timeInMillis serialized under the plain
 * key "time".
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName

class CLSDetail(
    @SerializedName("score") var score: Double? = null,
    @SerializedName("scroll") var scroll: Boolean? = null,
    @SerializedName("time") var timeInMillis: Long? = null
)
