/*
 * Holds one sampling rule parsed from switch config, plus the draw result that BatchLogManager
 * caches per rule.
 */
package app.batchlog

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class SampleRule {
    /* 埋点key */
    @SerializedName("event_key")
    @JvmField
    var eventKey: String? = null

    /* 采样率 */
    @SerializedName("sample_ratio")
    @JvmField
    var sampleRatio: Float? = null

    /* 是否采样 */
    @JvmField
    var sampled: Boolean? = null
}
