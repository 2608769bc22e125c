/*
 * Turns a LiveData into a Flow. A forever observer sends each value into the channel, and the
 * producer waits until the collector cancels. LiveData needs both calls on the main thread.
 */
package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

fun <T> LiveData<T>.asFlow(): Flow<T> = channelFlow {
  val observer =
    Observer<T> { value: T ->
      trySend(value)
    }

  try {
    withContext(Dispatchers.Main.immediate) {
      this@asFlow.observeForever(observer)
    }
    awaitCancellation()
  } finally {
    // NonCancellable 保证协程取消后仍能移除观察者
    withContext(Dispatchers.Main.immediate + NonCancellable) {
      this@asFlow.removeObserver(observer)
    }
  }
}
