/*
 * Rethrows each error it receives wrapped in a RuntimeException, so a failure that reaches this
 * handler is never swallowed, even a null one.
 */
package com.velbeno.gifshow.album.home

import com.kwai.robust.PatchProxy

object AlbumAssetScheduleErrorHandler : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(throwable, this, AlbumAssetScheduleErrorHandler::class.java, "1")) {
            return
        }
        throw RuntimeException(throwable)
    }
}
