// Stand-in for the KRN bridge's remote config holder: the white-screen detector settings read from the switch config.
package rn.bridge

import com.google.gson.annotations.SerializedName
import solnetec.SolneTecDetectConfig

data class RnConfigHolder(
    @SerializedName("solneTecDetect")
    val detectConfig: SolneTecDetectConfig? = null,
)
