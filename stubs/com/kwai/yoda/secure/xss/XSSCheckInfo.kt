// Yoda web container (outside code): the result of its XSS check of a page url, as the load log reports it.
package com.kwai.yoda.secure.xss

import com.google.gson.annotations.SerializedName

class XSSCheckInfo(
    /** Whether a script-injection pattern was found. */
    @SerializedName("hit") @JvmField val hit: Boolean,
    /** The pattern that matched, null when none did. */
    @SerializedName("pattern") @JvmField val pattern: String? = null
)
