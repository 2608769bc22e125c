package com.velbeno.gifshow.album.home.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velbeno.gifshow.album.home.holder.DividerViewData
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.util.AlbumConstants
import com.velbeno.gifshow.album.viewbinder.AbsAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.viewbinder.AbsAlbumItemViewBinder
import com.velbeno.gifshow.album.viewbinder.DefaultAlbumAssetItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.models.QMedia
import java.io.File
import viewbinder.AlbumViewBinderOption

/**
 * The album grid's list: media cells (built by the asset item binder the host chose, or the
 * default one) and month dividers. Thumbnails load through the album's image loader unless
 * loading is suspended (while the list flings); a suspended cell keeps its old picture until the
 * page refreshes the visible items.
 */
class AlbumAssetAdapter(
  val fragment: Fragment,
  val viewModel: AlbumAssetViewModel,
  private val viewBinderOption: AlbumViewBinderOption?,
  private val onItemClick: ((position: Int, item: ISelectableData) -> Unit)? = null
) : adapter.BaseListAdapter<ISelectableData, AlbumAssetAdapter.AssetViewHolder>() {

  /** Cell of the grid together with the binder that made its view. */
  class AssetViewHolder(itemView: View, val binder: AbsAlbumItemViewBinder?) : RecyclerView.ViewHolder(itemView)

  /** Side of one square cell in pixels; 0 until the page has measured its columns. */
  var itemSize: Int = 0

  private var suspendLoadThumbnail = false
  private var dataLoadFinished = false

  /** Number of media (not dividers) in the list. */
  val qMediasCount: Int
    get() = list.count { it is QMedia }

  fun isDataLoadFinished(): Boolean = dataLoadFinished

  fun setDataLoadFinished(finished: Boolean) {
    dataLoadFinished = finished
  }

  fun isSuspendLoadThumbnail(): Boolean = suspendLoadThumbnail

  fun suspendLoadThumbnail() {
    suspendLoadThumbnail = true
  }

  fun resumeLoadThumbnail() {
    suspendLoadThumbnail = false
  }

  /** Replaces the whole list. */
  fun setData(data: List<ISelectableData>) {
    setList(data)
    notifyDataSetChanged()
  }

  /** Appends a page of media at the end. */
  fun addQMediaList(medias: List<QMedia>) {
    if (medias.isEmpty()) return
    val start = list.size
    list.addAll(medias)
    notifyItemRangeInserted(start, medias.size)
  }

  /** Index of the nearest month divider at or before [position], -1 when there is none. */
  fun getFirstDividerViewDataIndexBefore(position: Int): Int {
    var i = minOf(position, list.size - 1)
    while (i >= 0) {
      if (list[i] is DividerViewData) return i
      i--
    }
    return -1
  }

  /** The nearest month divider at or before [position], null when there is none. */
  fun getFirstDividerViewDataBefore(position: Int): DividerViewData? {
    val index = getFirstDividerViewDataIndexBefore(position)
    return if (index >= 0) list[index] as DividerViewData else null
  }

  /** Adapter position of the [mediaPosition]-th media, counting dividers in between. */
  fun mediaPosition2AdapterPosition(mediaPosition: Int): Int {
    var seen = -1
    list.forEachIndexed { index, item ->
      if (item !is DividerViewData) {
        seen++
        if (seen == mediaPosition) return index
      }
    }
    return -1
  }

  override fun getItemViewType(position: Int): Int {
    return if (getItem(position) is DividerViewData) AlbumConstants.VIEW_TYPE_DIVIDER else AlbumConstants.VIEW_TYPE_ASSET
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssetViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    if (viewType == AlbumConstants.VIEW_TYPE_DIVIDER) {
      // The divider's title is drawn by the month item decoration; the cell only keeps its place.
      val view = View(parent.context)
      view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
      return AssetViewHolder(view, null)
    }
    val binder = createAssetItemBinder(viewType)
    val view = binder.getBindView(inflater, parent, null)
    binder.bindView(view)
    val holder = AssetViewHolder(view, binder)
    binder.setViewHolder(holder)
    return holder
  }

  private fun createAssetItemBinder(viewType: Int): AbsAlbumAssetItemViewBinder {
    val custom = viewBinderOption?.getViewBinderClass(AbsAlbumAssetItemViewBinder::class.java)
    if (custom != null) {
      try {
        return custom.getConstructor(Fragment::class.java, Int::class.javaPrimitiveType)
          .newInstance(fragment, viewType) as AbsAlbumAssetItemViewBinder
      } catch (e: ReflectiveOperationException) {
        AlbumSdkInner.getCrashHandler().onException(e)
      }
    }
    return DefaultAlbumAssetItemViewBinder(fragment, viewType)
  }

  override fun onBindViewHolder(holder: AssetViewHolder, position: Int) {
    onBindViewHolder(holder, position, mutableListOf())
  }

  override fun onBindViewHolder(holder: AssetViewHolder, position: Int, payloads: MutableList<Any>) {
    val item = getItem(position) ?: return
    val binder = holder.binder as? AbsAlbumAssetItemViewBinder ?: return
    binder.onLayoutItem(holder.itemView, position)
    if (itemSize > 0) {
      holder.itemView.layoutParams = holder.itemView.layoutParams?.apply { height = itemSize }
    }
    binder.bindItem(item)
    val selectedIndex = viewModel.getSelectedIndex(item)
    binder.mPickNum?.text = if (selectedIndex >= 0) (selectedIndex + 1).toString() else ""
    binder.mSelectedMaskView?.visibility = if (selectedIndex >= 0) View.VISIBLE else View.GONE
    binder.mMaskView?.visibility =
      if (item is QMedia && !viewModel.isItemEnable(item)) View.VISIBLE else View.GONE
    if (item.isVideoType) {
      binder.setupVideoDuration(item.duration)
    } else {
      binder.mDuration?.visibility = View.GONE
    }
    val preview = binder.mPreview
    if (preview != null && payloads.isEmpty() && !suspendLoadThumbnail) {
      val params = ImageParams.Builder().width(itemSize).height(itemSize)
        .srcMediaFilePath(item.path).build()
      AlbumSdkInner.getImageLoader().loadImage(preview, Uri.fromFile(File(item.path)), params, null, null, null)
    }
    if (!binder.onInterceptUserEvent(viewModel)) {
      binder.mPickNumArea?.setOnClickListener {
        val pos = holder.bindingAdapterPosition
        val current = getItem(pos) ?: return@setOnClickListener
        if (viewModel.toggleSelectItem(current)) {
          notifyDataSetChanged()
        }
      }
      holder.itemView.setOnClickListener {
        val pos = holder.bindingAdapterPosition
        val current = getItem(pos) ?: return@setOnClickListener
        onItemClick?.invoke(pos, current)
      }
    }
    binder.onBindViewHolder(this, position, payloads, viewModel)
  }
}
