/*
 * Gson-mapped rule listing exact keys and regex patterns for one host.
 */
package yoda.security

import com.google.gson.annotations.SerializedName

class LocalStorageRule {
    @SerializedName("regex")
    @JvmField
    var regexes: List<String>? = null

    @SerializedName("key")
    @JvmField
    var keys: List<String>? = null
}
