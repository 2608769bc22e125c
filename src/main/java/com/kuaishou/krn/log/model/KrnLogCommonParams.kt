package com.kuaishou.krn.log.model

import app.krn.page.MelvaNixContext
import com.google.gson.annotations.SerializedName

/**
 * Fields every KRN log event carries about its page: bundle, version, component, session and
 * engine, taken from the page's context when the event is built, plus an optional exception
 * text. A null context leaves the page fields empty.
 */
open class KrnLogCommonParams @JvmOverloads constructor(
    krnContext: MelvaNixContext?,
    @SerializedName("exception") val exception: String? = null,
) {
    @SerializedName("bundle_id")
    val bundleId: String? = krnContext?.bundleId

    @SerializedName("bundle_version")
    val bundleVersion: String? = krnContext?.bundleVersion

    @SerializedName("component_name")
    val componentName: String? = krnContext?.componentName

    @SerializedName("session_id")
    val sessionId: String? = krnContext?.sessionId

    @SerializedName("engine_id")
    val engineId: Int = krnContext?.engineId ?: 0
}
