/*
 * Describes one bundle error as a Gson-serializable record and produces its JSON through toString.
 * Every nullable constructor argument falls back to a fixed default, "", "UNKNOWN" or -1, so none
 * of these string and number fields holds null. Template fields copy the bundle id and version
 * code given at construction. The loader type is read from TKInitUtils when the object is built.
 */
package app.errorreport

import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.tk.TKErrorDetail
import com.kuaishou.merchant.tk.utils.TKInitUtils
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.account.ConfigPlugin
import g10.GsonProvider
import kotlin.jvm.JvmField
import app.service2.ServiceRegistry

class BundleErrorInfo(
    sessionId: String? = "",
    error: String? = "",
    businessName: String? = "",
    bundleId: String? = "",
    bundleType: String? = "UNKNOWN",
    bundleSource: String? = "UNKNOWN",
    bundleVersion: String? = "",
    bundleVersionCode: String? = "",
    taskId: Long? = -1
) {
    /** 错误发生bundle信息 **/
    @SerializedName("bundleType") val bundleType: String = bundleType ?: "UNKNOWN"
    @SerializedName("bundleSource") val bundleSource: String = bundleSource ?: "UNKNOWN"
    @SerializedName("bundleId") var bundleId: String = bundleId ?: ""
    @SerializedName("bundleVersion") var bundleVersion: String = bundleVersion ?: ""
    @SerializedName("bundleVersionCode") var bundleVersionCode: String = bundleVersionCode ?: ""

    /** 错误发生bundle所属业务 **/
    @SerializedName("businessName") var businessName: String = businessName ?: ""

    @SerializedName("taskId") var taskId: Long = taskId ?: -1

    /** 错误发生环境信息 **/
    @SerializedName("templateId") var templateId: String = bundleId ?: ""

    @SerializedName("templateVersionCode") var templateVersionCode: String = bundleVersionCode ?: ""

    @SerializedName("sdkVersion") val sdkVersion: String = "0.9.148.0"

    @SerializedName("sessionId") val sessionId: String = sessionId ?: ""

    /** 错误详细信息 **/
    @SerializedName("error") var error: String = error ?: ""

    @SerializedName("errorDetail") @JvmField var errorDetail: TKErrorDetail? = null

    @SerializedName("v8SoType") var v8SoType: Int = TKInitUtils.loadType

    override fun toString(): String {
        PatchProxy.apply(null, this, BundleErrorInfo::class.java, "8")
            .let { if (it !== PatchProxyResult::class.java) return it as String }

        // Serialization failures are rethrown only when the ConfigPlugin service reports test
        // mode; otherwise an empty string is returned.
        return try {
            GsonProvider.gson.toJson(this)
        } catch (e: Throwable) {
            if ((ServiceRegistry.getService(1656278170) as ConfigPlugin).isTestMode) {
                throw e
            }
            ""
        }
    }
}
