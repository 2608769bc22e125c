package com.velbeno.gifshow.album.repo

import android.os.Handler
import android.os.HandlerThread

/** One background thread shared by the album loaders for follow-up work on loaded media. */
class LoaderThread private constructor() {

    private val thread = HandlerThread("AlbumLoaderThread").apply { start() }
    private val handler = Handler(thread.looper)

    /** Runs [runnable] on the loader thread. */
    fun post(runnable: Runnable): Boolean = handler.post(runnable)

    companion object {
        private val INSTANCE by lazy { LoaderThread() }

        @JvmStatic
        fun getInstance(): LoaderThread = INSTANCE
    }
}
