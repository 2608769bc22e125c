package com.velbeno.gifshow.album.preview

import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

/** Told by a preview page when the user switches a live photo between live and still. */
interface PreviewItemClickListener {
    fun onItemLivePConvertChanged(index: Int, media: ISelectableData)
}
