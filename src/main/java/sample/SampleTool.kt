/*
 * Resolves a logging sample rate for a URI from the config and turns it into random on/off logging
 * switches. findSampleRate picks the host entry by exact match, then by host pattern, then by "*",
 * and picks the path entry inside it the same way. createLoggerSwitch rolls the summary switch
 * first and rolls the per-category batch switches only if it passes, using shouldSample for each
 * roll. Each method first calls PatchProxy and returns that value whenever it is anything other
 * than PatchProxyResult::class.java.
 */
package sample

import android.net.Uri
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.yoda.session.logger.LoggerSwitch
import com.kwai.yoda.session.logger.sample.LoggerSampleRate
import config.ConfigManager2
import strings.matchesHost
import strings.matchesPath
import kotlin.random.Random

class SampleTool {
    companion object {
        const val TAG = "SampleTool"

        /** The companion under the name callers reach it by. */
        @JvmField
        val HELPER = this

        /**
         * A null rate gives a null switch. A missing summary rate counts as true, so the batch
         * entries are still rolled; a failed summary roll leaves nativeBatch unfilled.
         */
        fun createLoggerSwitch(sampleRate: LoggerSampleRate?): LoggerSwitch? {
            val result = PatchProxy.applyOneRefs(sampleRate, this, Companion::class.java, "2")
            if (result != PatchProxyResult::class.java) {
                return result as LoggerSwitch?
            }
            val rate = sampleRate ?: return null

            return LoggerSwitch().apply {
                summary = rate.summaryRate?.rate?.let {
                    shouldSample(it.toFloat())
                } ?: true

                if (!summary) {
                    return@apply
                }

                nativeBatch["bridge"] = shouldSample(rate.batchRate?.bridge)
                nativeBatch["bridge_api"] = shouldSample(rate.batchRate?.bridgeApi)
                // Only bridge_risk defaults to 1f when absent, which always samples because
                // nextFloat is below 1; the other absent categories pass null and never sample.
                nativeBatch["bridge_risk"] = shouldSample(rate.batchRate?.bridgeRisk ?: 1f)
                nativeBatch["bridge_params"] = shouldSample(rate.batchRate?.bridgeParams)
                nativeBatch["web_log"] = shouldSample(rate.batchRate?.webLog)
                nativeBatch["screen_white_check"] = shouldSample(rate.batchRate?.screenWhiteCheck)
            }
        }

        fun findSampleRate(uri: Uri?): LoggerSampleRate? {
            val result = PatchProxy.applyOneRefs(uri, this, Companion::class.java, "1")
            if (result != PatchProxyResult::class.java) {
                return result as LoggerSampleRate?
            }

            return uri?.let {
                if (it.host.isNullOrEmpty()) {
                    return null
                }

                val loggerRateConfig = ConfigManager2.getInstance().loggerRateConfig()

                // An exact host key wins; otherwise the first key the host matches as a pattern is
                // used, in the map's iteration order.
                var schemeRate = loggerRateConfig?.get(uri.host)
                if (schemeRate == null) {
                    schemeRate = loggerRateConfig?.filterKeys { key ->
                        it.host?.matchesHost(key) == true
                    }?.takeIf { map -> map.isNotEmpty() }?.values?.firstOrNull()
                }

                if (schemeRate == null) {
                    schemeRate = loggerRateConfig?.get("*")
                }

                // A null path becomes "", so it can still match a "" key, a pattern or the "*"
                // fallback.
                val path = it.path ?: ""

                val pathRate = schemeRate?.let { rate ->
                    rate[path] ?: rate.filterKeys { key ->
                        path.matchesPath(key)
                    }.takeIf { map -> map.isNotEmpty() }?.values?.firstOrNull() ?: rate["*"]
                }
                return pathRate
            }
        }

        /**
         * nextFloat is in [0, 1), so a rate of 0.3 returns true about 30% of the time, a rate of 1
         * or more always does, and 0 or below, or null, never does.
         */
        fun shouldSample(sampleRate: Float?): Boolean {
            val result = PatchProxy.applyOneRefs(sampleRate, this, Companion::class.java, "3")
            if (result != PatchProxyResult::class.java) {
                return result as Boolean
            }
            return sampleRate?.let { it > Random.nextFloat() } ?: false
        }
    }
}
