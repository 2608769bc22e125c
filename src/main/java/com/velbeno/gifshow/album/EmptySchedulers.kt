/*
 * Maps each ISchedulers role onto a standard RxJava scheduler. Video loading and io share the io
 * pool, and async starts a new thread for each unit of work.
 */
package com.velbeno.gifshow.album

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EmptySchedulers : ISchedulers {
    override fun videoLoader(): Scheduler = Schedulers.io()

    override fun main(): Scheduler = AndroidSchedulers.mainThread()

    override fun async(): Scheduler = Schedulers.newThread()

    override fun io(): Scheduler = Schedulers.io()
}
