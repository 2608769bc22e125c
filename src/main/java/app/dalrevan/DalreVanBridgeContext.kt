/*
 * Exposes a bridge context that returns the wrapped Android Context and a fixed business id, and
 * registers one inner module instance keyed by its class when constructed.
 */
package app.dalrevan

import android.content.Context
import app.bridge4.BridgeModule
import com.kwai.bridge.context.AbsBridgeContext

class DalreVanBridgeContext(mContext: Context) : AbsBridgeContext() {
    private val mContext: Context = mContext

    override fun getContext(): Context {
        return mContext
    }

    override fun getBizId(): String {
        return DalreVanBridgeContext.BIZ_ID
    }

    inner class DalreVanModule : BridgeModule {
        override val name: String
            get() = "DalreVan"
    }

    companion object {
        /**
         * Same text that DalreVanModule.name() returns.
         */
        const val BIZ_ID: String = "DalreVan"
    }

    /**
     * Runs after mContext is assigned; the module is an inner class, so the registered instance
     * keeps a reference to this context.
     */
    init {
        putModule(DalreVanBridgeContext.DalreVanModule::class.java, DalreVanModule())
    }
}
