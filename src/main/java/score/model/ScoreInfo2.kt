/*
 * Gson-mapped holder of an optional integer percent and an optional float score.
 */
package score.model

import com.google.gson.annotations.SerializedName

class ScoreInfo2(
    @SerializedName("percent")
    var percent: Int? = null,
    @SerializedName("score")
    var score: Float? = null
)
