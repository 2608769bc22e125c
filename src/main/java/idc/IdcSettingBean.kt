/*
 * Gson-mapped IDC settings: plain and https host lists keyed by string, a server-only flag, an
 * ordered list of speed-test types, and two millisecond limits. Every field is nullable, so a key
 * missing from the payload stays null.
 */
package idc

import com.google.gson.annotations.SerializedName

data class IDCSettingBean(
    @SerializedName("idc_list")
    val idcList: Map<String, List<String?>?>?,
    @SerializedName("idc_list_https")
    val idcListHttps: Map<String, List<String?>?>?,
    // 是否只使用Server下发的IDC列表
    @SerializedName("serverIdcOnly")
    val serverIdcOnly: Boolean?,
    @SerializedName("speedTestTypeAndOrder")
    val speedTestTypeAndOrder: List<String?>?,
    @SerializedName("goodIdcThresholdMs")
    val goodIdcThresholdMs: Long?,
    @SerializedName("testSpeedTimeoutMs")
    val testSpeedTimeOutMs: Long?
)
