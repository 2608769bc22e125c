/*
 * Turns the files of one ANR dump directory into an AnrExceptionMessage: a base message is read
 * from a JSON file, then the reason, message-queue barrier, extra dump, thread stacks, traces and
 * meminfo are added to it. Most steps catch their own failures and append the error text to
 * errorLog. Both build methods copy errorLog into mErrorMessage at the end, so a partial message
 * is still returned. parseLogFile walks the thread dump line by line, collects each closed thread
 * block into MemoryInfo.mAllThreads, and keeps the main thread's frames and text as the message's
 * own backtraces and details.
 */
package app.crash.report

import android.text.TextUtils
import android.util.Log

import app.files.GsonHolder
import app.files.TextBuilderHolder
import app.perf.monitor.Logger2

import com.google.gson.JsonSyntaxException
import com.kwai.performance.stability.crash.monitor.CrashFileManager.CrashDumpDir
import com.kwai.performance.stability.crash.monitor.anr.AnrDumpHelper
import com.kwai.performance.stability.crash.monitor.internal.ExceptionReporter
import com.kwai.performance.stability.crash.monitor.message.AnrExceptionMessage
import com.kwai.performance.stability.crash.monitor.message.Backtrace
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.crash.monitor.message.MemoryInfo
import com.kwai.performance.stability.crash.monitor.message.ThreadInfo
import com.kwai.performance.stability.crash.monitor.util.MonitorLogger

import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

class AnrReporter : ExceptionReporter() {

    /**
     * Compiles an expression the first time it is seen and returns the stored Pattern afterwards,
     * using the shared patternMap. Only THREAD_HEADER_REGEX is compiled case-insensitive, so a
     * header written with TID= still matches.
     */
    class PatternCache {
        fun compilePattern(expression: String): Pattern {
            if (!patternMap.containsKey(expression)) {
                patternMap[expression] = if (expression == THREAD_HEADER_REGEX) {
                    Pattern.compile(expression, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
                } else {
                    Pattern.compile(expression)
                }
            }

            return patternMap[expression]!!
        }
    }

    override fun getDumpDir(): File? {
        return CrashDumpDir.getAnrDumpDir()
    }

    override fun getReporterType(): Int {
        return 3
    }

