/*
 * Keeps the album's ordered selection in a list live data, where EmptyQMedia entries are empty
 * slots that count toward neither limits nor duration. Adds first pass the holder's selectable
 * filter list, checked against the real selected items. A refusal is posted as a code and alert on
 * selectItemStatus and leaves the list as it was. Adds, removes, swaps, changes and whole-list
 * replacements are each followed by a matching call on the listener delegate. The holder can be
 * replaced at any time, and later checks use its limits.
 */
package com.velbeno.gifshow.album.selected.interact

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velbeno.gifshow.album.preview.IPreviewActionListener
import com.velbeno.gifshow.album.preview.IPreviewPosChangeListener
import com.velbeno.gifshow.album.vm.viewdata.AlbumOptionHolder
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.EmptyQMedia
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.Log
import livedata.ListLiveData
import java.io.File

const val TAG = "AlbumSelectControllerImpl"

/**
 * The album's selection: the selected items in order (empty slots are [EmptyQMedia]), checked
 * against the holder's limit filters, with the select listeners told of every change.
 */
class AlbumSelectControllerImpl(private var holder: AlbumOptionHolder) : InternalAlbumSelectController {

  /**
   * Sends each reported change to the registered AlbumSelectListener instances; the last three
   * methods manage registration.
   */
  private val listeners = AlbumSelectListenerDelegate()

  /**
   * Ordered selection including EmptyQMedia slots; getSelectedMedias hands out a copy of it.
   */
  override val selectListLiveData: ListLiveData<ISelectableData> = ListLiveData()

  /** The code and alert of the last refused selection (see SelectItemStatus). */
  override val selectItemStatus: MutableLiveData<Pair<Int, String>> = MutableLiveData()

  /**
   * Path of the most recently added item; only clearSelectState resets it, so removing that item
   * leaves it set.
   */
  override var lastSelectPath: String? = null
    private set

  /** Total length of the selected videos, each by its clip duration when it has one. */
  override val selectMediasTotalDuration: Long
    get() = selected().filter { it.isVideoType }.sumOf { if (it.clipDuration > 0) it.clipDuration else it.duration }

  /**
   * Later isSelectable and addSelectItem calls use the new limits; items already selected stay
   * even if they break them.
   */
  fun setAlbumOptionHolder(holder: AlbumOptionHolder) {
    this.holder = holder
  }

  /**
   * Every limit and count check uses this list without empty slots, so a list [A, Empty, B] counts
   * as two items.
   */
  private fun selected(): List<ISelectableData> =
    selectListLiveData.list?.filter { it !is EmptyQMedia } ?: emptyList()

  /** 0 when item may be selected now, else the refusing filter's code. */
  fun isSelectable(item: ISelectableData): Int {
    return holder.limitOption.selectableFilterList.isSelectable(item, selected())
  }

  /** The refusing filter's code and its alert (code 0: selectable, no alert). */
  fun isSelectableNewType(item: ISelectableData): Pair<Int, String?> {
    val filters = holder.limitOption.selectableFilterList
    val code = filters.isSelectable(item, selected())
    return Pair(code, if (code != 0) filters.nonselectableAlert else null)
  }

  /**
   * Clears the last added path and the refusal status without changing the selection.
   */
  fun clearSelectState() {
    lastSelectPath = null
    selectItemStatus.value = null
  }

  override fun getSelectedMedias(): MutableList<ISelectableData>? = selectListLiveData.list?.toMutableList()

  override fun getSelectedIndex(item: ISelectableData?): Int {
    if (item == null) return -1
    // Identity is tried first so an empty slot can be found as itself; other entries match by
    // objectEquals, which is never called on an empty slot.
    return selectListLiveData.list?.indexOfFirst { it === item || (it !is EmptyQMedia && it.objectEquals(item)) } ?: -1
  }

  /**
   * For example, 2 real items with a max count of 3 gives true, however many empty slots the list
   * holds.
   */
  override fun isSelectable(): Boolean = selected().size < holder.limitOption.getMaxCount()

  override fun removeSelectItem(removeCover: ISelectableData): Boolean {
    val index = getSelectedIndex(removeCover)
    // An item that is not selected returns false without touching the list.
    return index >= 0 && removeSelectItem(index)
  }

  override fun removeSelectItem(removePos: Int): Boolean {
    // The item is read before removal because listeners receive both it and its former index.
    val item = selectListLiveData.getItem(removePos) ?: return false
    if (!selectListLiveData.removeAt(removePos)) return false
    listeners.onItemRemoved(item, removePos)
    return true
  }

