/*
 * Gson-mapped data holder for a capture proxy setting with url, mask and two flags; autoProxy and
 * isOpen stay mutable after parsing.
 */
package app.capture

import com.google.gson.annotations.SerializedName

/**
 *  抓包中介
 *
 */
data class ProxyConfigInfo(
        @SerializedName("url")
        val url: String?,
        @SerializedName("autoProxy")
        var autoProxy: Boolean,
        @SerializedName("mask")
        val mask: Int,
        @SerializedName("isOpen")
        var isOpen: Boolean
) {
    override fun toString(): String =
            "KDevProxyConfigInfo(url=$url, autoProxy=$autoProxy, mask=$mask, isOpen=$isOpen)"
}
