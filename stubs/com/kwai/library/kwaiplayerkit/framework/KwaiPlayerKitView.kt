// Stand-in for the player kit's view (player engine): the view a video plays in, with its player-kit context.
package com.kwai.library.kwaiplayerkit.framework

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class KwaiPlayerKitView(context: Context) : FrameLayout(context) {
    private val playerKitContext = KwaiPlayerKitContext()
    private val viewId = View.generateViewId()

    /** An id of this player view, unique in the process. */
    fun getViewId(): Int = viewId

    fun getPlayerKitContext(): KwaiPlayerKitContext = playerKitContext
}
