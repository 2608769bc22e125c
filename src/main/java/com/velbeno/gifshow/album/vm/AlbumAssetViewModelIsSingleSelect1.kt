/*
 * LiveData for single-select mode that writes each new value into the limit option before
 * publishing it; null is stored as false in the option but passed unchanged to observers.
 */
package com.velbeno.gifshow.album.vm

import androidx.lifecycle.MutableLiveData
import com.kwai.robust.PatchProxy

/**
 * 处理单选多选之间的转变
 */
internal class AlbumAssetViewModelIsSingleSelect1(
    private val model: AlbumAssetViewModel,
    initialValue: Boolean) : MutableLiveData<Boolean>(initialValue) {

    override fun setValue(value: Boolean?) {
        if (PatchProxy.applyVoidOneRefs(value,
                this,
                AlbumAssetViewModelIsSingleSelect1::class.java,
                "1")) {
            return
        }
        model.albumOptionHolder.limitOption.singleSelect = value ?: false
        super.setValue(value)
    }
}
