// APM OOM monitor (outside code): the device's memory (from /proc/meminfo) and the free space of the data disk, as the monitor records them with a heap dump.
package com.kwai.performance.stability.oom.monitor.tracker.model

import android.os.Environment
import java.io.File

object SystemInfo {

    @JvmField
    val memInfo = MemInfo()

    @JvmField
    val storageStat = StorageStat()

    @JvmField
    val diskInfo = DiskInfo()

    class MemInfo {
        /** MemTotal of /proc/meminfo in bytes; 0 when it can't be read. */
        fun totalBytes(): Long = readKb("MemTotal") * 1024

        /** MemTotal less MemAvailable, in bytes. */
        fun usedBytes(): Long = (readKb("MemTotal") - readKb("MemAvailable")).coerceAtLeast(0) * 1024

        private fun readKb(key: String): Long {
            return try {
                File("/proc/meminfo").readLines()
                    .firstOrNull { it.startsWith("$key:") }
                    ?.substringAfter(':')?.trim()?.substringBefore(' ')?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            }
        }
    }

    /** Reads the data disk's free space again; diskInfo gives the last value read. */
    class StorageStat {
        fun refresh() {
            SystemInfo.diskInfo.free = try {
                Environment.getDataDirectory().freeSpace
            } catch (e: Exception) {
                0L
            }
        }
    }

    class DiskInfo {
        @Volatile
        internal var free: Long = 0L

        fun freeBytes(): Long = free
    }
}
