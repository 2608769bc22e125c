/*
 * Turns a Java crash dump directory into a JavaExceptionMessage. The detail file is read as text
 * and parsed as JSON with Gson; if that gives nothing, a fresh message is created that holds the
 * raw text as mCrashDetail. The message's '#'-encoded crash detail is then split into lines, and
 * each line is passed to v to fill a Backtrace, which is stored as JSON in mJavaBacktrace.
 * Failures at each stage are appended to the inherited string d instead of being thrown, and d
 * ends up in mErrorMessage. t runs the full pipeline, z a shorter one, and every method except p
 * first lets PatchProxy supply the result.
 */
package app.crash.report

import app.files.GsonHolder
import app.perf.monitor.Logger2
import com.google.gson.JsonSyntaxException
import com.kwai.performance.stability.crash.monitor.b_2
import com.kwai.performance.stability.crash.monitor.internal.ExceptionReporter
import com.kwai.performance.stability.crash.monitor.message.Backtrace
import com.kwai.performance.stability.crash.monitor.message.ExceptionMessage
import com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage
import com.kwai.performance.stability.crash.monitor.message.MemoryInfo
import com.kwai.performance.stability.crash.monitor.util.e_2
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.io.File
import java.io.IOException

/**
 * Description: Java 异常处理器
 */
class JavaCrashReporter : ExceptionReporter() {

    /**
     * Null entries are skipped. Each other directory goes to O in array order, with the same
     * callback and a null third argument. When PatchProxy handles the call, nothing is walked.
     */
    override fun B(dumpDirs: Array<File?>, callback: (() -> Unit)?) {
        if (PatchProxy.applyVoidTwoRefs(dumpDirs, callback, this, JavaCrashReporter::class.java, "1")) {
            return
        }

        for (path in dumpDirs) {
            if (path == null) {
                continue
            }
            O(path, callback, null)
        }
    }

    override fun p(): Int {
        return 1
    }

    override fun Y(): File? {
        val result = PatchProxy.apply(null, this, JavaCrashReporter::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as File?
        }

        return b_2.a.j()
    }

