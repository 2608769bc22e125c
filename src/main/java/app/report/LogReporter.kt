package app.report

import android.util.Log

/**
 * Collects the network layer's log lines: each goes to logcat and into a bounded buffer of the
 * most recent lines, which diagnostics can read.
 */
class LogReporter private constructor() {
    private val recent = ArrayDeque<String>()

    fun log(tag: String?, message: String?) {
        Log.i(tag ?: TAG, message ?: "")
        synchronized(recent) {
            if (recent.size >= MAX_LINES) {
                recent.removeFirst()
            }
            recent.addLast("${tag ?: TAG}: ${message ?: ""}")
        }
    }

    companion object {
        private const val TAG = "LogReporter"
        private const val MAX_LINES = 200
        private val shared by lazy { LogReporter() }

        fun getInstance(): LogReporter = shared
    }
}
