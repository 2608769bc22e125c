/*
 * Keeps two collections in step: mList, the media behind every page, and mItems, the page items
 * the pager has built so far, keyed by page index. instantiateItem picks an item class from the
 * media, gives it a view binder made by reflection, binds it and records it; destroyItem undoes
 * that. Selection moves through setCurrentSelect, which pauses the page left behind; a page that
 * is selected before it is built gets selected when it is instantiated. Because getItemPosition
 * answers POSITION_NONE, every notifyDataSetChanged makes the pager destroy and rebuild all of its
 * pages.
 */
package com.velbeno.gifshow.album.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo
import com.velbeno.gifshow.album.widget.preview.AlbumImagePreviewItem
import com.velbeno.gifshow.album.widget.preview.LivePhotoSdkPlayerPreviewItem
import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem
import com.velbeno.gifshow.album.widget.preview.MediaPreviewExtensionBaseItem
import com.velbeno.gifshow.album.widget.preview.VideoSdkPlayerPreviewItem
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger

/**
 * Pager adapter of the media preview: one page per [MediaPreviewInfo]. A page is an image, video
 * or live photo item, built with its view binder when the pager instantiates it and unbound when
 * the pager destroys it. The selected page is the one that plays.
 */
class MediaPreviewAdapter @JvmOverloads constructor(
    private val mHost: Fragment,
    private val mManager: MediaPreviewViewModel,
    private val mAlbumAssetViewModel: AlbumAssetViewModel? = null
) : PagerAdapter() {

    /** Extra members of the pages that have a cover or a player. */
    interface AlbumPreviewItem : PreviewDataItem {
        val isPrepared: Boolean
        fun getGenerateCoverTask(): MediaPreviewGenerateCoverManager.MediaGenerateCoverTask?
        fun showCover()
        fun showCoverDelay(delay: Long)
        fun releasePlayer()
        fun isCoverExist(): Boolean
        fun previewPause()
        fun previewPlay(needPlayAfterInit: Boolean)
        fun previewPlay()
        fun isPlaying(): Boolean
        fun setPlayButtonVisible(visible: Boolean, withAnim: Boolean)
        fun onActivityPaused()
        fun onActivityResumed()
    }

    private val mList = ArrayList<MediaPreviewInfo>()
    /**
     * Holds only the pages that are between instantiateItem and destroyItem, so a lookup for any
     * other page index returns null.
     */
    private val mItems = HashMap<Int, MediaPreviewBaseItem>()
    /**
     * Kept so that pages instantiated later also get their replacement media.
     */
    private var mPreviewData: Map<ISelectableData, ISelectableData>? = null

    private var mCurrentSelect = -1

    /** Index of the selected page, -1 before the first selection. */
    val currentIndex: Int
        get() = mCurrentSelect

    var currentSelect: Int
        get() = mCurrentSelect
        /**
         * The JvmName keeps this setter from clashing on the JVM with the setCurrentSelect
         * function below, which it calls.
         */
        @JvmName("changeCurrentSelect")
        set(value) = setCurrentSelect(value)

    /**
     * Renamed for Java callers, because its default getter name would clash with
     * getCurrentSelectItem below; both read the same map entry.
     */
    val currentSelectItem: MediaPreviewBaseItem?
        @JvmName("currentSelectItemOrNull")
        get() = mItems[mCurrentSelect]

    fun getCurrentSelectItem(): MediaPreviewBaseItem? = mItems[mCurrentSelect]

    /** Selecting a page unselects the previous one and pauses its player. */
    fun setCurrentSelect(position: Int) {
        // Reselecting the current page does nothing, so its player is not paused and selectItem
        // does not run twice.
        if (position == mCurrentSelect) {
            return
        }
        mItems[mCurrentSelect]?.let {
            (it as? AlbumPreviewItem)?.previewPause()
            it.unSelectItem()
        }
        mCurrentSelect = position
        // If the page is not built yet, nothing happens here; instantiateItem selects it later by
        // comparing its position with mCurrentSelect.
        mItems[position]?.selectItem()
    }

    fun getItem(position: Int): MediaPreviewBaseItem? = mItems[position]

    override fun getCount(): Int = mList.size

    fun addAll(list: List<MediaPreviewInfo>?) {
        // Players are released before the items are dropped from the map. The pager still destroys
        // the old pages through destroyItem after the notify below, and a null list leaves the
        // pager empty.
        releasePlayers()
        mItems.clear()
        mList.clear()
        if (list != null) {
            mList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun removeItem(position: Int) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= mList.size) {
            return
        }
        mList.removeAt(position)
        mItems.remove(position)?.unbind()
        // Pages after the removed one move down by one.
        val shifted = HashMap<Int, MediaPreviewBaseItem>()
        for ((index, item) in mItems) {
            // Example: with pages 2, 3 and 4 built, removing 3 unbinds it and re-keys 4 as 3,
            // while 2 keeps its key; each item learns its new index through setIndex.
            val newIndex = if (index > position) index - 1 else index
            item.setIndex(newIndex)
            shifted[newIndex] = item
        }
        mItems.clear()
        mItems.putAll(shifted)
        notifyDataSetChanged()
    }

    fun clearData() {
        for (item in mItems.values) {
            item.unbind()
        }
        mItems.clear()
        mList.clear()
        // Resetting lets a later setCurrentSelect run in full for any index, including the old
        // one.
        mCurrentSelect = -1
        notifyDataSetChanged()
    }

    /** Gives each page its replacement preview media, or its own media when it has none. */
    fun updatePreviewData(previewData: Map<ISelectableData, ISelectableData>?) {
        mPreviewData = previewData
        for (item in mItems.values) {
            // Only extension items take preview media; other items are skipped.
            val extensionItem = item as? MediaPreviewExtensionBaseItem ?: continue
            extensionItem.setPreviewData(previewData?.get(extensionItem.getSelectableData()), true)
        }
    }

    fun showOrHidePreviewBubbleWithTransition(animTranslate: Boolean) {
        for (item in mItems.values) {
            item.decideBubbleVisibleIfNeed(animTranslate)
        }
    }

    fun currentItemPlay() {
        (getCurrentSelectItem() as? AlbumPreviewItem)?.previewPlay()
    }

    fun releasePlayers() {
        for (item in mItems.values) {
            (item as? AlbumPreviewItem)?.releasePlayer()
        }
    }

    fun onPause() {
        for (item in mItems.values) {
            (item as? AlbumPreviewItem)?.onActivityPaused()
        }
    }

    fun onResume() {
        for (item in mItems.values) {
            (item as? AlbumPreviewItem)?.onActivityResumed()
        }
    }

    private fun createItem(position: Int, media: ISelectableData): MediaPreviewBaseItem {
        // The live photo test comes first, so a live photo QMedia gets the live photo item
        // whatever its video flag is. A video needs both the video flag and the ISelectableVideo
        // type, and everything else is shown as an image.
        if (media is QMedia && media.isLivePhoto) {
            return LivePhotoSdkPlayerPreviewItem(position, media, null, mManager)
        }
        if (media.isVideoType && media is ISelectableVideo) {
            return VideoSdkPlayerPreviewItem(position, media, mManager)
        }
        return AlbumImagePreviewItem(position, media, mManager)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val info = mList[position]
        val item = createItem(position, info.media)
        // The item's type is passed to the binder as its viewType.
        val binder = createItemViewBinder(item.getItemType())
        val view = binder.getBindView(LayoutInflater.from(container.context), container, null)
        // The binder is set and the view is attached to the container before bind; preview data is
        // applied only after bind.
        item.setViewBinder(binder)
        mAlbumAssetViewModel?.let { item.setAlbumAssetViewModel(it) }
        container.addView(view)
        item.bind(view)
        mPreviewData?.get(info.media)?.let { (item as? MediaPreviewExtensionBaseItem)?.setPreviewData(it, true) }
        mItems[position] = item
        // Covers a page that was selected before the pager built it.
        if (position == mCurrentSelect) {
            item.selectItem()
        }
        KLogger.f(TAG, "instantiateItem, position=$position, type=${item.getItemType()}")
        // The item itself is the pager's key object; isViewFromObject matches it to its view
        // through getView.
        return item
    }

    /**
     * The page's view binder: the implementation the album's view-binder option names for
     * AbsPreviewItemViewBinder, else the album's default click binder. Binders are made with their
     * (Fragment, viewType) constructor.
     */
    private fun createItemViewBinder(viewType: Int): AbsPreviewItemViewBinder {
        val configured = mManager.viewBinderOption?.getViewBinderClass(AbsPreviewItemViewBinder::class.java)
        val binderClass = configured ?: Class.forName(DEFAULT_ITEM_VIEW_BINDER)
        // No exception is caught here, so a binder class without a (Fragment, int) constructor
        // makes instantiateItem throw.
        return binderClass.getConstructor(Fragment::class.java, Int::class.javaPrimitiveType)
            .newInstance(mHost, viewType) as AbsPreviewItemViewBinder
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val item = obj as MediaPreviewBaseItem
        (item as? AlbumPreviewItem)?.releasePlayer()
        item.unbind()
        item.getView()?.let { container.removeView(it) }
        // After addAll, clearData or removeItem, this index may be empty or held by a different
        // item, so only this same object is removed.
        if (mItems[position] === item) {
            mItems.remove(position)
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean =
        (obj as? MediaPreviewBaseItem)?.getView() === view

    /**
     * Every page counts as changed, so notifyDataSetChanged rebuilds all pages instead of keeping
     * the ones that still match.
     */
    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    companion object {
        const val TAG = "MediaPreviewAdapter"
        private const val DEFAULT_ITEM_VIEW_BINDER = "com.velbeno.gifshow.album.viewbinder.PreviewItemClickViewBinder"
    }
}
