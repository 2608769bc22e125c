// Bundle update library's Rx helper (outside code): runs a Single on the IO scheduler.
@file:JvmName("IoSchedulers")

package app.version2

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/** Subscribes on, and delivers on, the IO scheduler. */
fun <T> Single<T>.applyIoSchedulers(): Single<T> = subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
