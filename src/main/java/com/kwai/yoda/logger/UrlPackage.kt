/*
 * Holds page, params, identity and page type, which Gson maps to the snake_case JSON keys shown.
 */
package com.kwai.yoda.logger

import com.google.gson.annotations.SerializedName

class UrlPackage {
    @JvmField
    @SerializedName("page")
    var page: String? = null
    @JvmField
    @SerializedName("params")
    var params: String? = null
    @JvmField
    @SerializedName("identity")
    var identity: String? = null
    /**
     * Starts at 0 rather than null, so Gson writes it even when unset.
     */
    @JvmField
    @SerializedName("page_type")
    var pageType: Int? = 0
}
