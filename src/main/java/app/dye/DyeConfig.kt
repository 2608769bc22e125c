/*
 * Gson model pairing a long date with dyeParams, two string-keyed levels of PageParams.
 */
package app.dye

import app.melrodor.PageParams
import com.google.gson.annotations.SerializedName

class DyeConfig {
    @SerializedName("date")
    var date: Long = 0

    @SerializedName("dyeParams")
    var dyeParams: Map<String, Map<String, PageParams>>? = null
}