    override fun buildMessage(
        dumpFile: File,
        messageFile: File?,
        extraFile: File?,
        tracesFile: File?,
        dumpDir: File?
    ): ExceptionMessage {
        // readMessage never returns null, so the steps below always have a message to fill even
        // when the JSON file is missing or broken.
        val message = readMessage(messageFile)
        try {
            message.mThreadName = "main"
            message.mReason = readAnrReason(dumpDir)
            // The barrier and extra-dump steps have their own try blocks, so a failure in either
            // still lets the thread dump and traces be parsed.
            try {
                parseQueueBarrier(message)
            } catch (t: Throwable) {
                t.printStackTrace()
                errorLog += (Log.getStackTraceString(t) + "\n")
            }
            try {
                // Extra dump data is filled in and trimmed by the dump options before being stored
                // as JSON; when loadExtraDump returns null, mExtraInfo is left as it was.
                AnrDumpHelper.loadExtraDump(dumpDir)?.also {
                    AnrDumpHelper.fillExtraDump(dumpDir, it)
                    it.clearDataNotNeedToJson(AnrDumpHelper.getConfig().getDumpOptions())
                    message.mExtraInfo = GsonHolder.gson.toJson(it)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                errorLog += (Log.getStackTraceString(t) + "\n")
            }
            parseLogFile(message, dumpFile)

            // The ANR is attributed to the main thread, whose thread id on Linux equals the
            // process id.
            message.mTid = message.mPid
            // A null tracesFile throws here; the outer catch records it, and the log line and
            // meminfo step below are then skipped.
            parseTracesFile(tracesFile!!, message)

            Logger2.d(TAG, BEGIN_MARKER + dumpFile + "\n" + message.mCrashDetail)

            val meminfoFile = File(dumpDir, "meminfo")
            if (meminfoFile.exists()) {
                message.mDumpsys = meminfoFile.readText()
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            errorLog += (Log.getStackTraceString(e) + "\n")
        }
        // Errors from readMessage and from every step above are appended together once the message
        // exists.
        if (errorLog.isNotEmpty()) {
            message.mErrorMessage += errorLog
        }

        return message
    }

    /**
     * Follows the same flow as buildMessage but leaves out the barrier, extra dump, traces and
     * meminfo steps, using only the JSON message, the reason and the thread dump.
     */
    override fun buildMessageWithoutDump(
        dumpFile: File,
        messageFile: File?,
        dumpDir: File?
    ): ExceptionMessage {
        val message = readMessage(messageFile)
        try {
            message.mThreadName = "main"
            message.mReason = readAnrReason(dumpDir)
            parseLogFile(message, dumpFile)
            message.mTid = message.mPid
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            errorLog += (Log.getStackTraceString(e) + "\n")
        }
        if (!TextUtils.isEmpty(errorLog)) {
            message.mErrorMessage += errorLog
        }

        return message
    }

    /**
     * Returns the parsed message, or a fresh AnrExceptionMessage when the file is missing,
     * unreadable or not valid JSON, or when it parses to null. Each failure is noted in errorLog,
     * with the raw JSON where it was read.
     */
    private fun readMessage(file: File?): AnrExceptionMessage {
        var messageJson: String? = null
        try {
            if (file?.exists() == true) {
                messageJson = file.readText()
            } else {
                errorLog += "FileNotFound: $file\n"
            }
        } catch (e: IOException) {
            errorLog += (e.toString() + "\n" + "readText fail, the messageJson is --> " + messageJson)
        }

        var message: AnrExceptionMessage? = null
        if (messageJson != null) {
            try {
                message = GsonHolder.gson.fromJson(
                    messageJson,
                    AnrExceptionMessage::class.java
                )
            } catch (e: JsonSyntaxException) {
                errorLog += (e.toString() + "\n" + "parse fail, the messageJson is --> " + messageJson)
            }
        }
        return message ?: AnrExceptionMessage()
    }

    private fun parseLogFile(message: AnrExceptionMessage, file: File) {
        val parent = file.parentFile
        // "Unknown" marks a missing log UUID; the dump file's parent directory name is used
        // instead, and that UUID then selects the log index.
        if ("Unknown" == message.mLogUUID && parent != null) {
            message.mLogUUID = parent.name
        }
        message.mIndex = MonitorLogger.getLogIndex(message.mLogUUID)
        var javaTrace = Backtrace()
        var nativeTrace = Backtrace()
        val crashDetailBuilder = TextBuilderHolder.createBuilder()
        val threadDetail = TextBuilderHolder().getBuilder()
        // mainThread means the main thread's header has been seen, skipMainThread means lines now
        // belong to the main thread's block, and beginPC means a thread block is open. tid counts
        // thread headers so each ThreadInfo gets its mIndex.
        var mainThread = false
        var skipMainThread = false
        var beginPC = false
        var tid = 0

        var keyThreadInfo = ThreadInfo()
        var javaThreadTrace = Backtrace()
        var nativeThreadTrace = Backtrace()

        val allThreads = ArrayList<ThreadInfo>()
        try {
            BufferedReader(FileReader(file)).use { bufferedReader ->
                loop@ while (true) {
                    val line = bufferedReader.readLine() ?: break
                    // Reading stops at a logcat section start, or at a later Cmd line once the
                    // main thread has been found.
                    if (line.startsWith(BEGINNING_PREFIX) || (mainThread && line.startsWith(CMD_LINE_PREFIX)))
                        break
                    val headerMatcher = patternCache.compilePattern(THREAD_HEADER_REGEX)
                        .matcher(line)
                    // A header only opens a block when none is open. For a line like "main" prio=5
                    // tid=1 Native, group 1 gives the name main, group 2 gives tid 1 and group 3
                    // gives the status Native.
                    if (!beginPC && headerMatcher.lookingAt()) {
                        beginPC = true
                        keyThreadInfo.mName = headerMatcher.group(1)
                        keyThreadInfo.mIndex = tid++
                        headerMatcher.group(2)?.also {
                            if (it.isNotEmpty()) {
                                // Group 2 is all digits, so only a value too large for Int fails
                                // here, and mTid then keeps its default.
                                try {
                                    keyThreadInfo.mTid = it.toInt()
                                } catch (e: NumberFormatException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Only the first thread named main is treated as the key thread; its
                        // header line starts mThreadDetail.
                        if (!mainThread && "main" == keyThreadInfo.mName) {
                            threadDetail.append(line)
                            threadDetail.append('\n')
                            mainThread = true
                            skipMainThread = true
                            message.mThreadStatus = headerMatcher.group(3)
                        }
                        continue
                    } else if (beginPC) {
                        // An empty line ends the current thread's block
                        if (line.isEmpty()) {
                            // Backtraces are stored per thread as JSON; a block still open at end
                            // of file is never added to allThreads.
                            keyThreadInfo.mJavaBacktrace = GsonHolder.gson.toJson(javaThreadTrace)
                            keyThreadInfo.mNativeBacktrace =
                                GsonHolder.gson.toJson(nativeThreadTrace)
                            allThreads.add(keyThreadInfo)
                            // The main thread's frame lists become the message-level backtraces.
                            if (skipMainThread) {
                                javaTrace = javaThreadTrace
                                nativeTrace = nativeThreadTrace

                                skipMainThread = false
                            }
                            beginPC = false

                            keyThreadInfo = ThreadInfo()
                            javaThreadTrace = Backtrace()
                            nativeThreadTrace = Backtrace()
                            continue@loop
                        }
                        // Inside the main block, lines starting with "  |" are thread attributes
                        // and go only to thread detail. Every other line goes to crash detail and
                        // is also checked for frames.
                        if (skipMainThread) {
                            if (line.startsWith("  |")) {
                                threadDetail.append(line)
                                threadDetail.append('\n')
                                continue@loop
                            } else {
                                crashDetailBuilder.append(line)
                                crashDetailBuilder.append('\n')
                            }
                        }
                        // Lines like "  #00 pc 000123  libc.so" are native frames and lines
                        // starting with "  at " are Java frames; any other line in a block adds no
                        // frame.
                        if (line.matches(Regex(FRAME_REGEX)))
                            parseNativeFrame(line, nativeThreadTrace)
                        else if (line.startsWith(AT_PREFIX))
                            parseJavaFrame(line, javaThreadTrace, false)
                    }
                }

            }
        } catch (e: FileNotFoundException) {
            errorLog += "$e\n"
        } catch (e: IOException) {
            errorLog += "$e\n"
        }

        message.mJavaBacktrace = GsonHolder.gson.toJson(javaTrace)
        message.mNativeBacktrace = GsonHolder.gson.toJson(nativeTrace)

        // The trailing newline is dropped; a builder holding a single character leaves the field
        // unset.
        if (crashDetailBuilder.length > 1) {
            message.mCrashDetail = crashDetailBuilder.substring(0, crashDetailBuilder.length - 1)
        }
        if (threadDetail.length > 1) {
            message.mThreadDetail = threadDetail.substring(0, threadDetail.length - 1)
        }

        // "Unknown" means no memory info was recorded, so a blank MemoryInfo is created. Otherwise
        // the stored JSON is parsed, given the thread list and written back.
        val memInfo: MemoryInfo = if ("Unknown" == message.mMemoryInfo)
            MemoryInfo()
        else
            GsonHolder.gson.fromJson(
                message.mMemoryInfo,
                MemoryInfo::class.java
            )
        memInfo.mAllThreads = allThreads
        message.mMemoryInfo = GsonHolder.gson.toJson(memInfo)
    }

    /**
     * Returns the raw text of anr_reason, or an empty string when the file is absent or
     * unreadable. With a null dumpDir, the name resolves against the working directory.
     */
    private fun readAnrReason(dumpDir: File?): String {
        var reason: String = ""

        val file = File(dumpDir, "anr_reason")
        if (file.exists()) {
            try {
                reason = file.readText()
            } catch (e: IOException) {
                errorLog += "$e\n"
            }

        }
        return reason
    }

    /**
     * Stores a barrier number or a negative status in mQueueBarrier. -2 is only a search marker,
     * -3 means the scan passed index 100, -4 means a barrier line had no integer, and -5 means no
     * barrier line was found. A null mMessageQueueDetail leaves the field unchanged.
     */
    private fun parseQueueBarrier(message: AnrExceptionMessage) {
        val messageDetail =
            message.mMessageQueueDetail ?: return

        message.mQueueBarrier = -2
        val messageQueueDetail = messageDetail.split("\n")
        val num = messageQueueDetail.size - 1
        for (i in 0..num) {
            val msg = messageQueueDetail[i]
            // The scan stops at the first line containing barrier or at index 101, whichever comes
            // first; index 101 gives -3 even if that line contains barrier.
            if (msg.contains("barrier") || i > 100) {
                if (i > 100) {
                    message.mQueueBarrier = -3 //'-3' indicate that we looked through 100 MessageQueues but couldn't find barrier
                    break
                }
                // For "... barrier=12 when=..." the first split gives "12 when=...", and the space
                // split then gives "12". A line with barrier but no barrier= keeps the whole line
                // and ends up as -4.
                var miniMsg = msg.split("barrier=")
                if (miniMsg.size > 1) {
                    miniMsg = miniMsg[1].split(" ")
                }
                try {
                    message.mQueueBarrier = miniMsg[0].toInt()
                } catch (e: Exception) {
                    message.mQueueBarrier =
                        -4 //'-4' indicate that it seems barrier is exist, but it's not an int number
                }

                break
            }
        }
        if (message.mQueueBarrier == -2) {
            message.mQueueBarrier =
                -5 //'-5' indicate that maybe we can't find a specific number, some message useless
        }
    }

    /**
     * Process-wide store behind every PatternCache instance, keyed by the regex source.
     */
    object patternMap : ConcurrentHashMap<String, Pattern>()

    /**
     * Each non-null directory is reported in turn with the same completion; null entries are
     * skipped.
     */
    override fun reportDumpDirs(dumpDirs: Array<File?>, completion: (() -> Unit)?) {
        for (dir in dumpDirs) {
            if (dir == null)
                continue
            reportDumpDir(dir, completion, null)
        }

    }

    companion object {
        private const val TAG = "AnrReporter"
        private const val BEGIN_MARKER = "------ ANR Report Begin ------\n"
        private const val THREAD_HEADER_REGEX = """"(.*)".*tid=(\d+)\s+(\w+)"""
        private const val FRAME_REGEX = """.*#\d+\s+pc.*"""
        private const val AT_PREFIX = """  at """
        private const val BEGINNING_PREFIX = """--------- beginning of"""
        private const val CMD_LINE_PREFIX = """Cmd line:"""
        /**
         * Single cache instance used by parseLogFile for the thread header regex.
         */
        @JvmField internal val patternCache = PatternCache()
    }
}
