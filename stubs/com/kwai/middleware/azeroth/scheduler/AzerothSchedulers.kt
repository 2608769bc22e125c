// Azeroth middleware (outside code): the RxJava schedulers its requests and bridge calls run on.
package com.kwai.middleware.azeroth.scheduler

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

class AzerothSchedulers private constructor() {

    /** Short names: c = io, d = main thread, e = background. */
    object b {
        @JvmStatic
        fun c(): Scheduler = io()

        @JvmStatic
        fun d(): Scheduler = mainThread()

        @JvmStatic
        fun e(): Scheduler = backgroundScheduler()
    }

    companion object {
        private val networkPool: Scheduler by lazy { Schedulers.from(Executors.newFixedThreadPool(4)) }
        private val backgroundPool: Scheduler by lazy { Schedulers.from(Executors.newSingleThreadExecutor()) }

        @JvmStatic
        fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

        @JvmStatic
        fun mainScheduler(): Scheduler = mainThread()

        @JvmStatic
        fun io(): Scheduler = Schedulers.io()

        @JvmStatic
        fun ioScheduler(): Scheduler = io()

        /** A small pool of its own, so slow requests don't hold up disk work. */
        @JvmStatic
        fun network(): Scheduler = networkPool

        @JvmStatic
        fun networkScheduler(): Scheduler = network()

        /** One background thread for low-priority work such as cleaning and batching logs. */
        @JvmStatic
        fun backgroundScheduler(): Scheduler = backgroundPool
    }
}
