package config

import com.kwai.yoda.session.logger.sample.LoggerSampleRate

/**
 * Holds the web logger's sample rates: host -> path -> rates. Hosts and paths may be patterns or
 * "*". Empty until the config is delivered.
 */
class ConfigManager2 private constructor() {

    @Volatile
    private var loggerRates: Map<String, Map<String, LoggerSampleRate>>? = null

    fun loggerRateConfig(): Map<String, Map<String, LoggerSampleRate>>? = loggerRates

    companion object {
        private val instance = ConfigManager2()

        @JvmStatic
        fun getInstance(): ConfigManager2 = instance
    }
}
