package app.krn.executor

import com.kuaishou.krn.jsexecutor.JsExecutorType
import io.reactivex.Single

interface JsExecutorStrategy {

    fun isEnabled(): Boolean

    fun getType(): JsExecutorType

    fun isStandalone(): Boolean

    /**
     * When true, preloading completes at once without calling [prepare].
     */
    fun isLazy(): Boolean

    /**
     * isPrePrepare is true only for the PRE_BUSINESS_BUNDLE and PRE_BASIC_BUNDLE load types.
     */
    fun prepare(isPrePrepare: Boolean): Single<Boolean>
}
