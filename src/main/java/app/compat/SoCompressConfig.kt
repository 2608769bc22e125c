/*
 * Holds Gson-mapped settings for compressed native libraries: per-plugin compression configs,
 * sampling rates for several kinds of reports, and tuning values for compression level, early
 * decompression, retries, a delay and report exclusion.
 */
package app.compat

import com.google.gson.annotations.SerializedName
import com.kwai.performance.fluency.dynamic.disk.cache.socompress.SoPluginCompressConfig

import kotlin.jvm.JvmField

/**
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor; Gson
 * uses it, and keys missing from the JSON keep these defaults. The failure report rate defaults to
 * 1 while the other rates default to 0.001, and the two retry fields are separate values with
 * defaults 3 and 2.
 */
class SoCompressConfig(
        //插件配置
        @SerializedName("soPluginCompressConfigs")
        @JvmField
        val soPluginCompressConfigs: List<SoPluginCompressConfig> = emptyList(),

        /**
         * 各种上报采样率
         */
        //整体排查上报
        @SerializedName("performanceReportSamplingRate")
        @JvmField
        val performanceReportSamplingRate: Float = 0.001F,

        @SerializedName("unmanagedSuccessReportSamplingRate")
        @JvmField
        val unmanagedSuccessReportSamplingRate: Float = 0.001F,

        @SerializedName("managedSuccessReportSamplingRate")
        @JvmField
        val managedSuccessReportSamplingRate: Float = 0.001F,

        //失败上报设置较高的采样率
        @SerializedName("failureReportSamplingRate")
        @JvmField
        val failureReportSamplingRate: Float = 1F,

        @SerializedName("pluginUnLoadReportSamplingRate")
        @JvmField
        val pluginUnLoadReportSamplingRate: Float = 0.001F,

        /**
         * 其他配置
         */
        //压缩比例
        @SerializedName("compressionLevel")
        @JvmField
        val compressionLevel: Int = 6, //默认是6

        //可以提前解压的SO
        @SerializedName("whitelistedSoForEarlyLoad")
        @JvmField
        val whitelistedSoForEarlyLoad: List<String> = emptyList(),

        @SerializedName("maxDecompressionRetries")
        @JvmField
        val maxDecompressionRetries: Int = 3,
        @SerializedName("decompressionRetryCount")
        @JvmField
        val decompressionRetryCount: Int = 2,
        @SerializedName("compressDelayTime")
        @JvmField
        val compressDelayTime: Int = 2000,
        // 上报黑名单
        @SerializedName("failureReportBlackList")
        @JvmField
        val failureReportBlackList: List<String> = emptyList()) {
}
