package com.kwai.kxb.stat

import com.google.gson.annotations.SerializedName
import com.kwai.kxb.service.ExpConfig

/**
 * 事件采样控制器
 * 支持通过远程配置动态控制不同事件的采样率
 */
object EventSampler {
    /**
     * 默认采样率：千分之一
     */
    private const val DEFAULT_SAMPLE_RATIO = 0.001

    /**
     * 远程配置数据类
     */
    class SampleConfig(
        /**
         * 分事件配置
         */
        @SerializedName("keyConfigs")
        val keyConfigs: List<KeyConfig> = emptyList(),
        /**
         * 默认采样率，当事件类型未配置时使用
         */
        @SerializedName("defaultSample")
        val defaultSampleRatio: Double = DEFAULT_SAMPLE_RATIO
    )

    /**
     * 事件配置数据类
     */
    class KeyConfig(
        /**
         * 事件类型
         */
        @SerializedName("key")
        val key: String = "",
        /**
         * 分 bundleId 配置
         */
        @SerializedName("bundleConfigs")
        val bundleConfigs: List<BundleConfig> = emptyList(),
        /**
         * 默认采样率，当 bundleId 为空或未匹配到 bundle 配置时使用
         */
        @SerializedName("defaultSample")
        val defaultSampleRatio: Double = DEFAULT_SAMPLE_RATIO
    )

    /**
     * 分 bundleId 配置数据类
     */
    class BundleConfig(
        /**
         * 适配的 bundleId 列表
         */
        @SerializedName("bundleIds")
        val bundleIds: List<String> = emptyList(),
        /**
         * 当前 bundle 的采样率
         */
        @SerializedName("sample")
        val sampleRatio: Double = DEFAULT_SAMPLE_RATIO
    )

    /**
     * 远程配置缓存
     */
    private val mSampleConfig by lazy {
        /**
         * Read on first use and kept for the process lifetime, so later remote config changes are
         * not seen. If the config is missing, SampleConfig() applies 0.001 to every event.
         */
        ExpConfig
            .getConfig("kop_event_sample_config", SampleConfig::class.java, SampleConfig())
    }

    /**
     * 获取指定事件的采样率
     * @param key 事件类型
     * @param bundleId Bundle ID，用于匹配 bundleIds 配置
     * @return 采样率
     */
    fun getSampleRatio(key: String, bundleId: String?): Double {
        // 查找事件配置
        val keyConfig = mSampleConfig.keyConfigs.firstOrNull { it.key == key }
            ?: return mSampleConfig.defaultSampleRatio
        
        // 如果没有提供 bundleId，使用 defaultSampleRatio
        if (bundleId.isNullOrEmpty()) {
            // An empty bundleId is treated the same as null.
            return keyConfig.defaultSampleRatio
        }
        
        // 根据 bundleId 匹配配置
        val bundleConfig = keyConfig.bundleConfigs.firstOrNull { config ->
            config.bundleIds.contains(bundleId)
        }
        // The first BundleConfig whose list contains bundleId wins. If none matches, the event's
        // own default ratio is used.
        return bundleConfig?.sampleRatio ?: keyConfig.defaultSampleRatio
    }

    /**
     * 判断是否应该采样
     * @param key 事件类型
     * @param bundleId Bundle ID，用于匹配 bundleIds 配置
     * @return true 表示应该上报，false 表示不上报
     */
    fun shouldSample(key: String, bundleId: String?): Boolean {
        val sampleRatio = getSampleRatio(key, bundleId)
        // Math.random() returns a value in [0, 1). A ratio of 1 or more always reports, a negative
        // ratio never does, and 0.001 keeps about one call in a thousand.
        return Math.random() <= sampleRatio
    }
}
