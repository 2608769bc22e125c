/*
 * Persists a set of JSON-encoded SessionRecord strings through CrashMonitorPreferenceManager.
 * touchSession appends a record only on the call that flips sessionTouching. loadActiveSessionIds
 * returns and prunes entries older than SESSION_TTL_MILLIS, and removeSession deletes one entry by
 * id. Each method reads the whole stored set, edits a HashSet copy and writes the whole set back.
 */
package crash.history

import app.files.GsonHolder
import app.perf.monitor.Logger2
import com.kwai.performance.stability.crash.monitor.CrashMonitorPreferenceManager
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.concurrent.atomic.AtomicBoolean

object SessionHistory {

    const val TAG = "SessionHistories"

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day; the product fits in an Int before toLong.
     */
    const val SESSION_TTL_MILLIS = (24 * 60 * 60 * 1000).toLong()

    /**
     * Set to true by the first touchSession call and never reset in this object, so later calls
     * return early.
     */
    @JvmField
    val sessionTouching = AtomicBoolean(false)

    /**
     * Returns the ids of the stored sessions older than [SESSION_TTL_MILLIS]
     * and drops those sessions from the stored history.
     */
    fun loadActiveSessionIds(): List<String> {
        val result = PatchProxy.apply(
            null,
            this,
            SessionHistory::class.java,
            "3"
        )
        if (result != PatchProxyResult::class.java) {
            return result as List<String>
        }
        // A null stored set yields an empty list and nothing is written back; toHashSet also
        // merges identical strings.
        val sessionHistories = CrashMonitorPreferenceManager.getSessionHistory()?.toHashSet()
            ?: return listOf()
        val now = System.currentTimeMillis()
        val expired = hashSetOf<String>()
        return sessionHistories.mapNotNull { historyText ->
            val sessionRecord = runCatching {
                GsonHolder.gson.fromJson(historyText, SessionRecord::class.java)
            }.getOrNull()
            // Entries that fail to parse give null here and are not marked expired, so they stay
            // in storage. Example: timestamp 1,000 and now 86,401,001 gives 86,401,000 < now, so
            // the id is returned and its text dropped; an entry exactly one day old is kept.
            if (sessionRecord == null ||
                (sessionRecord.timestamp + SESSION_TTL_MILLIS) >= now
            ) {
                null
            } else {
                expired.add(historyText)
                sessionRecord.sessionId
            }
        }.also {
            sessionHistories.removeAll(expired)
            // The set is written back even when nothing expired, and the returned ids follow
            // HashSet iteration order.
            CrashMonitorPreferenceManager.setSessionHistory(sessionHistories)
        }
    }

    fun touchSession(sessionId: String) {
        if (PatchProxy.applyVoidOneRefs(
                sessionId,
                this,
                SessionHistory::class.java,
                "1"
            )
        ) return
        // The flag is set before serialization, so a failed toJson still uses up the single touch.
        if (!sessionTouching.compareAndSet(false, true)) return
        Logger2.debug(TAG, "onSessionTouch, sessionId: $sessionId")
        val sessionRecord = SessionRecord.create(sessionId)
        val recordText = runCatching { GsonHolder.gson.toJson(sessionRecord) }.getOrNull()
            ?: return
        val preferenceManager = CrashMonitorPreferenceManager
        val sessionHistories = preferenceManager.getSessionHistory()?.toHashSet() ?: hashSetOf()
        sessionHistories.add(recordText)
        preferenceManager.setSessionHistory(sessionHistories)
    }

    fun removeSession(sessionId: String): Boolean {
        val result = PatchProxy.applyOneRefs(
            sessionId,
            this,
            SessionHistory::class.java,
            "2"
        )
        return if (result != PatchProxyResult::class.java) {
            result as Boolean
        } else {
            val sessionHistories = CrashMonitorPreferenceManager.getSessionHistory()?.toHashSet()
                ?: return false
            // Only the first matching text is removed; other stored entries with the same id but a
            // different timestamp remain.
            val historyText = sessionHistories.find { text ->
                runCatching { GsonHolder.gson.fromJson(text, SessionRecord::class.java) }
                    .getOrNull()?.sessionId == sessionId
            } ?: return false
            Logger2.debug(TAG, "removeSession, sessionId: $sessionId")
            // Storage is rewritten only when remove actually changed the set.
            sessionHistories.remove(historyText).also {
                if (it) CrashMonitorPreferenceManager.setSessionHistory(sessionHistories)
            }
        }
    }

    class SessionRecord {
        companion object Factory {
            fun create(sessionId: String): SessionRecord {
                val result = PatchProxy.applyOneRefs(
                    sessionId,
                    this,
                    Factory::class.java,
                    "1"
                )
                return if (result != PatchProxyResult::class.java) {
                    result as SessionRecord
                } else SessionRecord().apply {
                    this.sessionId = sessionId
                    this.timestamp = System.currentTimeMillis()
                }
            }
        }

        /**
         * Each assignment goes through PatchProxy first, which can skip storing the value.
         */
        var sessionId: String = ""
            set(sessionId) {
                if (PatchProxy.applyVoidOneRefs(
                        sessionId,
                        this,
                        SessionRecord::class.java,
                        "1"
                    )
                ) return
                field = sessionId
            }


        /**
         * A record whose timestamp stays 0 counts as expired in loadActiveSessionIds.
         */
        var timestamp = 0L
    }
}
