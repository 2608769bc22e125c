/*
 * Pairs a nullable bridge-async flag with a nested PrefetchInfo, which Gson writes as a child
 * object under "prefetch".
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class PerformanceOptInfo {
    @SerializedName("bridge_async") @JvmField var bridgeAsync: Boolean? = null
    @SerializedName("prefetch") @JvmField var prefetch: PrefetchInfo? = null
}
