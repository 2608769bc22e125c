// Stand-in for the player kit's play session (player engine): one playback, named by its id, with the player it runs on.
package com.kwai.library.kwaiplayerkit.framework.session

import app.base.NamedObject
import app.player.session.PlayerSessionApi
import app.player.session.SessionReporter
import com.kwai.video.wayne.player.main.IWaynePlayer
import com.kwai.video.wayne.player.main.PlayerState

class PlaySession(val sessionId: String) {
    /** The player of this session; null until one is attached. */
    var player: IWaynePlayer? = null

    private val key = NamedObject()

    /** Reports this session's statistics under the session id as its uuid. */
    private val sessionReporter: PlayerSessionApi = SessionReporter().also { it.setUuid(sessionId) }

    /** The key that names this session, the same object for its whole life. */
    fun sessionKey(): NamedObject = key

    fun reporter(): PlayerSessionApi? = sessionReporter

    fun player(): IWaynePlayer? = player

    /** The session's state follows its player's; a session without a player is idle. */
    fun state(): SessionState = when (player?.state) {
        null, PlayerState.Idle, PlayerState.Stopped -> SessionState.IDLE
        PlayerState.Preparing -> SessionState.PREPARING
        PlayerState.Prepared -> SessionState.PREPARED
        PlayerState.Playing -> SessionState.PLAYING
        PlayerState.Paused -> SessionState.PAUSED
        PlayerState.Completed -> SessionState.COMPLETED
        PlayerState.Error -> SessionState.ERROR
        PlayerState.Released -> SessionState.RELEASED
    }
}
