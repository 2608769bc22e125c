package app.log7

import com.velbeno.utility.Log

/**
 * Instances built without a tag log under torvaDor.
 */
class TagLogger(@JvmField val tag: String = defaultTag) {
    fun log(msg: String) {
        Log.g(tag, msg)
    }

    companion object {
        const val defaultTag = "torvaDor"
    }
}
