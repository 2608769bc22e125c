/*
 * Declares session and player lifecycle callbacks, each with an empty default body, so an
 * implementer overrides only the events it needs.
 */
package com.kwai.library.kwaiplayerkit.framework.session

import app.base.NamedObject
import com.kwai.video.wayne.player.main.IWaynePlayer
import player.session.SessionExtra

interface SessionListener {

    fun onPlayerAttach(player: IWaynePlayer) {}

    fun onPlayerDetach(player: IWaynePlayer) {}

    fun onSessionReleased(createTarget: NamedObject, isManualRelease: Boolean) {}

    fun onSessionAttached() {}

    fun onSessionDetach() {}

    fun onSessionDetach(extra: SessionExtra) {}

}
