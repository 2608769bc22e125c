/*
 * Pairs a media item with its zero-based selection order, where any negative index means
 * unselected. The index can only be changed through the methods below, and the class is
 * Serializable with a fixed serialVersionUID.
 */
package com.velbeno.gifshow.album.preview

import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import java.io.Serializable

class MediaPreviewInfo (
    val media: ISelectableData,
    selectIndex: Int
) : Serializable{
    var selectIndex: Int = selectIndex
        private set

    fun unSelect(){
        selectIndex = -1
    }

    fun isSelected(): Boolean {
        return selectIndex >= 0
    }

    /**
     * Lowers the order by one, so an index of 0 becomes -1 and reads as unselected.
     */
    fun decreaseSelectIndex(){
        selectIndex -= 1
    }

    /**
     * selectPos is one-based, so select(3) stores 2.
     */
    fun select(selectPos: Int) {
        selectIndex = selectPos - 1
    }

    /**
     * Always the exact opposite of isSelected.
     */
    fun isRemove(): Boolean{
        return selectIndex < 0
    }

    override fun toString(): String {
        val patchResult = PatchProxy.apply(null, this, MediaPreviewInfo::class.java, "1")
        if (patchResult != PatchProxyResult::class.java) {
            return patchResult as String
        }
        return "MediaPreviewInfo(media=$media, selectIndex=$selectIndex)"
    }

    companion object{
        const val serialVersionUID = 2006198728217390221L
    }
}
