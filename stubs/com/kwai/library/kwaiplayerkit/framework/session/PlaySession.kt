// Stand-in for the player kit's play session (player engine): one playback, named by its id, with the player it runs on.
package com.kwai.library.kwaiplayerkit.framework.session

import com.kwai.video.wayne.player.main.IWaynePlayer

class PlaySession(val sessionId: String) {
    /** The player of this session; null until one is attached. */
    var player: IWaynePlayer? = null
}
