/*
 * Turns any error delivered to this shared Rx consumer into a thrown RuntimeException that wraps
 * the original throwable.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import io.reactivex.functions.Consumer

object ScheduleTakePhotoErrorHandler : Consumer<Throwable> {

  override fun accept(t: Throwable?) {
    if(PatchProxy.applyVoidOneRefs(t, this, ScheduleTakePhotoErrorHandler::class.java, "1")) {
      return
    }

    throw RuntimeException(t)
  }
}
