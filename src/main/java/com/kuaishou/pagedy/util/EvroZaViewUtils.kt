package com.kuaishou.pagedy.util

import app.evroza.scroll.buildCallJson

/** View helpers of the page engine's containers. */
object EvroZaViewUtils {

    /** The argument of a "callMethodWithData" call that runs [functionName] with no data. */
    @JvmStatic
    fun buildMethodData(functionName: String): String = buildCallJson(functionName)
}
