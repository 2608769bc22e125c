/*
 * Declares the read accessors that KwaiPlayerKitContextAccess forwards to a KwaiPlayerKitContext.
 */
package playerkit.context

import com.kwai.library.kwaiplayerkit.framework.data.ContextData
import com.kwai.library.kwaiplayerkit.framework.data.SessionData
import com.kwai.library.kwaiplayerkit.framework.utils.UiModuleRxBus
import app.player.DataSource2
import service.ServiceHolder
import app.player.session.PlayerSessionApi

/**
 * KwaiPlayerKitContext 访问接口扩展
 */
interface PlayerKitContextAccess {
    /**
     * Only getSceneId, getRxBus and getContextData promise non-null results; the other six may
     * return null.
     */
    fun getSessionData(): SessionData?
    fun getVideoIndex(): Int?
    fun getPlayerInfo(): PlayerSessionApi?
    fun getSceneId(): String
    fun getRxBus(): UiModuleRxBus
    /**
     * Lookup is keyed by the Class object; getServiceHolder takes the same key but returns a
     * ServiceHolder.
     */
    fun <T> getService(type: Class<T>): T?
    fun <T> getServiceHolder(type: Class<T>): ServiceHolder<T>?
    fun getDataSource(): DataSource2?
    fun getContextData(): ContextData
}
