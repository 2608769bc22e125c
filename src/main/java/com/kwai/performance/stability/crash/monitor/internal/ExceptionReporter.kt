package com.kwai.performance.stability.crash.monitor.internal

import android.util.Log
import com.kwai.performance.stability.crash.monitor.message.Backtrace
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * Base of the crash and ANR reporters: each dump folder left by a crash is turned into an
 * [ExceptionMessage] by the subclass and reported. The short-named methods are the same hooks
 * under their shrunk names; each long name calls its short one unless a subclass overrides it.
 */
abstract class ExceptionReporter {

    /** Errors met while a message is built, one per line; the reporter adds them to the message. */
    protected var errorLog: String = ""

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

    /**
     * Reads the system's traces file of the ANR. When the dump gave no main-thread stack (the
     * crash detail is still "Unknown"), the "main" thread's block of the traces fills it. A missing
     * or unreadable file is only noted in [errorLog].
     */
    open fun parseTracesFile(tracesFile: File, message: ExceptionMessage) {
        if (!tracesFile.exists()) {
            errorLog += "FileNotFound: $tracesFile\n"
            return
        }
        if ("Unknown" != message.mCrashDetail) return
        try {
            val mainBlock = StringBuilder()
            var inMain = false
            for (line in tracesFile.readLines()) {
                if (!inMain && line.startsWith("\"main\"")) {
                    inMain = true
                } else if (inMain && line.isEmpty()) {
                    break
                }
                if (inMain) mainBlock.append(line).append('\n')
            }
            if (mainBlock.isNotEmpty()) {
                message.mCrashDetail = mainBlock.substring(0, mainBlock.length - 1)
            }
        } catch (e: IOException) {
            errorLog += "$e\n"
        }
    }

    /**
     * Adds a native frame line ("  native: #00 pc 0004a0b4  /system/lib64/libc.so (read+8)") to
     * [backtrace], as the text after "native:", trimmed.
     */
    open fun parseNativeFrame(line: String, backtrace: Backtrace) {
        backtrace.mBacktraces.add(line.substringAfter("native:").trim())
        backtrace.mFrame++
    }

    /**
     * Adds a Java frame line ("  at a.b.C.run(C.java:12)") to [backtrace] as a StackTraceElement;
     * with [keepRaw], or when the line does not read as a frame, the trimmed text is added instead.
     */
    open fun parseJavaFrame(line: String, backtrace: Backtrace, keepRaw: Boolean) {
        val text = line.trim().removePrefix("at ").trim()
        val element = if (keepRaw) null else toStackTraceElement(text)
        backtrace.mBacktraces.add(element ?: text)
        backtrace.mFrame++
    }

    /** "a.b.C.run(C.java:12)" as a frame; "(Native method)" gives line -2, no line number -1. */
    private fun toStackTraceElement(text: String): StackTraceElement? {
        val open = text.indexOf('(')
        if (open <= 0 || !text.endsWith(")")) return null
        val qualified = text.substring(0, open)
        val dot = qualified.lastIndexOf('.')
        if (dot <= 0) return null
        val location = text.substring(open + 1, text.length - 1)
        if (location == "Native method") {
            return StackTraceElement(qualified.substring(0, dot), qualified.substring(dot + 1), null, -2)
        }
        val file = location.substringBefore(':')
        val lineNumber = location.substringAfter(':', "").toIntOrNull() ?: -1
        return StackTraceElement(qualified.substring(0, dot), qualified.substring(dot + 1), file, lineNumber)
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
