package playerkit.context

import kitcontext.ChatParams

/**
 * The controller side of a player UI module: what the module's view is driven by. Player layouts
 * and the UI modules' controllers implement it.
 */
interface PictureController {
    /** The data this controller keeps for the module's view to bind to. */
    fun getSubjectHolder(): ChatParams
}
