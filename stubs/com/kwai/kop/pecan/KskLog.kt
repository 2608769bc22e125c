// Pecan (KOP script kit) runtime (outside code): the kit's log. Lines go to the Android log under the kit's tag, at level 0 verbose, 1 debug, 2 info, 3 warn, 4 error.
package com.kwai.kop.pecan

import android.util.Log

class KskLogger internal constructor() {
    fun log(level: Int, message: String) {
        val priority = when (level) {
            0 -> Log.VERBOSE
            1 -> Log.DEBUG
            2 -> Log.INFO
            3 -> Log.WARN
            else -> Log.ERROR
        }
        Log.println(priority, TAG, message)
    }

    private companion object {
        const val TAG = "ksk"
    }
}

private val LOGGER = KskLogger()

fun kskLogger(): KskLogger = LOGGER
