// Stand-in for the white-screen detector SDK's time limiter: whether a detection now comes too soon after the last one.
package api

import solnetec.DetectConfig

interface TimeLimiter {
    fun isLimited(lastDetectTime: Long, t1t3Provider: T1T3Provider, config: DetectConfig): Boolean
}
