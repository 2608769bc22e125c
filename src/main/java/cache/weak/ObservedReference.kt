/*
 * Weak reference that is enqueued on the given ReferenceQueue once its referent is collected,
 * while key, description and times stay readable afterwards.
 */
package cache.weak

import com.kwai.robust.PatchProxy
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class ObservedReference(
    referent: Any,
    val key: String,
    val description: Map<String, Any>,
    val createdTime: Long,
    referenceQueue: ReferenceQueue<Any>
) : WeakReference<Any>(referent, referenceQueue) {

    @Volatile
    var lastAccessTime: Long = -1L

    /**
     * The garbage collector clears references without calling clear(), so only explicit calls
     * reset lastAccessTime to -1.
     */
    override fun clear() {
        if (PatchProxy.applyVoid(null, this, ObservedReference::class.java, "1")) {
            return
        }

        super.clear()
        lastAccessTime = -1
    }
}
