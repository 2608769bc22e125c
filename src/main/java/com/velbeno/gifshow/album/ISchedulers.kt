/*
 * Supplies the RxJava schedulers for video loading, main, async and io work.
 */
package com.velbeno.gifshow.album

import io.reactivex.Scheduler

interface ISchedulers {

  fun videoLoader(): Scheduler

  fun main(): Scheduler

  fun async(): Scheduler

  fun io(): Scheduler

}
