// Stand-in for the OOM monitor's heap dumper: writes an in-process hprof file named after the crash uuid.
package com.kwai.performance.stability.oom.monitor

import android.os.Debug
import com.kwai.performance.monitor.base.MonitorManager
import heapdump.HeapDumpOptions
import java.io.File

object OOMHeapDumper {

    private const val DIR_NAME = "oom_hprof"

    /** Where the dumps go: the app's files dir once the monitors are set up, else the temp dir. */
    @JvmStatic
    fun dumpDir(): File {
        val base = if (MonitorManager.isInitialized()) MonitorManager.getApplication().filesDir
        else File(System.getProperty("java.io.tmpdir") ?: ".")
        return File(base, DIR_NAME).apply { mkdirs() }
    }

    /** Forked, stripped dump; there is no fork here, so it is taken in-process. */
    @JvmStatic
    fun c(uuid: String, options: HeapDumpOptions): Boolean = dump(uuid, "strip")

    /** Forked dump; there is no fork here, so it is taken in-process. */
    @JvmStatic
    fun b(uuid: String, options: HeapDumpOptions): Boolean = dump(uuid, "fork")

    /** Stripped dump; nothing is stripped here, the whole heap is written. */
    @JvmStatic
    fun e(uuid: String): Boolean = dump(uuid, "strip")

    /** Plain in-process dump. */
    @JvmStatic
    fun d(uuid: String): Boolean = dump(uuid, "dump")

    private fun dump(uuid: String, kind: String): Boolean {
        val file = File(dumpDir(), "${kind}_$uuid.hprof")
        return try {
            Debug.dumpHprofData(file.absolutePath)
            file.exists()
        } catch (e: Throwable) {
            file.delete()
            false
        }
    }
}
