// Stand-in for the player kit's context (player engine): what one player view plays with, its current player.
package com.kwai.library.kwaiplayerkit.framework

import app.base.NamedObject
import app.player.DataSource2
import app.player.session.PlayerSessionApi
import com.kwai.library.kwaiplayerkit.framework.data.ContextData
import com.kwai.library.kwaiplayerkit.framework.data.SessionData
import com.kwai.library.kwaiplayerkit.framework.utils.UiModuleRxBus
import com.kwai.video.wayne.player.main.IWaynePlayer
import lorrirel.ContextDebugInfo
import lorrirel.GothamModuleData
import service.ServiceHolder

class KwaiPlayerKitContext {
    companion object {
        private val nextSessionId = java.util.concurrent.atomic.AtomicInteger()
    }

    private val sessionId = nextSessionId.incrementAndGet()

    /** This context's id, counted up from 1 per context made in the process. */
    fun getSessionId(): Int = sessionId

    /** The player this context plays with now; null before one is attached. */
    var currentPlayer: IWaynePlayer? = null

    /** Data of the session playing now; null before a session starts. */
    var sessionData: SessionData? = null

    /** Position of the played video in its list; null when it is not in one. */
    var videoIndex: Int? = null

    /** The play session now attached; null before one is. */
    var playerSession: PlayerSessionApi? = null

    /** The session this context plays in; null before one starts. */
    var session: NamedObject? = null

    /** Whether the context can play: a player is attached. */
    val isReady: Boolean
        get() = currentPlayer != null

    /** The scene (page) the player plays in. */
    var sceneId: String = ""

    /** The source being played; null before one is set. */
    var dataSource: DataSource2? = null

    /** Services the modules registered, by type. */
    val services = HashMap<Class<*>, ServiceHolder<*>>()

    private val rxBus = UiModuleRxBus()
    private val contextData = ContextData()

    /** The session data. */
    fun q(): SessionData? = sessionData

    /** The video index. */
    fun o(): Int? = videoIndex

    /** The play session. */
    fun s(): PlayerSessionApi? = playerSession

    /** The scene id. */
    fun p(): String = sceneId

    /** The modules' event bus. */
    fun t(): UiModuleRxBus = rxBus

    /** The service registered for [type], if any. */
    fun <T> n(type: Class<T>): T? = m(type)?.service

    /** The holder of the service registered for [type], if any. */
    @Suppress("UNCHECKED_CAST")
    fun <T> m(type: Class<T>): ServiceHolder<T>? = services[type] as ServiceHolder<T>?

    /** The played source. */
    fun l(): DataSource2? = dataSource

    /** The context's shared data. */
    fun k(): ContextData = contextData

    /** What the trouble shooter reports of this context: a description and the modules' data. */
    fun contextDebugInfo(): ContextDebugInfo {
        val moduleData = LinkedHashMap<String, GothamModuleData>()
        for (holder in services.values) {
            val service = holder.service
            if (service is GothamModuleData) {
                moduleData[service.getModuleKey()] = service
            }
        }
        return ContextDebugInfo("KwaiPlayerKitContext(id=$sessionId, scene=$sceneId, videoIndex=$videoIndex)", moduleData)
    }
}
