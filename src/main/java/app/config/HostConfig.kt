/*
 * Holds host settings that Gson fills from the snake_case keys named in SerializedName; each field
 * stays null when its key is absent.
 */
package app.config

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class HostConfig {

    @JvmField
    @SerializedName("only_cookie_white_host")
    var onlyCookieWhiteHost: Boolean? = null

    @JvmField
    @SerializedName("extend_hosts")
    var extendHosts: List<String>? = null
}
