/*
 * Reports each error it receives to LogHelper.logThrowable and stops there, so a failed scroll to
 * a position does not crash.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy
import util2.LogHelper

object AlbumAssetScrollToPositionErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (PatchProxy.applyVoidOneRefs(it, this, AlbumAssetScrollToPositionErrorHandler::class.java, "1")) {
            return
        }
        LogHelper.logThrowable(it)
    }
}
