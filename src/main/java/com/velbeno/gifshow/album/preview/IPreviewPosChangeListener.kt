/*
 * Single callback for a new preview position, where media may be null.
 */
package com.velbeno.gifshow.album.preview

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

interface IPreviewPosChangeListener {
    fun onPreviewPosChanged(position: Int, media: ISelectableData?)
}
