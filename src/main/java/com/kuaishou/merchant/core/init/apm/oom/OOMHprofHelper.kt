/*
 * Decides whether to take a heap dump when a crash is reported, and, as the HprofHandler callback,
 * compresses and uploads hprof files and then deletes them. loadConfig fills the private switches
 * that both paths read, so it needs to run first; until then the defaults apply: upload, fork and
 * strip off, a 0.5 threshold and waitpid on. dumpHprofOnCrash checks the crash switch, the heap
 * ratio and the crash text, then picks one OOMHeapDumper call. handle filters files by type and
 * switch, takes a uuid from the file name and uploads a zstd copy, reporting trigger, uploading
 * and result events keyed by that uuid.
 */
package com.kuaishou.merchant.core.init.apm.oom

import app.config2.SwitchConfigManagerImpl
import app.monitor.oom.HprofHandler
import app.perf.monitor.EventReporter
import app.perf.monitor.Logger2
import com.google.gson.JsonObject
import com.kuaishou.merchant.core.init.apm.fileuploader.UploadUtils
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.oom.monitor.HprofType
import com.kwai.performance.stability.oom.monitor.OOMHeapDumper
import com.velbeno.zcompress.ZstdUtil
import heapdump.HeapDumpOptions
import schedulers.SchedulerHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import zstd.ChatParams

object OOMHprofHelper : HprofHandler {
    const val ANALYSIS_HPROF_KEY = "koom_upload_analysis_hprof"
    const val ANALYSIS_FAILURE_HPROF_KEY = "koom_upload_analysis_failure_hprof"
    const val CRASH_DUMP_HPROF_KEY = "koom_upload_crash_dump_hprof"
    const val CRASH_DUMP_HPROF_HUIDU_KEY = "koom_upload_crash_dump_hprof_huidu"
    const val CRASH_DUMP_HPROF_MONKEY_KEY = "koom_upload_crash_dump_hprof_monkey"

    const val DUMP_MEMORY_THRESHOLD_KEY = "koom_dump_crash_hprof_memery_threshold"
    const val FORK_DUMP_WHEN_OOM_CRASH_KEY = "koom_fork_dump_when_oom_crash"
    const val STRIP_DUMP_WHEN_OOM_CRASH_KEY = "koom_strip_dump_when_oom_crash"
    const val WAIT_PID_WHEN_FORK_DUMP_KEY = "koom_wait_pid_when_fork_dump"

    const val OOM_HPROF_DUMP_EVENT = "OOM_HPROF_DUMP"
    const val REPORT_HPROF_UPLOAD_EVENT_KEY = "koom_report_hprof_upload_event"
    const val REPORT_HPROF_UPLOAD_EVENT_FAILURE_KEY =
        "koom_report_hprof_upload_event_for_analysis_failure"

    const val TAG = "OOMHprofHelper"

    /**
     * Gates uploading of full ANALYSIS_SUCCESS files in handle; files whose name contains _mini
     * are uploaded regardless.
     */
    private var uploadAnalysisHprof = false
    private var uploadAnalysisFailureHprof = false

    private var forkDumpWhenOomCrash = false
    private var stripDumpWhenOomCrash = false
    /**
     * Share of maxMemory that used heap must reach before a crash dump; the check is a strict
     * less-than, so a ratio equal to it still dumps.
     */
    private var dumpMemoryThreshold = 0.5f
    private var waitPidWhenForkDump = true

    var uploadCrashDumpHprof = false
    private var reportHprofUploadEvent = false
    private var reportHprofUploadEventForAnalysisFailure = false

    /**
     * Each call re-reads every switch and overwrites its field; each default passed here matches
     * its field initializer, so a missing key leaves that switch at its initial value.
     */
    fun loadConfig() {
        uploadAnalysisHprof = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            ANALYSIS_HPROF_KEY, false
        )

