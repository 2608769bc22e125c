/*
 * Maps string keys to notification ids one-to-one and keeps payloads per id. Ids come from a
 * counter under the instance lock, so each new key gets a larger id than the previous one. Removal
 * goes by id through the inverse view.
 */
package app.live

import app.log3.ShopCodebaseLog
import com.google.common.collect.BiMap
import com.google.common.collect.HashBiMap
import com.kuaishou.biz_misc.notificaton.model.NotificationPayload
import java.util.concurrent.ConcurrentHashMap

class NotificationRegistry {
    private val TAG = "ServiceState"
    private val idByKey: BiMap<String, Int> = HashBiMap.create()
    private var nextId = 0
    /**
     * A key seen before returns its existing id without advancing the counter.
     */
    fun getOrAssignId(key: String): Int = synchronized(this) { idByKey.getOrPut(key.intern()) { ++nextId + 1000003 + 1 } }
    fun remove(id: Int) {
        synchronized(this) {
            try {
                // Only the key mapping is dropped; the payload for this id stays in payloads.
                idByKey.inverse().remove(id)
            } catch (e: Exception) {
                ShopCodebaseLog.infoWithThrowable(
                    TAG,
                    "remove notification cause error",
                    e
                )
            }
        }
    }

    val payloads = ConcurrentHashMap<Int, NotificationPayload>()

    fun put(notificationId: Int, payload: NotificationPayload) {
        payloads.put(notificationId, payload)
    }

    operator fun get(notificationId: Int) : NotificationPayload?{
        return payloads.get(notificationId)
    }

    /**
     * Checks only the key map, not payloads.
     */
    fun isEmpty() = idByKey.isEmpty()
}
