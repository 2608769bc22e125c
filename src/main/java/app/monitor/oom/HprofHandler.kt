/*
 * Contract for disposing of a heap dump file according to its type.
 */
package app.monitor.oom

import com.kwai.performance.stability.oom.monitor.HprofType
import java.io.File

/**
 * Handle Hprof Result
 */
interface HprofHandler {
    fun handle(file: File, type: HprofType): Boolean
}
