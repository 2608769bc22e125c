package com.kwai.kxb.utils

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Schedulers of the bundle manager: IO for file and network work, a small pool for cache tasks, one worker for cleanup. */
object KxbSchedulers {

    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val threadPool: Scheduler = Schedulers.from(Executors.newFixedThreadPool(2, namedFactory("kxb-pool")))

    private val singleWorker: Scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor(namedFactory("kxb-worker")))
    }

    @JvmStatic
    fun worker(): Scheduler = singleWorker

    private fun namedFactory(prefix: String): ThreadFactory {
        val count = AtomicInteger()
        return ThreadFactory { runnable ->
            Thread(runnable, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true }
        }
    }
}
