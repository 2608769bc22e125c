/*
 * Describes one container exception as a Gson-serializable record whose JSON comes from toString.
 * Null constructor arguments are replaced by "" or -1. The container type is fixed at 2, the same
 * value BatchLogManager puts on batch events. Exception type starts as native but can be
 * reassigned.
 */
package app.errorreport

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.kuaishou.merchant.tk.TKExceptionErrorDetail
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import g10.GsonProvider
import kotlin.jvm.JvmField
import app.config9.MerchantAppConfig

class ContainerErrorInfo(
    bundleId: String? = "",
    bundleVersionCode: Int? = -1,
    businessName: String? = "",
    sdkVersion: String? = "",
    containerSessionId: String? = "",
    exceptionTime: Long? = -1,
    bizExtraInfo: String? = ""
) {
    /** 错误发生bundle信息 **/
    @SerializedName("bundleId") var bundleId: String = bundleId ?: ""

    /**
     * Nullable in type, but a null argument still becomes -1 here.
     */
    @SerializedName("bundleVersionCode") var bundleVersionCode: Int? = bundleVersionCode ?: -1

    /** 错误发生bundle所属业务 **/
    @SerializedName("businessName") var businessName: String = businessName ?: ""

    /** 错误发生环境信息 **/
    @SerializedName("sdkVersion") var sdkVersion: String? = sdkVersion ?: ""

    @SerializedName("container_sessionId") var containerSessionId: String? = containerSessionId ?: ""

    @SerializedName("exception_time") var exceptionTime: Long? = exceptionTime ?: -1

    @SerializedName("container_type") val containerType: Int = 2

    @SerializedName("exception_type") @JvmField var exceptionType: String? = "native"

    @SerializedName("biz_extra_info") var bizExtraInfo: String? = bizExtraInfo ?: ""

    /**
     * extraInfo and errorDetail stay null unless a caller assigns them after construction.
     */
    @SerializedName("extraInfo") @JvmField var extraInfo: JsonObject? = null

    /** 错误详细信息 **/
    @SerializedName("errorDetail") @JvmField var errorDetail: TKExceptionErrorDetail? = null

    override fun toString(): String {
        PatchProxy.apply(null, this, ContainerErrorInfo::class.java, "3")
            .let { if (it !== PatchProxyResult::class.java) return it as String }

        // A serialization failure is rethrown in the test environment and turns into an empty
        // string everywhere else.
        return try {
            GsonProvider.gson.toJson(this)
        } catch (e: Throwable) {
            if (MerchantAppConfig.isTestEnvironment()) {
                throw e
            }
            ""
        }
    }
}
