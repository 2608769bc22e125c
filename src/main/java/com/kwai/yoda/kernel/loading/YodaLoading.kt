package com.kwai.yoda.kernel.loading

import loading.LoadingConfig
import java.util.concurrent.ConcurrentHashMap

/**
 * The loading views of web pages: the configs of each loading type, as the container's config
 * hands them over, kept until the cache is cleared.
 */
class YodaLoading {

    object Configs {
        private val configs = ConcurrentHashMap<String, LoadingConfig>()

        /** The config of [loadingType], or null when none was given. */
        @JvmStatic
        fun getLoadingConfig(loadingType: String): LoadingConfig? = configs[loadingType]

        internal fun clear() = configs.clear()
    }

    companion object {
        /** Forgets every loading config. */
        @JvmStatic
        fun clearLoadingCache() {
            Configs.clear()
        }
    }
}
