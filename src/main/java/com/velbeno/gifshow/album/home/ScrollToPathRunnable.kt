/*
 * When run, scrolls the fragment held by the ScrollToPathLambda to that lambda's path, unless
 * PatchProxy handles the call.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy

class ScrollToPathRunnable(val scrollAction: ScrollToPathLambda) : Runnable {

  override fun run() {
    if (PatchProxy.applyVoid(null, this, ScrollToPathRunnable::class.java, "1")) {
      return
    }

    scrollAction.fragment.scrollToPath(scrollAction.path)
  }
}
