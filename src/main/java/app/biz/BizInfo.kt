/*
 * Gson-mapped pair of a bizId string and an integer version, defaulting to empty and zero.
 */
package app.biz

import com.google.gson.annotations.SerializedName

class BizInfo(
        @SerializedName("bizId")
        @JvmField
        var bizId: String = "",
        @SerializedName("version")
        @JvmField
        var version: Int = 0)
