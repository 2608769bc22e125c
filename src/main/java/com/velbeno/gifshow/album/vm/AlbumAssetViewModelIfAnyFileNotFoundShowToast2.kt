/*
 * Error path for the missing-file check: the selection is left untouched, so the callback reports
 * whether the count still matches preSelectedDataCount, and the refresh flag passes on whatever
 * the shared Ref already holds.
 */
package com.velbeno.gifshow.album.vm

import com.kwai.robust.PatchProxy
import com.velbeno.utility.KLogger
import kotlin.jvm.internal.Ref

/**
 * Error handler: reports whether the selection count is unchanged, logs the error and releases the pending disposable.
 */
internal class AlbumAssetViewModelIfAnyFileNotFoundShowToast2(
    private val callback: ((Boolean, Boolean) -> Unit),
    private val model: AlbumAssetViewModel,
    private val preSelectedDataCount: Int,
    private val shouldRefreshSelectedList: Ref.BooleanRef) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        if (PatchProxy.applyVoidOneRefs(error,
                this,
                AlbumAssetViewModelIfAnyFileNotFoundShowToast2::class.java,
                "1")) {
            return
        }

        // The callback runs before logging and disposal, so the caller hears back even on failure;
        // a null selection counts as zero.
        callback((model.getSelectedMedias()?.size ?: 0) == preSelectedDataCount, shouldRefreshSelectedList.element)
        KLogger.d("AlbumAssetViewModel", "ifAnyFileNotFoundShowToast: ", error)
        model.absentFileNameDisposable?.dispose()
        model.absentFileNameDisposable = null
    }

}
