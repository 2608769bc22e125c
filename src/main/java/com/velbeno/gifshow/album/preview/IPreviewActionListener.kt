/*
 * Callbacks a preview raises to its host: a tap with a video flag, the item shown at a position,
 * start and close.
 */
package com.velbeno.gifshow.album.preview

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

interface IPreviewActionListener {
    fun onClickPreviewFragment(isVideo: Boolean)

    fun onPreviewItem(position: Int, media: ISelectableData)

    fun onClose()

    fun onPreviewStart()
}
