/*
 * Hook that lets outside code supply the preview item for a media entry at a given index.
 */
package com.velbeno.gifshow.album

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem

interface IPreviewItem {
    /**
     * 由外部定义预览页面，不处理返回null
     */
    fun onGetPreviewItem(index:Int, media:ISelectableData): MediaPreviewBaseItem?
}
