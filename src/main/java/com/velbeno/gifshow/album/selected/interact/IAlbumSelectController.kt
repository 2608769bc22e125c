/*
 * Declares the contract for managing the ordered list of selected album media: querying it,
 * adding, removing by item or by position, swapping, toggling and replacing entries, and opening a
 * preview over a media list. As an IAlbumSelectListenerContainer, it also lets callers register
 * listeners for these selection changes.
 */
package com.velbeno.gifshow.album.selected.interact

import androidx.fragment.app.Fragment
import com.velbeno.gifshow.album.preview.IPreviewActionListener
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

interface IAlbumSelectController : IAlbumSelectListenerContainer {

    fun getSelectedMedias(): List<ISelectableData>?

    fun getSelectedIndex(item: ISelectableData?): Int

    fun isSelectable(): Boolean

    fun removeSelectItem(removeCover: ISelectableData): Boolean

    fun removeSelectItem(removePos: Int): Boolean

    fun addSelectItem(adding: ISelectableData): Boolean

    fun swapSelectItem(fromPos: Int, toPos: Int)

    fun toggleSelectItem(toggleCover: ISelectableData): Boolean

    /**
     * position defaults to 0 and needUpadate to true, so a call with only the item targets index
     * 0.
     */
    fun changeSelectItem(toggleCover: ISelectableData, position: Int = 0, needUpadate: Boolean = true): Boolean

    fun clearSelectMedias()

    fun setSelectedList(items: MutableList<ISelectableData>?)

    fun findFirstEmptyItem(startIndex: Int): Pair<Int, ISelectableData?>?

    @Throws(IllegalArgumentException::class)
    fun showPreview(fragment: Fragment,
                    position: Int,
                    mediaList: List<ISelectableData>?,
                    @AlbumConstants.AlbumMediaType mediaType: Int,
                    shareViewInfo: ShareViewInfo? = null,
                    posChangeListener: IPreviewPosChangeListener? = null,
                    actionListener: IPreviewActionListener? = null
    )

    fun updateLivePConvertToStatic(selectItem: ISelectableData, convert: Boolean)
}
