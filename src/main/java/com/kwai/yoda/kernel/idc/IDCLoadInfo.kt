package com.kwai.yoda.kernel.idc

import com.google.gson.annotations.SerializedName

/**
 * How the page's hosts were switched between data centers while it loaded.
 */
class IDCLoadInfo {
    @SerializedName("switch_count")
    var switchCount: Int = 0
    @SerializedName("hosts")
    var hosts: MutableList<String>? = null
}
