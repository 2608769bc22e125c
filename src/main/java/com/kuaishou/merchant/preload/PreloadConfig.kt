/*
 * Holds preload settings parsed from JSON by Gson. The companion fetches the current instance from
 * PreloadManager on every access and derives feature flags from it. Each preload flag needs
 * totalSwitch together with its own switch, and a null switch counts as off. Two further flags
 * come from the switch config manager instead, both defaulting to false. getPageConfig looks up
 * per-page settings by id.
 */
package com.kuaishou.merchant.preload

import com.google.gson.annotations.SerializedName
import app.config2.SwitchConfigManagerImpl
import merchant.preload.PagePreloadConfig
import merchant.preload.PreloadManager
import java.io.Serializable
import java.util.HashMap

/**
 * 预加载配置
 */
class PreloadConfig : Serializable {
    /**
     * The JSON key differs from the property name, so renaming the key breaks parsing.
     */
    @SerializedName("pagePreloadConfigMap")
    var pagePreloadConfig: HashMap<String, PagePreloadConfig>? = null
    @SerializedName("relayWaitTimeout")
    var relayWaitTimeout: Long? = null

    @SerializedName("totalSwitch")
    var totalSwitch: Boolean? = false

    @SerializedName("preloadSwitch")
    var preloadSwitch: Boolean? = false

    @SerializedName("relaySwitch")
    var relaySwitch: Boolean? = false

    @SerializedName("preloadViewSwitch")
    var preloadViewSwitch: Boolean? = false

    companion object {
        /**
         * Nothing is cached here, so each check sees whatever config PreloadManager holds at that
         * moment.
         */
        val config: PreloadConfig
            get() {
                return PreloadManager.getPreloadConfig()
            }

        val isPreloadViewEnabled: Boolean
            get() {
                val preloadConfig = config
                // Example: totalSwitch true with preloadViewSwitch null gives true && false, so
                // false.
                return (preloadConfig.totalSwitch ?: false) && (preloadConfig.preloadViewSwitch ?: false)
            }

        /** Page preloading: both the total and the preload switch on. */
        fun isPagePreloadEnabled(): Boolean {
            val preloadConfig = config
            return (preloadConfig.totalSwitch ?: false) && (preloadConfig.preloadSwitch ?: false)
        }

        // 默认false
        fun shouldUseActivityContext(): Boolean {
            return SwitchConfigManagerImpl.getInstance()
                .getBooleanValue("viewPreloadUseActivityContext", false)
        }

        // 默认关闭
        val isViewCacheInflateEnabled: Boolean
            get() {
                return SwitchConfigManagerImpl.getInstance()
                    .getBooleanValue("merchantViewCacheInflateSwitch", false)
            }

        /**
         * Returns null for a null id, a missing map or an unknown id alike, so callers cannot tell
         * these cases apart.
         */
        fun getPageConfig(configId: String?): PagePreloadConfig? {
            if (configId == null) {
                return null
            }
            val config = config.pagePreloadConfig
            return if (config == null) null else config[configId]
        }
    }

}
