package signal

import app.js.node.FunctionDef

/**
 * A script's onMount(fn): the frame keeps it among its callbacks and runs [function] once, after
 * the frame's effects, when the rendered element is mounted.
 */
class FrameCallback {
    @get:JvmName("function")
    @set:JvmName("function")
    var function: FunctionDef? = null

    fun getFunction(): FunctionDef? = function
}
