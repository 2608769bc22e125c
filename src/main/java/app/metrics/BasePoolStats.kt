package app.metrics

import com.facebook.imagepipeline.memory.BasePool
import com.facebook.imagepipeline.memory.PoolStatsTracker

@Suppress("EmptyMethod")
class BasePoolStats : PoolStatsTracker {
    lateinit var mBasePool: BasePool<*>

    override fun setBasePool(basePool: BasePool<*>) {
        this.mBasePool = basePool
    }

    /**
     * Gives 0 when stats or its used_bytes entry is missing. setBasePool() must run first, or the
     * lateinit read throws.
     */
    val usedBytes: Int
        get() = mBasePool.stats?.get("used_bytes") as Int? ?: 0

    override fun onSoftCapReached() {
    }

    override fun onAlloc(i: Int) {
    }

    override fun onFree(i: Int) {
    }

    override fun onValueReuse(i: Int) {
    }

    override fun onHardCapReached() {
    }

    override fun onValueRelease(i: Int) {
    }
}
