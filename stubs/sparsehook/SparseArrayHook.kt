// View-tree crash monitor (outside code): a SparseArray put in place of a framework one, which reports every value added or removed.
package sparsehook

import android.util.SparseArray
import com.kwai.performance.stability.crash.monitor.ui.vnpe.hook.OnSparseArrayListener

/**
 * Starts with the content of [origin]; afterwards each put/append is reported with
 * [OnSparseArrayListener.onAppend] and each remove/delete with [OnSparseArrayListener.onRemove]
 * (index is the key).
 */
class SparseArrayHook(
    private val listener: OnSparseArrayListener,
    origin: SparseArray<Any>
) : SparseArray<Any>(origin.size()) {

    init {
        for (i in 0 until origin.size()) {
            super.put(origin.keyAt(i), origin.valueAt(i))
        }
    }

    override fun put(key: Int, value: Any?) {
        super.put(key, value)
        listener.onAppend(key, value)
    }

    override fun append(key: Int, value: Any?) {
        super.append(key, value)
        listener.onAppend(key, value)
    }

    override fun remove(key: Int) {
        val value = get(key)
        super.remove(key)
        listener.onRemove(key, value)
    }

    override fun delete(key: Int) {
        val value = get(key)
        super.delete(key)
        listener.onRemove(key, value)
    }
}
