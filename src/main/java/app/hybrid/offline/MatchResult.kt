/*
 * Gson-mapped record of a package match: id, URL, version, file path, status, load type and an
 * optional failure message.
 */
package app.hybrid.offline

import com.google.gson.annotations.SerializedName
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

internal class MatchResult {
    /**
     * hy id
     */
    @JvmField
    @SerializedName("hy_id")
    var hyId = ""

    @JvmField
    @SerializedName("url")
    var url = ""

    @JvmField
    @SerializedName("hy_version")
    var hyVersion = 0

    @JvmField
    @SerializedName("filepath")
    var filepath = ""

    @JvmField
    @SerializedName("status")
    var status = ""

    /**
     * templ load type
     */
    @JvmField
    @SerializedName("load_type")
    var loadType = 0

    /**
     * failMsg
     */
    @JvmField
    @SerializedName("match_fail_Msg")
    var matchFailMsg: String? = null

    /**
     * If PatchProxy supplies a Boolean, that value is returned. Otherwise the result is true only
     * when hyId has at least one character.
     */
    fun hasHyId(): Boolean {
        val proxyResult = PatchProxy.apply(null, this, MatchResult::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return hyId.length > 0
    }
}
