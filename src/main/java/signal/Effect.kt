package signal

import app.js.node.FunctionDef

/**
 * A script's createEffect(fn): the frame runs [function] once and reruns it whenever a signal it
 * read changes.
 */
class Effect {
    @get:JvmName("function")
    @set:JvmName("function")
    var function: FunctionDef? = null

    fun getFunction(): FunctionDef? = function
}