        uploadAnalysisFailureHprof = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            ANALYSIS_FAILURE_HPROF_KEY, false
        )

        uploadCrashDumpHprof = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            CRASH_DUMP_HPROF_KEY, false
        )

        dumpMemoryThreshold = SwitchConfigManagerImpl.getInstance().getValue(
            DUMP_MEMORY_THRESHOLD_KEY, Float::class.java, 0.5f
        )

        waitPidWhenForkDump = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            WAIT_PID_WHEN_FORK_DUMP_KEY, true
        )

        forkDumpWhenOomCrash = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            FORK_DUMP_WHEN_OOM_CRASH_KEY, false
        )

        stripDumpWhenOomCrash = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            STRIP_DUMP_WHEN_OOM_CRASH_KEY, false
        )

        reportHprofUploadEvent = SwitchConfigManagerImpl.getInstance().getBooleanValue(
            REPORT_HPROF_UPLOAD_EVENT_KEY, false
        )

        reportHprofUploadEventForAnalysisFailure = SwitchConfigManagerImpl.getInstance()
                .getBooleanValue(REPORT_HPROF_UPLOAD_EVENT_FAILURE_KEY, false)
    }

    fun dumpHprofOnCrash(
        crashDetectedTime: Int, exceptionMessage: ExceptionMessage
    ) {
        if (!isCrashDumpHprofEnabled()) {
            Logger2.d(TAG, "upload hprof switch is false, skip")
            return
        }
        // Example: maxMemory 512 MB, total 400 MB and free 100 MB give 300/512 ≈ 0.59, which
        // passes the default 0.5.
        val usedRatio = getMemoryUsageRatio()
        if (usedRatio < dumpMemoryThreshold) {
            return
        }
        // Only a crashDetectedTime of exactly 1 goes on; any other value returns without dumping
        // or reporting.
        if (crashDetectedTime == 1) {
            val detail = exceptionMessage.mCrashDetail
            // Plain substring match on the crash detail text.
            if (detail.contains("OutOfMemoryError")) {
                Logger2.d(TAG, "try dump hprof, upload next launch")
                var uuid = exceptionMessage.mLogUUID
                // A missing log uuid is replaced by a millisecond timestamp string and written
                // back to exceptionMessage, so the crash record, the trigger event and the dump
                // call carry the same value.
                if (uuid == null) {
                    uuid = SimpleDateFormat(
                        "yyyy-MM-dd_HH-mm-ss_SSS", Locale.CHINESE
                    ).format(Date())
                    exceptionMessage.mLogUUID = uuid
                }
                exceptionMessage.mDumpCrashHprof = true
                // toString inside apply is the JsonObject's JSON text, so the event carries the
                // fork, strip and waitpid switches and the measured ratio.
                JsonObject().apply {
                    addProperty("uuid", uuid)
                    addProperty("timestamp", System.currentTimeMillis())
                    addProperty("state", "trigger")
                    addProperty("fork", forkDumpWhenOomCrash)
                    addProperty("strip", stripDumpWhenOomCrash)
                    addProperty("waitpid", waitPidWhenForkDump)
                    addProperty("ratio", usedRatio)
                    addProperty("thread", Thread.currentThread().name)
                    EventReporter.d(OOM_HPROF_DUMP_EVENT, toString(), false)
                }
                // Picks one of four dump calls from the two switches; waitPidWhenForkDump is
                // passed only on the two fork branches.
                if (forkDumpWhenOomCrash && stripDumpWhenOomCrash) {
                    //fork子进程产生裁剪后的dump
                    OOMHeapDumper.c(uuid, HeapDumpOptions(waitPidWhenForkDump))
                } else if (forkDumpWhenOomCrash && !stripDumpWhenOomCrash) {
                    //fork子进程产生dump
                    OOMHeapDumper.b(uuid, HeapDumpOptions(waitPidWhenForkDump))
                } else if (stripDumpWhenOomCrash) {
                    //产生裁剪后的dump
                    OOMHeapDumper.e(uuid)
                } else {
                    //产生dump
                    OOMHeapDumper.d(uuid)
                }
                Logger2.d(TAG, "dump success")
            }
        }
    }

    fun getMemoryUsageRatio(): Float {
        val maxMemory = Runtime.getRuntime().maxMemory()
        // A zero maxMemory yields 0, which is below any positive threshold, so no dump follows.
        if (maxMemory == 0L) {
            return 0f
        }
        // Used heap is totalMemory minus freeMemory; multiplying by 1.0f makes the division
        // floating point rather than Long division.
        return 1.0f * (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / maxMemory
    }

    /**
     * Returns true both when a file is skipped by its switch and once the upload has started, and
     * false only when zstd is missing; the upload finishes asynchronously.
     */
    override fun handle(
        fileToUpload: File, type: HprofType
    ): Boolean {
        // A name containing _mini bypasses both analysis switches below.
        val isMiniFile = fileToUpload.name.indexOf("_mini", 0) >= 0
        // Skipped files return before deleteFiles, so they stay on disk.
        if (type == HprofType.ANALYSIS_SUCCESS && !uploadAnalysisHprof && !isMiniFile) {
            return true
        }
        if (type == HprofType.ANALYSIS_FAILURE && !uploadAnalysisFailureHprof && !isMiniFile) {
            return true
        }
        Logger2.d(TAG, "upload ${fileToUpload.absolutePath}")
        val uuid = extractUuid(fileToUpload.name)
        val zstdDepsLoaded = ChatParams.isZstdLoaded()
        // only crash dump hprof files with a uuid report upload events
        val eventReporter = !uuid.isNullOrEmpty() && type == HprofType.OOM
        // The uploading event is sent before the zstd check, so it appears even when the method
        // then returns false.
        if (eventReporter) {
            JsonObject().apply {
                addProperty("uuid", uuid)
                addProperty("timestamp", System.currentTimeMillis())
                addProperty("state", "uploading")
                addProperty("zstd", zstdDepsLoaded)
                EventReporter.d(OOM_HPROF_DUMP_EVENT, toString(), false)
            }
        }
        // The source file is kept here, since deleteFiles is reached only through the upload
        // chain.
        if (!zstdDepsLoaded) {
            Logger2.e(TAG, "zstd not loaded!")
            return false
        }

        // The compressed copy sits beside the source with .zip appended to the full path, e.g.
        // a.hprof becomes a.hprof.zip.
        val zipFile = File("${fileToUpload.absolutePath}.zip")
        zipFile.createNewFile()
        zipFile.setWritable(true)
        zipFile.setReadable(true)
        ZstdUtil.compressFile(fileToUpload, zipFile, 6)

        // With no uuid the extra field is an empty string, not JSON.
        val extra = if (uuid != null) JsonObject().apply {
            addProperty("mLogUUID", uuid)
        }.toString() else ""

        UploadUtils.uploadOomLog(zipFile, extra, "zip")
                .doFinally {
                    // doFinally runs on success, error or disposal, so both the source and its
                    // compressed copy are removed whatever the outcome.
                    deleteFiles(fileToUpload, zipFile)
                }
                .observeOn(SchedulerHolder.MAIN_SCHEDULER)
                .subscribe({
                    // A false result is logged and reported as failed, the same state an exception
                    // produces.
                    Logger2.d(TAG, "upload ${if (!it) "fail" else "success"}")
                    if (eventReporter) {
                        JsonObject().apply {
                            addProperty("uuid", uuid)
                            addProperty("timestamp", System.currentTimeMillis())
                            addProperty("state", if (it) "success" else "failed")
                            EventReporter.d(OOM_HPROF_DUMP_EVENT, toString(), false)
                        }
                    }
                }, {
                    // Errors end here after logging and the optional event; handle has already
                    // returned true by then.
                    Logger2.d(TAG, "upload fail: ${it.message}\n${it.stackTraceToString()}")
                    if (eventReporter) {
                        JsonObject().apply {
                            addProperty("uuid", uuid)
                            addProperty("timestamp", System.currentTimeMillis())
                            addProperty("state", "failed")
                            addProperty("exception", "${it.message}\n${it.stackTraceToString()}")
                            EventReporter.d(OOM_HPROF_DUMP_EVENT, toString(), false)
                        }
                    }
                })
        return true
    }

    // uuid is the part between the first "_" and the last "."
    fun extractUuid(fileName: String): String? {
        // Example: oom_abc123.hprof gives indices 3 and 10, returning abc123; a name starting with
        // _ or lacking an underscore or dot returns null.
        val underscoreIndex: Int = fileName.indexOf("_", 0)
        val dotIndex: Int = fileName.lastIndexOf(".")
        return if (underscoreIndex > 0 && dotIndex > 0) fileName.substring(underscoreIndex + 1, dotIndex) else null
    }

    private fun deleteFiles(fileToUpload: File, zipFile: File) {
        fileToUpload.delete()
        zipFile.delete()
        Logger2.d(TAG, "upload done, delete files")
    }

    /**
     * The crash path checks only this switch, not the fork or strip switches.
     */
    fun isCrashDumpHprofEnabled(): Boolean = uploadCrashDumpHprof

}
