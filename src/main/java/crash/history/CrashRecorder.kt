/*
 * Keeps recent Throwables per thread. A ThreadLocal gives each thread its own BoundedQueue,
 * created with capacity 1. record timestamps and adds a throwable, and snapshot copies only the
 * calling thread's queue, so records made on one thread never show up in another thread's
 * snapshot.
 */
package crash.history

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import java.util.Queue

object CrashRecorder {

    @JvmField
    val errors = ErrorQueueHolder()

    class ErrorQueueHolder : ThreadLocal<Queue<ErrorRecord>>() {
        // ThreadLocal calls this on a thread's first get(), so each thread starts with its own
        // queue.
        public override fun initialValue(): BoundedQueue<ErrorRecord> {
            val result = PatchProxy.apply(
                null,
                this,
                ErrorQueueHolder::class.java,
                "1"
            )
            return if (result != PatchProxyResult::class.java) {
                result as BoundedQueue<ErrorRecord>
            } else BoundedQueue.create(1)
        }
    }

    const val DEFAULT_CAPACITY = 1

    fun record(tr: Throwable): Boolean {
        val result = PatchProxy.applyOneRefs(
            tr,
            this,
            CrashRecorder::class.java,
            "1"
        )
        return if (result != PatchProxyResult::class.java) {
            result as Boolean
        } else {
            // Returns the queue's add result; the ErrorRecord carries the wall-clock time of the
            // call.
            errors.get()!!.add(ErrorRecord(tr, System.currentTimeMillis()))
        }
    }

    fun snapshot(): MutableList<ErrorRecord> {
        val result = PatchProxy.apply(
            null,
            this,
            CrashRecorder::class.java,
            "2"
        )
        return if (result != PatchProxyResult::class.java) {
            result as MutableList<ErrorRecord>
        } else ArrayList(errors.get()!!)
    }


}