  override fun addSelectItem(adding: ISelectableData): Boolean {
    val (code, alert) = isSelectableNewType(adding)
    // The alert becomes an empty string when the filter gives none, so the posted pair never holds
    // null.
    if (code != 0) {
      Log.b(TAG, "addSelectItem refused: code=$code path=${adding.path}")
      selectItemStatus.value = Pair(code, alert ?: "")
      return false
    }
    // The first empty slot takes the item; without one it goes at the end.
    val empty = findFirstEmptyItem(0)
    if (empty != null) {
      selectListLiveData[empty.first] = adding
    } else {
      selectListLiveData.add(adding)
    }
    lastSelectPath = adding.path
    listeners.onItemAdded(adding)
    return true
  }

  override fun swapSelectItem(fromPos: Int, toPos: Int) {
    val size = selectListLiveData.size
    // Out-of-range or equal positions return quietly, so listeners never receive a swap that did
    // nothing.
    if (fromPos !in 0 until size || toPos !in 0 until size || fromPos == toPos) return
    selectListLiveData.move(fromPos, toPos)
    listeners.onItemSwapped(fromPos, toPos)
  }

  override fun toggleSelectItem(toggleCover: ISelectableData): Boolean {
    // A refused add returns false in the same way as a failed remove.
    return if (getSelectedIndex(toggleCover) >= 0) removeSelectItem(toggleCover) else addSelectItem(toggleCover)
  }

  /**
   * A replacement reaches listeners as a removal of the old item at that index followed by an
   * addition.
   */
  override fun changeSelectItem(toggleCover: ISelectableData, position: Int, needUpadate: Boolean): Boolean {
    val old = selectListLiveData.getItem(position) ?: return false
    // When needUpadate is false, the item is set on the live data's current value instead of
    // through the live data's setter.
    if (needUpadate) {
      selectListLiveData[position] = toggleCover
    } else {
      selectListLiveData.value?.setItem(position, toggleCover)
    }
    listeners.onItemRemoved(old, position)
    listeners.onItemAdded(toggleCover)
    return true
  }

  override fun clearSelectMedias() {
    // Listeners get an empty list here, not null.
    selectListLiveData.setAll(emptyList())
    listeners.onChangeAll(emptyList())
  }

  override fun setSelectedList(items: MutableList<ISelectableData>?) {
    selectListLiveData.setAll(items ?: emptyList())
    // Listeners get items as passed, so null reaches them as null while the live data holds an
    // empty list.
    listeners.onChangeAll(items)
  }

  override fun findFirstEmptyItem(startIndex: Int): Pair<Int, ISelectableData>? {
    val list = selectListLiveData.list ?: return null
    // A negative start is clamped to 0; a start past the end finds nothing and returns null.
    for (i in maxOf(startIndex, 0) until list.size) {
      if (list[i] is EmptyQMedia) return Pair(i, list[i])
    }
    return null
  }

  override fun showPreview(
    fragment: Fragment,
    position: Int,
    mediaList: List<ISelectableData>?,
    mediaType: Int,
    shareViewInfo: ShareViewInfo?,
    posChangeListener: IPreviewPosChangeListener?,
    actionListener: IPreviewActionListener?
  ) {
    // Without an explicit list, positions count only real selected items and skip empty slots.
    val list = mediaList ?: selected()
    if (position !in list.indices) {
      throw IllegalArgumentException("preview position $position out of ${list.size} items")
    }
    // No preview page is built into this app: the request is checked and logged only.
    Log.b(TAG, "showPreview position=$position size=${list.size} type=$mediaType")
    // The listener gets the requested position and its item at once.
    posChangeListener?.onPreviewPosChanged(position, list[position])
  }

  override fun updateLivePConvertToStatic(selectItem: ISelectableData, convert: Boolean) {
    val index = getSelectedIndex(selectItem)
    // Items that are not selected or are not QMedia are left alone.
    val item = selectListLiveData.getItem(index) as? QMedia ?: return
    item.livePConvertedToStatic = convert
    // No listener is called for this flag change.
    selectListLiveData[index] = item
  }

  override fun hasSelectedVideo(): Boolean = selected().any { it.isVideoType }

  /** Drops the selected items whose file is gone; true when any was dropped. */
  override fun removeUnExistSelectedFiles(): Boolean {
    val list = selectListLiveData.list ?: return false
    var removed = false
    // Walking from the end keeps the indices still to visit valid after each removal.
    for (i in list.indices.reversed()) {
      val item = list[i]
      // Empty slots and items whose canSkipFileValidCheck is true are never checked against the
      // file system.
      if (item !is EmptyQMedia && !item.canSkipFileValidCheck() && !File(item.path).exists()) {
        // removeSelectItem runs before the OR, so each missing file is removed even after the flag
        // is already set.
        removed = removeSelectItem(i) || removed
      }
    }
    return removed
  }

  override fun registerSelectListener(listener: AlbumSelectListener) = listeners.registerSelectListener(listener)

  override fun unRegisterSelectListener(listener: AlbumSelectListener) = listeners.unRegisterSelectListener(listener)

  override fun clearSelectListeners() = listeners.clearSelectListeners()
}
