// Player-kit SDK's tracing (outside code): one finished trace as it is logged, with the sampling config; instances are pooled.
package tracing

import androidx.core.util.Pools
import com.kwai.library.kwaiplayerkit.log.TraceRecord
import org.json.JSONObject

class DimenRes2(var traceRecord: TraceRecord, var lazyConfig: Lazy<JSONObject?>) {

    companion object {
        @JvmField
        val pool = Pools.SynchronizedPool<DimenRes2>(8)
    }

    /** The sampling ratio for this trace's tag: the tag's own, else "default", else 1. */
    fun ratio(): Double {
        val config = lazyConfig.value ?: return 1.0
        return config.optDouble(traceRecord.tag, config.optDouble("default", 1.0))
    }

    /** Gives this instance back to the pool once logged. */
    fun recycle() {
        pool.release(this)
    }

    override fun toString(): String = traceRecord.toJson().put("ratio", ratio()).toString()
}
