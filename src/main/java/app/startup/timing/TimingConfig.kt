/*
 * Gson-bound diagram unit setting, 100 when the key is absent.
 */
package app.startup.timing

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class TimingConfig {
    @JvmField
    @SerializedName("timing_uml_unit")
    var timingUmlUnit = 100
}
