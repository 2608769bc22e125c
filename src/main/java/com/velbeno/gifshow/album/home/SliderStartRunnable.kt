/*
 * Runs after being posted at slide start and asks the fragment's paginated load manager to show
 * all pages if needed.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy

class SliderStartRunnable(val listener: SliderStateListener) : Runnable {

  override fun run() {
    if (PatchProxy.applyVoid(null, this, SliderStartRunnable::class.java, "1")) {
      return
    }

    listener.readyListener.fragment.mPaginatedLoadManager.showAllPageIfNeed()
  }
}
