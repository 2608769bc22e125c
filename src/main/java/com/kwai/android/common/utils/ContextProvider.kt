package com.kwai.android.common.utils

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context for the push module. Until one is set, it is taken from the running
 * ActivityThread.
 */
object ContextProvider {

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun setAppContext(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context {
        appContext?.let { return it }
        val context = currentApplication()
            ?: throw IllegalStateException("push context is not available yet")
        appContext = context
        return context
    }

    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun currentApplication(): Context? = runCatching {
        Class.forName("android.app.ActivityThread")
            .getDeclaredMethod("currentApplication")
            .invoke(null) as Context?
    }.getOrNull()
}
