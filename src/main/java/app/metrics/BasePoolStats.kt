package app.metrics

import com.facebook.imagepipeline.memory.BasePool
import f7.z_2

@Suppress("EmptyMethod")
class BasePoolStats : z_2 {
    lateinit var mBasePool: BasePool<*>

    override fun g(basePool: BasePool<*>) {
        this.mBasePool = basePool
    }

    /**
     * Gives 0 when stats or its used_bytes entry is missing. g() must run first, or the lateinit
     * read throws.
     */
    val usedBytes: Int
        get() = mBasePool.stats?.get("used_bytes") as Int? ?: 0

    override fun c() {
    }

    override fun b(i: Int) {
    }

    override fun e(i: Int) {
    }

    override fun a(i: Int) {
    }

    override fun d() {
    }

    override fun f(i: Int) {
    }
}
