/*
 * Lets DiffUtil compare two lists of ISelectableData. The list sizes come straight from the lists,
 * item identity comes from objectEquals, and content equality comes from contentEquals. Each
 * override first offers the call to the patch proxy. Any result other than the PatchProxyResult
 * class marker is returned in place of the normal logic.
 */
package com.velbeno.gifshow.album.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData

class ISelectableDiffCallback(
  oldList: List<ISelectableData>,
  newList: List<ISelectableData>
) : DiffUtil.Callback() {

  /**
   * Both lists are the references passed to the constructor. They should not change while DiffUtil
   * is running, or its index lookups may go wrong.
   */
  private val oldList: List<ISelectableData>

  private val newList: List<ISelectableData>

  init {
    this.oldList = oldList
    this.newList = newList
  }

  override fun getOldListSize(): Int {
    val patchProxyResult = PatchProxy.apply(null, this, ISelectableDiffCallback::class.java,
        "1")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return (patchProxyResult as Number).toInt()
    }
    return oldList.size
  }

  override fun getNewListSize(): Int {
    val patchProxyResult = PatchProxy.apply(null, this, ISelectableDiffCallback::class.java,
        "2")
    if (patchProxyResult != PatchProxyResult::class.java) {
      return (patchProxyResult as Number).toInt()
    }
    return newList.size
  }

  override fun areItemsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int
  ): Boolean {
    // The two-argument methods check isSupport before the proxy call, while the size methods call
    // apply directly.
    if (PatchProxy.isSupport(ISelectableDiffCallback::class.java)) {
      val patchProxyResult = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition,
          this, ISelectableDiffCallback::class.java,
          "3")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as Boolean
      }
    }
    // DiffUtil calls areContentsTheSame only for pairs where this method returned true.
    return oldList[oldItemPosition].objectEquals(newList[newItemPosition])
  }

  override fun areContentsTheSame(
    oldItemPosition: Int,
    newItemPosition: Int
  ): Boolean {
    if (PatchProxy.isSupport(ISelectableDiffCallback::class.java)) {
      val patchProxyResult = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition,
          this, ISelectableDiffCallback::class.java,
          "4")
      if (patchProxyResult != PatchProxyResult::class.java) {
        return patchProxyResult as Boolean
      }
    }
    return oldList[oldItemPosition].contentEquals(newList[newItemPosition])
  }
}
