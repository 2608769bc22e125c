/*
 * Returns the EveSdkManager: the getter first takes any result PatchProxy supplies, and otherwise
 * casts what ProviderRegistry returns for a fixed numeric provider id.
 */
package app.eve

import app.eve.sdk.EveSdkManager
import app.registry.ProviderRegistry
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

/**
 * 语义：EVE 管理器获取入口。
 *
 * 约束：
 * - 通过 ProviderRegistry 获取注册提供者。
 */
object EveManagerHolder {
    val eveManager: EveSdkManager
        get() {
            val apply = PatchProxy.apply(null, this, EveManagerHolder::class.java, "1")
            if (apply != PatchProxyResult::class.java) {
                return apply as EveSdkManager
            }
            return ProviderRegistry.getProvider(1066384349) as EveSdkManager
        }
}
