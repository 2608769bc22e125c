/*
 * Records nullable pre-connect values: connect end, proxy resolve end, resolved and connect times
 * as Longs, plus whether resolution used a proxy and whether an existing connection was reused.
 */
package com.kwai.yoda.session.logger.webviewload

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class PreConnectDomInfo {
    @SerializedName("connect_end_time") @JvmField var connectEndTime: Long? = null
    @SerializedName("proxy_resolve_end_time") @JvmField var proxyResolveEndTime: Long? = null
    @SerializedName("resolved_time") @JvmField var resolvedTime: Long? = null
    @SerializedName("resolved_by_proxy") @JvmField var resolvedByProxy: Boolean? = null
    @SerializedName("ks_connect_time") @JvmField var ksConnectTime: Long? = null
    @SerializedName("use_existed_connect") @JvmField var useExistedConnect: Boolean? = null
}
