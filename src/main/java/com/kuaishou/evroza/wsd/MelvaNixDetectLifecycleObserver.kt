/*
 * Lifecycle observer that, when its owner is destroyed, removes the entry under its key from the
 * shared page disposable map and disposes it. Removing the entry first makes a second destroy a
 * no-op.
 */
package com.kuaishou.evroza.wsd

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.kwai.robust.PatchProxy
import io.reactivex.disposables.Disposable

class MelvaNixDetectLifecycleObserver(private val key: String) : DefaultLifecycleObserver {
  override fun onDestroy(owner: LifecycleOwner) {
    if (PatchProxy.applyVoidOneRefs(owner, this, MelvaNixDetectLifecycleObserver::class.java, "1")) {
      return
    }
    val disposable = PdyWsdManager.pageDisposables.remove(key) as Disposable?
    disposable?.dispose()
  }
}
