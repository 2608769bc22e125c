/*
 * Three overloads accept a Throwable, optionally with an Android Context or a tag and message.
 */
package com.velbeno.gifshow.album

import android.content.Context

interface CrashHandler {
    fun onException(t: Throwable, context: Context)
    fun onException(tag: String, msg: String, e: Throwable)
    fun onException(t: Throwable)
}
