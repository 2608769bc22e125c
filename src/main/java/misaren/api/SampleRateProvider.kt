/*
 * Supplies a sampling rate from 0.0 to 1.0 for each business id, rule name and version, with a
 * shared default that returns 0.0.
 */
package misaren.api

import androidx.annotation.FloatRange

interface SampleRateProvider {
    /**
     * 抽样率
     *
     * @return 全量抽样率 = 1.0
     */
    @FloatRange(from = 0.0, to = 1.0)
    fun getSampleRate(bizId: String, ruleName: String, version: Int): Double

    companion object SampleRateProviders {
        /**
         * @see SampleRateProvider
         */
        private val DEFAULT_PROVIDER: SampleRateProvider = object : SampleRateProvider {
            // Ignores every argument, so with this provider nothing is sampled.
            override fun getSampleRate(bizId: String, ruleName: String, version: Int): Double {
                // default not sample
                return 0.0
            }
        }

        /**
         * get default strategy
         */
        val defaultProvider: SampleRateProvider
            get() = DEFAULT_PROVIDER
    }
}
