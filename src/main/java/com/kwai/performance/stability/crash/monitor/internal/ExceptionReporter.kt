package com.kwai.performance.stability.crash.monitor.internal

import android.util.Log
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * Base of the crash and ANR reporters: each dump folder left by a crash is turned into an
 * [ExceptionMessage] by the subclass and reported. The short-named methods are the same hooks
 * under their shrunk names; each long name calls its short one unless a subclass overrides it.
 */
abstract class ExceptionReporter {

    /** Folder the reporter's dumps are written to. */
    open fun getDumpDir(): File? = Y()

    open fun Y(): File? = null

    /** Kind of exception the reporter handles (e.g. 1 Java crash). */
    open fun getReporterType(): Int = p()

    open fun p(): Int = 0

    /** Builds the message of a dump that has all its files. */
    open fun buildMessage(
        dumpFile: File,
        messageFile: File?,
        extraFile: File?,
        tracesFile: File?,
        dumpDir: File?
    ): ExceptionMessage? = t(dumpFile, messageFile, extraFile, tracesFile, dumpDir)

    open fun t(
        dumpFile: File,
        detailFile: File?,
        fragmentFile: File?,
        logFile: File?,
        dumpDir: File?
    ): ExceptionMessage? = null

    /** Builds the message of a dump whose main dump file is missing. */
    open fun buildMessageWithoutDump(dumpFile: File, messageFile: File?, dumpDir: File?): ExceptionMessage? =
        z(dumpFile, messageFile, dumpDir)

    open fun z(dumpFile: File, detailFile: File?, dumpDir: File?): ExceptionMessage? = null

    /** Reports every dump folder; [completion] runs after each one. */
    open fun reportDumpDirs(dumpDirs: Array<File?>, completion: (() -> Unit)?) {
        B(dumpDirs, completion)
    }

    open fun B(dumpDirs: Array<File?>, callback: (() -> Unit)?) {
        for (dir in dumpDirs) {
            if (dir != null) reportDumpDir(dir, callback, null)
        }
    }

    open fun reportDumpDir(dumpDir: File, completion: (() -> Unit)?, extra: Any?) {
        O(dumpDir, completion, extra)
    }

    /**
     * Reads the dump folder's files ("dump", "message", "extra", "traces") into a message and
     * writes it to the log; the upload service is not part of this build.
     */
    open fun O(dumpDir: File, completion: (() -> Unit)?, extra: Any?) {
        try {
            val dumpFile = File(dumpDir, DUMP_FILE)
            val messageFile = File(dumpDir, MESSAGE_FILE).takeIf { it.exists() }
            val message = if (dumpFile.exists()) {
                buildMessage(
                    dumpFile,
                    messageFile,
                    File(dumpDir, EXTRA_FILE).takeIf { it.exists() },
                    File(dumpDir, TRACES_FILE).takeIf { it.exists() },
                    dumpDir
                )
            } else {
                buildMessageWithoutDump(dumpFile, messageFile, dumpDir)
            }
            if (message != null) {
                Log.i(TAG, "report type=${getReporterType()} dir=${dumpDir.name} uuid=${message.mLogUUID}")
            }
        } catch (e: Exception) {
            Log.w(TAG, "report of ${dumpDir.name} failed", e)
        } finally {
            completion?.invoke()
        }
    }

    /** Compiled regular expressions, kept by their source text. */
    class PatternCache {
        private val patterns = ConcurrentHashMap<String, Pattern>()

        fun get(regex: String): Pattern = patterns.getOrPut(regex) { Pattern.compile(regex) }
    }

    companion object {
        private const val TAG = "ExceptionReporter"
        const val DUMP_FILE = "dump"
        const val MESSAGE_FILE = "message"
        const val EXTRA_FILE = "extra"
        const val TRACES_FILE = "traces"

        @JvmField
        val patternCache = PatternCache()
    }
}
