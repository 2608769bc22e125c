// Stand-in for the player kit's context (player engine): what one player view plays with, its current player.
package com.kwai.library.kwaiplayerkit.framework

import com.kwai.video.wayne.player.main.IWaynePlayer

class KwaiPlayerKitContext {
    /** The player this context plays with now; null before one is attached. */
    var currentPlayer: IWaynePlayer? = null
}
