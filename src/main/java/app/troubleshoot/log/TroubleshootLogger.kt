package app.troubleshoot.log

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Troubleshooting log of dynamic pages: errors, events and component records, kept per page (the
 * page code or page hash code the caller has) in a bounded buffer and mirrored to logcat, so the
 * troubleshooting panel can show what happened on a page.
 */
object TroubleshootLogger {

    private const val TAG = "Troubleshoot"
    private const val MAX_RECORDS_PER_PAGE = 200

    /** One troubleshooting record. */
    data class Record(
        val time: Long,
        val level: String,
        val key: String,
        val message: String?,
        val error: Throwable?,
        val params: Map<String, Any?>?
    )

    private val records = ConcurrentHashMap<String, ConcurrentLinkedDeque<Record>>()

    private fun add(page: Any?, level: String, key: String, msg: String?, t: Throwable?, params: Map<String, *>?) {
        val pageKey = page?.toString() ?: ""
        val queue = records.getOrPut(pageKey) { ConcurrentLinkedDeque() }
        @Suppress("UNCHECKED_CAST")
        queue.addLast(Record(System.currentTimeMillis(), level, key, msg, t, params as Map<String, Any?>?))
        while (queue.size > MAX_RECORDS_PER_PAGE) {
            queue.pollFirst()
        }
        val line = "[$pageKey] $key: ${msg ?: ""}${if (params.isNullOrEmpty()) "" else " $params"}"
        when (level) {
            "E" -> Log.e(TAG, line, t)
            "W" -> Log.w(TAG, line)
            else -> Log.i(TAG, line)
        }
    }

    /** The records of one page, oldest first. */
    @JvmStatic
    fun getRecords(page: Any?): List<Record> = records[page?.toString() ?: ""]?.toList() ?: emptyList()

    @JvmStatic
    fun clear(page: Any?) {
        records.remove(page?.toString() ?: "")
    }

    @JvmStatic
    @JvmOverloads
    fun addEnvError(page: Any?, key: String, msg: String?, t: Throwable?, params: Map<String, *>? = null, immediately: Boolean = false) {
        add(page, "E", key, msg, t, params)
    }

    @JvmStatic
    @JvmOverloads
    fun addEnvErrorFull(page: Any?, key: String, msg: String?, t: Throwable?, params: Map<String, *>? = null, immediately: Boolean = false) {
        add(page, "E", key, msg, t, params)
    }

    @JvmStatic
    @JvmOverloads
    fun addEnvLog(page: Any?, key: String, msg: String?, params: Map<String, *>? = null, immediately: Boolean = false) {
        add(page, "I", key, msg, null, params)
    }

    @JvmStatic
    @JvmOverloads
    fun addEnvLogFull(page: Any?, key: String, msg: String?, params: Map<String, *>? = null, immediately: Boolean = false) {
        add(page, "I", key, msg, null, params)
    }

    @JvmStatic
    @JvmOverloads
    fun addEnvInfo(page: Any?, key: String, msg: String?, params: Map<String, *>? = null, immediately: Boolean = false) {
        add(page, "W", key, msg, null, params)
    }

    @JvmStatic
    fun recordPageEvent(page: Any?, name: String?, keyMsg: String?, msg: Any?) {
        add(page, "I", name ?: "", "$keyMsg ${msg ?: ""}", null, null)
    }

    /** A stable key of one component node, used to tie its records together. */
    @JvmStatic
    fun getComponentKey(node: Any?): String =
        if (node == null) "" else node.javaClass.simpleName + "@" + Integer.toHexString(System.identityHashCode(node))

    @JvmStatic
    fun recordComponentInfo(node: Any?, key: String?, value: Any?) {
        add(getComponentKey(node), "I", key ?: "", value?.toString(), null, null)
    }
}
