/*
 * Implements PlayerKitContextAccess by forwarding each getter to one call on the wrapped
 * KwaiPlayerKitContext and returning that value unchanged. Before forwarding, each method asks
 * PatchProxy, and any result other than the PatchProxyResult class marker is cast to the return
 * type and returned instead. Unlike KrnContextUtils, these methods call PatchProxy without an
 * isSupport check.
 */
package playerkit.context

import com.kwai.library.kwaiplayerkit.framework.KwaiPlayerKitContext
import com.kwai.library.kwaiplayerkit.framework.data.ContextData
import com.kwai.library.kwaiplayerkit.framework.data.SessionData
import com.kwai.library.kwaiplayerkit.framework.utils.UiModuleRxBus
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.player.DataSource2
import service.ServiceHolder
import app.player.session.PlayerSessionApi

/**
 * The context is exposed as a Java field and fixed for the wrapper's lifetime; each call reads it
 * again, so nothing is cached here.
 */
class KwaiPlayerKitContextAccess(@JvmField val kwaiPlayerKitContext: KwaiPlayerKitContext) : PlayerKitContextAccess {

    override fun getSessionData(): SessionData? {
        // Each method passes its own key to PatchProxy; the keys "1" to "9" each appear exactly
        // once in this class.
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "3")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as SessionData?
        }
        return kwaiPlayerKitContext.q()
    }

    override fun getVideoIndex(): Int? {
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "9")
        if (proxyResult != PatchProxyResult::class.java) {
            // The result is a nullable boxed Int, so callers must handle null rather than a
            // sentinel index.
            return proxyResult as Int?
        }
        return kwaiPlayerKitContext.o()
    }

    override fun getPlayerInfo(): PlayerSessionApi? {
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "8")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as PlayerSessionApi?
        }
        return kwaiPlayerKitContext.s()
    }

    override fun getSceneId(): String {
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "7")
        if (proxyResult != PatchProxyResult::class.java) {
            // The cast is to a non-null String, so a null patched result throws here; the same
            // holds for getRxBus and getContextData.
            return proxyResult as String
        }
        return kwaiPlayerKitContext.p()
    }

    override fun getRxBus(): UiModuleRxBus {
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "5")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as UiModuleRxBus
        }
        return kwaiPlayerKitContext.t()
    }

    override fun <T> getService(type: Class<T>): T? {
        val proxyResult = PatchProxy.applyOneRefs(type, this, KwaiPlayerKitContextAccess::class.java, "1")
        if (proxyResult != PatchProxyResult::class.java) {
            // T is erased, so this cast is unchecked; a patched value of the wrong type fails only
            // where the caller uses it.
            return proxyResult as T?
        }
        return kwaiPlayerKitContext.n(type)
    }

    override fun <T> getServiceHolder(type: Class<T>): ServiceHolder<T>? {
        val proxyResult = PatchProxy.applyOneRefs(type, this, KwaiPlayerKitContextAccess::class.java, "2")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ServiceHolder<T>?
        }
        return kwaiPlayerKitContext.m(type)
    }

    override fun getDataSource(): DataSource2? {
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "6")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as DataSource2?
        }
        return kwaiPlayerKitContext.l()
    }

    override fun getContextData(): ContextData {
        val proxyResult = PatchProxy.apply(null, this, KwaiPlayerKitContextAccess::class.java, "4")
        if (proxyResult != PatchProxyResult::class.java) {
            return proxyResult as ContextData
        }
        return kwaiPlayerKitContext.k()
    }
}
