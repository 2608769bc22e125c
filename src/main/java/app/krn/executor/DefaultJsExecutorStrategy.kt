/*
 * A strategy with a fixed executor type that reports itself enabled, standalone and lazy.
 */
package app.krn.executor

import com.kuaishou.krn.jsexecutor.JsExecutorType
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import io.reactivex.Single

class DefaultJsExecutorStrategy(
    private val type: JsExecutorType
) : JsExecutorStrategy {

    override fun isEnabled(): Boolean = true

    override fun isStandalone(): Boolean = true

    /**
     * Because this is true, KrnPreloader reports success without calling prepare.
     */
    override fun isLazy(): Boolean = true

    override fun prepare(isPrePrepare: Boolean): Single<Boolean> {
        if (PatchProxy.isSupport(DefaultJsExecutorStrategy::class.java)) {
            val patchProxyResult = PatchProxy.applyOneRefs(isPrePrepare, this, DefaultJsExecutorStrategy::class.java, "1")
            if (patchProxyResult != PatchProxyResult::class.java) {
                return patchProxyResult as Single<Boolean>
            }
        }
        // Succeeds at once with true, whatever isPrePrepare is.
        return Single.just(true)
    }

    override fun getType(): JsExecutorType {
        return type
    }

}
