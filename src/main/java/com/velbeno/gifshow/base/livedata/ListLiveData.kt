/*
 * Keeps a ChangeTrackingList as this LiveData's value, so observers learn of edits to the list.
 * Each mutator edits the list through value and then calls notifyChanged, which sets the same
 * object again. The init block marks the list CHANGE_ALL before the first setValue. Only add looks
 * at inBatch.
 */
package com.velbeno.gifshow.base.livedata

import androidx.lifecycle.MediatorLiveData
import app.adapter.ChangeTrackingList

/**
 * List数据的LiveData.
 */
open class ListLiveData<T>(
  listHolder: ChangeTrackingList<T> = ChangeTrackingList()
) : MediatorLiveData<ChangeTrackingList<T>>() {

  /**
   * When true, add records the insert instead of notifying.
   */
  @JvmField
  var inBatch = false

  @JvmField
  var batchCount = 0

  /**
   * -1 means no batched insert yet; adds at 3 then 5 leave it 3 with batchCount 2.
   */
  @JvmField
  var batchStart = -1

  /** 当前列表数据. */
  val list: List<T>?
    get() = value?.collection

  /** 当前列表数据的大小. */
  val size: Int
    get() = value?.size ?: 0

  init {
    // 设置listHolder标记刷新全部.
    listHolder.updateType = UpdateType.CHANGE_ALL
    // 首次设置数据持有者.
    setValue(listHolder)
  }

  /** 取出指定下标的数据. */
  fun getItem(index: Int): T? {
    return value?.collection?.getOrNull(index)
  }

  /** 在指定下标插入指定元素. */
  fun add(item: T, index: Int = size) {
    value?.add(item, index)
    if (!inBatch) {
      notifyChanged()
    } else {
      // 批量模式下只记录变更数量和起始下标
      ++batchCount
      if (batchStart < 0) {
        batchStart = index
      }
    }
  }

  /** 在指定下标插入指定元素集合. */
  fun addAll(source: List<T>, index: Int = size) {
    value?.addAll(source, index)
    notifyChanged()
  }

  /** 替换列表全部元素数据[allItem]. */
  fun setAll(allItem: List<T>) {
    value?.replaceAll(allItem)
    notifyChanged()
  }

  /** 移除指定元素. */
  fun remove(item: T): Boolean {
    // indexOf finds the first equal element, so only one duplicate is removed.
    val index = value?.collection?.indexOf(item) ?: -1
    if (index == -1) return false
    return removeAt(index)
  }

  /** 移除指定下标的元素. */
  fun removeAt(index: Int): Boolean {
    val removeItem = value?.removeAt(index)
    // Observers are notified only when an item was actually removed.
    if (removeItem != null) notifyChanged()
    return removeItem != null
  }

  /** 修改指定下标的元素. */
  operator fun set(index: Int, item: T) {
    // Indices outside 0 until size are ignored without notifying.
    value?.takeIf { index in 0 until it.size }
      ?.also {
        it.setItem(index, item)
        notifyChanged()
      }
  }

  /** 交换两个下标的元素. */
  fun move(from: Int, to: Int) {
    value?.swap(from, to)
    notifyChanged()
  }

  /** 绑定已有的数据持有者。 */
  fun bindHolder(holder: ChangeTrackingList<T>) {
    val current = value ?: return
    // Notifies only when the current list reports that binding succeeded.
    if (current.bindHolder(holder)) {
      notifyChanged()
    }
  }

  /** 手动告知List变更：重新设置当前值以通知观察者。 */
  fun notifyChanged() {
    // Sets the same reference again; LiveData still dispatches it to observers.
    setValue(value)
  }

  companion object
}
