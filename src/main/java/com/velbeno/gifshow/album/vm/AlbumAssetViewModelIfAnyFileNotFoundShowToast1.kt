/*
 * Runs when the list of missing file paths arrives: it removes each selected item whose path is in
 * that list, then reports the outcome through the callback and releases the model's pending
 * subscription.
 */
package com.velbeno.gifshow.album.vm

import com.kwai.robust.PatchProxy
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.EmptyQMedia
import utils.CollectionUtils
import kotlin.jvm.internal.Ref

/**
 * Handles the names of selected files that are missing on disk and reports whether the selection count is unchanged.
 */
internal class AlbumAssetViewModelIfAnyFileNotFoundShowToast1(
    private val selectedList: List<ISelectableData>,
    private val callback: ((Boolean, Boolean) -> Unit),
    private val model: AlbumAssetViewModel,
    private val preSelectedDataCount: Int,
    private val shouldRefreshSelectedList: Ref.BooleanRef) : (List<String>) -> Unit {

    override fun invoke(list: List<String>) {
        if (PatchProxy.applyVoidOneRefs(list,
                this,
                AlbumAssetViewModelIfAnyFileNotFoundShowToast1::class.java,
                "1")) {
            return
        }
        if (!CollectionUtils.isEmpty(list)) {
            // 从媒体库删除的文件仍保留在已选择数据uri列表，需要清除
            selectedList.forEach {
                if (list.contains(it.path)) {
                    model.removeSelectItem(it)
                    // In multi-select mode the removed item is replaced by an EmptyQMedia with the
                    // same duration, and the shared flag is set so the caller refreshes the
                    // selected list.
                    if (model.albumOptionHolder.fragmentOption.enableMultiSelect) {
                        model.addSelectItem(EmptyQMedia(it.duration))
                        shouldRefreshSelectedList.element = true
                    }
                }
            }
        }
        // The first argument is true only when the selected count still equals
        // preSelectedDataCount; a null selection counts as 0, so with 2 preselected items that
        // were both removed without placeholders it is false.
        callback((model.getSelectedMedias()?.size ?: 0) == preSelectedDataCount, shouldRefreshSelectedList.element)
        // Dropping the model's handle after the callback lets a later check start without a
        // leftover subscription.
        model.absentFileNameDisposable?.dispose()
        model.absentFileNameDisposable = null
    }

}
