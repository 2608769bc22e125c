/*
 * Writes a JSON file beside a heap dump, named by replacing .hprof with .info, e.g. a.hprof
 * becomes a.info. It holds scene, dump type, app version, time, process name, and memory and disk
 * figures in MiB. An optional callback can add string fields through InfoBuilder before the file
 * is written.
 */
package app.monitor.oom

import app.perf.monitor.Logger2
import app.perf.monitor.MonitorUtils
import com.google.gson.JsonObject
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.stability.oom.monitor.tracker.model.SystemInfo
import java.io.File

/**
 * 将 hprof 的相关信息保存到同目录下的 .info 文件
 */
internal object OomHprofInfoHelper {
    private const val TAG = "OOMHprofInfoHelper"

    const val DUMP_TYPE_0 = 0
    const val DUMP_TYPE_1 = 1
    const val DUMP_TYPE_2 = 2
    const val DUMP_TYPE_3 = 3

    private const val MEGABYTE = 1048576

    fun saveInfo(hprofFile: File, dumpType: Int, scene: String, callback: ((InfoBuilder) -> Unit)? = null) {
        Logger2.debug(TAG, "start save")
        val dir = hprofFile.parentFile
        val name = hprofFile.name
        val infoName = name.replace(".hprof", ".info")
        val infoFile = File(dir, infoName)
        val infoJson = JsonObject()
        infoJson.addProperty("scene", scene)
        infoJson.addProperty("dumpType", dumpType)
        infoJson.addProperty("version", MonitorBuildConfig.getVersionName())
        infoJson.addProperty("timestamp", System.currentTimeMillis())
        infoJson.addProperty("process", MonitorUtils.getProcessName())
        // Byte counts divided by 1,048,576 give MiB, e.g. 4,294,967,296 total bytes gives 4096.
        infoJson.addProperty("deviceMemoryCapacity", (SystemInfo.memInfo.totalBytes() / MEGABYTE).toLong())
        infoJson.addProperty("memoryUsage", (SystemInfo.memInfo.usedBytes() / MEGABYTE).toLong())
        infoJson.addProperty("freeMemoryUsage", (SystemInfo.memInfo.totalBytes() - SystemInfo.memInfo.usedBytes()) / MEGABYTE)
        SystemInfo.storageStat.refresh()
        infoJson.addProperty("freeDiskUsage", SystemInfo.diskInfo.freeBytes() / MEGABYTE)
        // The callback runs before the write, so its fields reach the file; a key it reuses, such
        // as scene, replaces the earlier value.
        callback?.invoke(InfoBuilder(infoJson))
        // writeText replaces any existing file of the same name.
        infoFile.writeText(infoJson.toString())
        Logger2.debug(TAG, "save hprof info: " + infoJson + " into " + infoFile.name)
    }

    internal class InfoBuilder(private val json: JsonObject) {
        fun put(key: String, value: String) {
            json.addProperty(key, value)
        }
    }
}