    override fun t(
        dumpFile: File,
        detailFile: File?,
        fragmentFile: File?,
        logFile: File?,
        dumpDir: File?
    ): ExceptionMessage {
        // When PatchProxy returns anything other than the PatchProxyResult class, that value
        // becomes the result and the body below is skipped. The five arguments are packed into an
        // array only when isSupport is true.
        if (PatchProxy.isSupport(JavaCrashReporter::class.java)) {
            val result = PatchProxy.apply(
                arrayOf<Any?>(dumpFile, detailFile, fragmentFile, logFile, dumpDir),
                this,
                JavaCrashReporter::class.java,
                "3"
            )
            if (result != PatchProxyResult::class.java) {
                return result as ExceptionMessage
            }
        }

        // A missing detail file leaves detailContent null. A read IOException is printed and
        // appended to d, and processing continues with no text.
        var detailContent: String? = null
        if (detailFile != null) {
            try {
                detailContent = detailFile.readText()
            } catch (e: IOException) {
                e.printStackTrace()

                d += "$e\n"
            }
        }

        var javaExceptionMessage: JavaExceptionMessage? = null
        if (detailContent != null) {
            try {
                javaExceptionMessage =
                    GsonHolder.gson.fromJson(detailContent, JavaExceptionMessage::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()

                d += "$e\n"
            }
        }

        // This is reached when there was no text, when the JSON was malformed, or when Gson
        // returned null, as it does for empty input. An empty file therefore gives a fresh message
        // with mCrashDetail left unset, while text that failed to parse is kept verbatim.
        if (javaExceptionMessage == null) {
            javaExceptionMessage = JavaExceptionMessage()
            if (!detailContent.isNullOrEmpty()) {
                javaExceptionMessage.mCrashDetail = detailContent
            }
        }

        try {
            // Only the literal value "Unknown" is overwritten, and only when the dump directory is
            // known; the directory's name is passed to e_2.U.
            if ("Unknown" == javaExceptionMessage.mLogUUID && dumpDir != null) {
                javaExceptionMessage.mLogUUID = e_2.U(dumpDir.name)
            }

            var stacks = javaExceptionMessage.mCrashDetail
            // The order matters: "##" must become newline-plus-tab before a single '#' becomes a
            // newline, or each "##" would turn into two newlines. For "a##b#c" the two passes give
            // "a\n\tb\nc", which splits into "a", "\tb" and "c".
            stacks = stacks.replace("##", "\n\t", false)
            stacks = stacks.replace("#", "\n", false)
            val stackParts = stacks.split("\n".toRegex()).toTypedArray()

            val backtrace = Backtrace()
            for (stack in stackParts) {
                v(stack, backtrace, true)
            }

            javaExceptionMessage.mJavaBacktrace = GsonHolder.gson.toJson(backtrace)


            // With a null dumpDir, File(null, name) resolves the name like a plain relative path.
            val backtraceFile = File(dumpDir, "all_java_backtrace")
            val memInfo = GsonHolder.gson.fromJson(javaExceptionMessage.mMemoryInfo, MemoryInfo::class.java)
            s(backtraceFile, javaExceptionMessage, memInfo)
            // Any exception in this block ends it early and is recorded in d. A null logFile makes
            // !! throw here, so the log line and the meminfo read below are skipped.
            x(logFile!!, javaExceptionMessage)

            Logger2.d(TAG, CRASH_REPORT_HEADER + javaExceptionMessage.mCrashDetail)

            val memInfoFile = File(dumpDir, "meminfo")
            if (memInfoFile.exists()) {
                javaExceptionMessage.mDumpsys = memInfoFile.readText()
            }
        } catch (e: Exception) {
            e.printStackTrace()

            d += "$e\n"
        }

        // d is appended to whatever mErrorMessage already holds, and only when something was
        // recorded.
        if (d.isNotEmpty()) {
            javaExceptionMessage.mErrorMessage += d
        }
        return javaExceptionMessage
    }

    /**
     * Runs the same read, parse, fallback, UUID and backtrace steps as t, but skips the backtrace
     * file, memory info, log file, logging and meminfo. Here PatchProxy is consulted without an
     * isSupport check.
     */
    override fun z(dumpFile: File, detailFile: File?, dumpDir: File?): ExceptionMessage {
        val result = PatchProxy.applyThreeRefs(
            dumpFile,
            detailFile,
            dumpDir,
            this,
            JavaCrashReporter::class.java,
            "4"
        )
        if (result != PatchProxyResult::class.java) {
            return result as ExceptionMessage
        }

        var detailContent: String? = null
        if (detailFile != null) {
            try {
                detailContent = detailFile.readText()
            } catch (e: IOException) {
                e.printStackTrace()

                d += "$e\n"
            }
        }

        var javaExceptionMessage: JavaExceptionMessage? = null
        if (detailContent != null) {
            try {
                javaExceptionMessage =
                    GsonHolder.gson.fromJson(detailContent, JavaExceptionMessage::class.java)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()

                d += "$e\n"
            }
        }

        if (javaExceptionMessage == null) {
            javaExceptionMessage = JavaExceptionMessage()
            if (!detailContent.isNullOrEmpty()) {
                javaExceptionMessage.mCrashDetail = detailContent
            }
        }

        try {
            if ("Unknown" == javaExceptionMessage.mLogUUID && dumpDir != null) {
                javaExceptionMessage.mLogUUID = e_2.U(dumpDir.name)
            }

            var stacks = javaExceptionMessage.mCrashDetail
            stacks = stacks.replace("##", "\n\t", false)
            stacks = stacks.replace("#", "\n", false)
            val stackParts = stacks.split("\n".toRegex()).toTypedArray()

            val backtrace = Backtrace()
            for (stack in stackParts) {
                v(stack, backtrace, true)
            }

            javaExceptionMessage.mJavaBacktrace = GsonHolder.gson.toJson(backtrace)
        } catch (e: Exception) {
            e.printStackTrace()

            d += "$e\n"
        }
        if (d.isNotEmpty()) {
            javaExceptionMessage.mErrorMessage += d
        }
        return javaExceptionMessage
    }

    companion object {
        internal const val TAG = "JavaCrashReporter"
        const val CRASH_REPORT_HEADER = "------ Java Crash Report Begin ------\n"
    }

}
