/*
 * Holds the block-detection thresholds and options. Its Builder keeps explicit values and fills
 * any unset threshold with a default picked from the device's total memory. That total is read
 * once, through the activity system service from MonitorManager's context, so the context must be
 * ready the first time build() needs a default. runIdle defaults to true, and the params invoker
 * falls back to a lambda that returns an empty map.
 */
package com.kwai.performance.fluency.block.monitor

import android.app.ActivityManager
import android.content.Context
import monitor.MonitorConfig
import com.kwai.performance.monitor.base.MonitorManager
import kotlin.jvm.JvmField

class BlockMonitorConfig(
    @JvmField
    val blockTimeThreshold: Long,
    @JvmField
    val loopIntervalThreshold: Long,
    @JvmField
    val runIdle: Boolean,
    @JvmField
    val customParamsInvoker: () -> Map<String, Any?>,
) : MonitorConfig<BlockMonitor>() {

    class Builder : MonitorConfig.Builder<BlockMonitorConfig> {

        companion object {
            /**
             * Computed lazily once per process and shared by both default thresholds, so later
             * builds reuse the first reading.
             */
            private val maxMemory by lazy {
                val memoryInfo = ActivityManager.MemoryInfo()
                val activityManager = MonitorManager.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.getMemoryInfo(memoryInfo)
                memoryInfo.totalMem
            }

            // Devices with more total memory get tighter thresholds
            private val defaultBlockTimeThreshold by lazy {
                when {
                    // 3.5 * (1 shl 30) is 3758096384 bytes. A 4 GiB device gets 1000 here, while a
                    // 2 GiB device (2147483648 bytes) passes only the 1.5 GiB test and gets 2000.
                    maxMemory > 3.5 * (1 shl 30) -> 1000L
                    maxMemory > 1.5 * (1 shl 30) -> 2000L
                    else -> 3000L
                }
            }

            private val defaultLoopIntervalThreshold by lazy {
                when {
                    // Uses the same memory bands as the block threshold: 100, 250 or 500.
                    maxMemory > 3.5 * (1 shl 30) -> 100L
                    maxMemory > 1.5 * (1 shl 30) -> 250L
                    else -> 500L
                }
            }
        }

        /**
         * Null means unset, so build() substitutes the memory-based default. An explicitly set
         * value, even zero, is kept as given.
         */
        private var blockTimeThreshold: Long? = null
        private var loopIntervalThreshold: Long? = null
        private var runIdle = true
        private var customParamsInvoker: (() -> Map<String, Any?>)? = null

        fun setBlockTimeThreshold(blockTimeThreshold: Long): Builder {
            this.blockTimeThreshold = blockTimeThreshold
            return this
        }

        fun setLoopIntervalThreshold(loopIntervalThreshold: Long): Builder {
            this.loopIntervalThreshold = loopIntervalThreshold
            return this
        }

        fun setRunIdle(runIdle: Boolean): Builder {
            this.runIdle = runIdle
            return this
        }

        /**
         * Only unset thresholds trigger the lazy memory query, so a builder with both thresholds
         * set never touches MonitorManager's context.
         */
        override fun build(): BlockMonitorConfig {
            return BlockMonitorConfig(
                blockTimeThreshold ?: defaultBlockTimeThreshold,
                loopIntervalThreshold ?: defaultLoopIntervalThreshold,
                runIdle,
                customParamsInvoker ?: { emptyMap() }
            )
        }

    }

}
