package config

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwai.yoda.session.logger.sample.LoggerSampleRate

/**
 * Holds the web logger's sample rates: host -> path -> rates. Hosts and paths may be patterns or
 * "*". Empty until the config is delivered.
 */
class ConfigManager2 private constructor() {

    @Volatile
    private var loggerRates: Map<String, Map<String, LoggerSampleRate>>? = null

    fun loggerRateConfig(): Map<String, Map<String, LoggerSampleRate>>? = loggerRates

    fun setLoggerRateConfig(config: Map<String, Map<String, LoggerSampleRate>>?) {
        loggerRates = config
    }

    /**
     * Takes the config as delivered (JSON). Text that does not parse leaves no config.
     */
    fun updateLoggerRateConfig(json: String?) {
        loggerRates = try {
            if (json.isNullOrEmpty()) null else Gson().fromJson<Map<String, Map<String, LoggerSampleRate>>>(json, RATE_TYPE)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val RATE_TYPE = object : TypeToken<Map<String, Map<String, LoggerSampleRate>>>() {}.type
        private val instance = ConfigManager2()

        @JvmStatic
        fun getInstance(): ConfigManager2 = instance
    }
}
