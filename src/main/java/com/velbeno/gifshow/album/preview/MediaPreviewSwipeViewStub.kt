/*
 * Connects the preview ViewPager to the preview and album view models. bind() attaches the
 * adapter, registers the page listeners and LiveData observers, and wires activity or background
 * state to adapter pause and resume; unBind() releases players, clears data and disposes the
 * lifecycle subscription. A page selection runs from the ViewPager listener into the adapter's
 * current selection, mManager.updateCurrentMedia and the host's position callbacks, then
 * optionally auto-play. Changes to the selection list drive the preview bubble and, in clear mode,
 * the status icons and seek bars through the shared clearScreen flag, which
 * updatePreviewAndPostPlayerView also reads.
 */
package com.velbeno.gifshow.album.preview

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.adapter.ChangeTrackingList
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.widget.IViewStub
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView
import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem
import com.velbeno.gifshow.album.widget.preview.MediaPreviewExtensionBaseItem
import com.velbeno.gifshow.album.widget.preview.VideoSdkPlayerPreviewItem
import com.velbeno.gifshow.base.livedata.UpdateType
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger
import utility.MainThreadExecutor
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import util2.LogHelper

/**
 * 对MediaPreviewFragment中的AlbumAssetViewModel中的数据监听LiveData,刷新ViewPager
 * */
class MediaPreviewSwipeViewStub(
    private val mManager: MediaPreviewViewModel,
    private val mAlbumAssetViewModel: AlbumAssetViewModel,
    host: MediaPreviewFragment,
    private val viewBinder: AbsPreviewFragmentViewBinder,
    private val slideDownExit: Boolean = true
) : IViewStub<MediaPreviewFragment>(host) {

    /**
     * Created once per stub; initPlayerView clears it before the preview media list observer fills
     * it.
     */
    private val mAdapter: MediaPreviewAdapter =
        MediaPreviewAdapter(mHost, mManager, mAlbumAssetViewModel)

    /**
     * -1 means no page handled yet. onPageSelected then takes the bubble-padding path instead of
     * logging a swipe, and the media list observer resets the value to the manager's current
     * index.
     */
    private var mPrePosition = -1

    private var mAutoDisposables = CompositeDisposable()

    /**
     * Makes the position-0 setup in the first onPageScrolled run only once.
     */
    private var isFirst = true

    /**
     * Holds the visibility returned by setPreviewBubbleVisibleImmediately, so viewPagerMove(false)
     * can restore the bubble after a drag hid it.
     */
    private var lastVisibility = View.VISIBLE

    override fun bind(model: ViewModel?) {
        super.bind(model)

        // The adapter must be attached before the media list observer in initPlayerView sets
        // currentItem.
        viewBinder.getViewPager()?.adapter = mAdapter
        // Keeps one page alive on each side, so neighbour handling elsewhere only touches position
        // - 1 and position + 1.
        viewBinder.getViewPager()?.offscreenPageLimit = VIEWPAGER_LIMIT
        initPlayerView()
        (if (mHost.activity is RxFragmentActivity) mHost.activity as RxFragmentActivity else null)?.let {
            // Only when the host activity is an RxFragmentActivity; otherwise only
            // inBackgroundLiveData drives adapter pause and resume.
            mAutoDisposables.add(it.lifecycle().subscribe({ activityEvent ->
                when (activityEvent) {
                    ActivityEvent.RESUME -> mAdapter.onResume()
                    ActivityEvent.PAUSE -> mAdapter.onPause()
                    else -> {}
                }
            }, {
                    // Lifecycle stream errors are logged and end the subscription without being
                    // rethrown.
                    e -> LogHelper.logThrowable(e)
            }))
        }
        // Chooses which selection list drives the bubble: the shared album selection when
        // shareSelectContainer is set, otherwise the manager's own list. If model is not an
        // AlbumAssetViewModel, nothing is observed.
        if (model is AlbumAssetViewModel) {
            if (model.albumOptionHolder.previewOptions.shareSelectContainer) {
                model.selectListLiveData.observe(mHost, mPreviewSelectChangeObserver)
            }else{
                mManager.selectedMediaListLiveData.observe(mHost, mPreviewSelectChangeObserver)
            }
        }

        mManager.previewExtensionViewModel?.observePreviewBubbleCloseCount(mHost,
            this::dismissPreviewBubbleIfReachCloseLimit)

        // The adapter is updated first so updatePreviewInfo reads the refreshed current item.
        mManager.previewExtensionViewModel?.observePreviewData(mHost) {
            mAdapter.updatePreviewData(it)
            updatePreviewInfo()
        }

        mManager.inBackgroundLiveData?.observe(mHost) {
            KLogger.f(TAG, "mManager inBackgroundLiveData=$it")
            if (it) {
                mAdapter.onPause()
            } else {
                mAdapter.onResume()
            }
        }
    }

    /**
     * Acts only when the count is exactly 5, then hides bubbles on the pages beside the current
     * one. For example, currentIndex 0 touches only index 1, and the current item's bubble is left
     * alone here.
     */
    private fun dismissPreviewBubbleIfReachCloseLimit(closeCount: Int) {
        // 点x到5次，所有气泡消失
        if (closeCount == 5) {
            val leftIndex = mAdapter.currentIndex - 1
            val rightIndex = mAdapter.currentIndex + 1
            if (leftIndex >= 0 && leftIndex < mAdapter.count) {
                mAdapter.getItem(leftIndex)?.decideBubbleVisibleIfNeed(false)
            }

            if (rightIndex >= 0 && rightIndex < mAdapter.count) {
                mAdapter.getItem(rightIndex)?.decideBubbleVisibleIfNeed(false)
            }
        }
    }

    override fun getContainerView(): View? {
        return mHost.view
    }

    private fun animToShowStatusIcon(animToShow : Boolean) {
        // Walks the ViewPager's attached child views, not adapter items, expecting each to be a
        // ViewGroup whose first child may be the player view.
        val itemCount = viewBinder.getViewPager()?.childCount ?: 0

        for (i in 0 until itemCount) {
            (viewBinder.getViewPager()?.getChildAt(i) as? ViewGroup)
                    ?.getChildAt(0)?.let {
                        (it as? KsAlbumVideoPlayerView)?.statusIconAnimShow(animToShow)
                    }
        }
        clearScreen = animToShow
    }
    private var clearScreen = false
    /**
     * Unlike animToShowStatusIcon, this goes over every adapter item and casts each to
     * VideoSdkPlayerPreviewItem.
     */
    private fun animToShowSeekBar(animToShow: Boolean) {
        val itemCount = mAdapter.count
        for (i in 0 until itemCount) {
            (mAdapter.getItem(i) as? VideoSdkPlayerPreviewItem)?.seekBarAnim(animToShow)
        }
        clearScreen = animToShow
    }

    /**
     * Any item that is not an AlbumPreviewItem yields null, which makes updatePreviewInfo clear
     * the host's preview info.
     */
    private fun getMediaPathFromPreviewItem(item: MediaPreviewBaseItem?): MediaPreviewGenerateCoverManager.MediaGenerateCoverTask? {
        return (item as? MediaPreviewAdapter.AlbumPreviewItem)?.getGenerateCoverTask()
    }

    private val mPreviewSelectChangeObserver = Observer<ChangeTrackingList<ISelectableData>> {
        when (it.updateType) {
            UpdateType.ADD -> {
                // A size of 1 after ADD means the selection just went from empty to one item, so
                // the bubble transition runs only on that change.
                if (it.list.size == 1) {
                    mAdapter.showOrHidePreviewBubbleWithTransition(mManager.isShareSelectContainer())
                }
                // 如果点击预览区域，出现/隐藏上面的返回标题和底部的封面预览图，
                // 那么如果此时上面的标题条和下面组件是不可见的，选中需要让组件可见
                if (mManager.albumUiOption.previewAreaClearModeStayButton && !clearScreen) {
                    // This is always true, because the branch requires clearScreen to be false.
                    // Both calls below then set clearScreen to true.
                    val show = !clearScreen
                    animToShowStatusIcon(show)
                    animToShowSeekBar(show)
                }
            }

            UpdateType.REMOVE_AT -> {
                // Mirrors the ADD case: the bubble transition runs only when the last selected
                // item is removed.
                if (it.list.isEmpty()) {
                    mAdapter.showOrHidePreviewBubbleWithTransition(mManager.isShareSelectContainer())
                }
            }

            else -> {

            }
        }
    }

    private fun initPlayerView() {
        mAdapter.clearData()
        viewBinder.getViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // On the first scroll callback at position 0, this sets the shown view, the
                // preview info and the host position, without the logging or manager update that
                // onPageSelected does.
                if (isFirst && position == 0) {
                    isFirst = false
                    viewBinder.getViewPager()?.setCurrentShowView(mAdapter.getCurrentSelectItem())
                    updatePreviewInfo()
                    mHost.onPreviewPosChanged(0)
                }
            }

            override fun onPageSelected(position: Int) {
                // Repeats of the same page are ignored. After a list update, the observer sets
                // mPrePosition to the current index, so a selection of that same index returns
                // here.
                if (position == mPrePosition) {
                    return
                }
                mAdapter.currentSelect = position
                if (mPrePosition == -1) {
                    // 初始化打开预览时，让气泡padding出来
                    mAdapter.getCurrentSelectItem()?.notifyPreviewBubblePaddingShow()
                } else {
                    // Read before updateCurrentMedia(position) below. The direction code compares
                    // against the previous page: moving from 4 to 5 logs 3, and moving from 4 to 3
                    // logs 4.
                    val typeLoggerStr = mManager.currentMedia.media.typeLoggerStr
                    val isLivePhoto = (mManager.currentMedia.media as? QMedia)?.getIsLivePhoto() == true
                    // 3: 向右切换, 4: 向左切换
                    AlbumLogger.albumPreviewSwitchPhoto(
                            if (isLivePhoto) "live" else typeLoggerStr,
                            if (position > mPrePosition) 3 else 4
                    )
                }

                // Relies on currentSelect having been set above, so getCurrentSelectItem returns
                // the newly selected page.
                updatePreviewInfo()
                mManager.updateCurrentMedia(position)
                mHost.notifyCurrentMediaChanged()
                mHost.onPreviewPosChanged(position)
                mPrePosition = position
                val currentInfo = mManager.previewMediaList.getItem(position)
                // Falls back to a ratio of 0f when the list has no entry at this position.
                viewBinder.getViewPager()?.let {
                    it.setCurrentShowView(mAdapter.getCurrentSelectItem(), currentInfo?.media?.ratio ?: 0f)
                }

                // Plays when the selection container is shared or the autoPlayVideo preview option
                // is on.
                if (needAutoPlay()) {
                    mAdapter.currentItemPlay()
                    updatePreviewAndPostPlayerView(position)
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        viewBinder.getViewPager()?.enableDragAnimate(slideDownExit)

        viewBinder.getViewPager()?.setIAnimClose(object : PreviewViewPager.IAnimClose {
            // A null view does nothing, so the preview does not exit.
            override fun onPictureRelease(view: View?, translationY: Float?) {
                if (view == null) {
                    return
                }
                // Hands the released view's scale and translation to the host before hiding the
                // title bar and going back.
                mHost.updateContentInfo(
                    view.scaleX, view.translationX,
                    view.translationY, translationY ?: 0f
                )
                viewBinder.getTitleBar()?.alpha = 0f
                AlbumLogger.albumSlideDown()
                mHost.onBackPressed()
            }
        })

        viewBinder.getViewPager()?.setAttachmentDismissListener(object : PreviewViewPager.AttachmentDismissListener {
            override fun onAttachmentDismiss(scale: Float, dismiss: Boolean) {
                if (mManager.isShareSelectContainer()) {
                    viewBinder.getTitleBar()?.alpha = 0.7f
                }else{
                    // Squaring makes the title bar fade faster than the drag scale: a scale of 0.8
                    // gives an alpha of 0.64. In shared-container mode the alpha is fixed at 0.7
                    // and visibility is untouched.
                    viewBinder.getTitleBar()?.alpha = scale * scale
                    viewBinder.getTitleBar()?.visibility = if (dismiss) View.INVISIBLE else View.VISIBLE
                }
            }
        })

        // 左右滑动比例处理气泡透明度
        viewBinder.getViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                KLogger.f(TAG, "onPageScrolled, position=$position, positionOffset=$positionOffset, positionOffsetPixels=$positionOffsetPixels")
                // An offset of 0 or 1 means the pager has settled, so there is nothing to blend.
                if (positionOffset <= 0 || positionOffset >= 1) {
                    return
                }
                val leftIndex = position
                val rightIndex = leftIndex + 1
                val total = mAdapter.count
                // On the last page, rightIndex equals total, so nothing is changed.
                if (leftIndex < 0 || leftIndex >= total || rightIndex < 0 || rightIndex >= total) {
                    return
                }

                val rightItem = mAdapter.getItem(rightIndex)
                val leftItem = mAdapter.getItem(leftIndex)
                // With offset 0.25, the right bubble gets alpha 0.25 and the left bubble gets
                // 0.75.
                rightItem?.changePreviewBubbleAlpha(positionOffset)
                leftItem?.changePreviewBubbleAlpha(1f - positionOffset)
            }

            override fun onPageSelected(position: Int) {
                KLogger.f(TAG, "onPageSelected, position=$position")
            }

            override fun onPageScrollStateChanged(state: Int) {
                KLogger.f(TAG, "onPageScrollStateChanged, state=$state")
            }
        })

        // CHANGE_ALL reloads the adapter and REMOVE_AT drops one item. For any type, the pager,
        // the adapter selection and mPrePosition are then re-synced to currentMediaIndex, and the
        // current item plays whether or not needAutoPlay holds.
        mManager.previewMediaList.observe(mHost, Observer {
            when (it.updateType) {
                UpdateType.CHANGE_ALL -> {
                    mAdapter.addAll(it.list)
                }

                UpdateType.REMOVE_AT -> mAdapter.removeItem(it.changePosition)
                else -> {}
            }
            viewBinder.getViewPager()?.currentItem = mManager.currentMediaIndex
            mAdapter.currentSelect = mManager.currentMediaIndex
            updatePreviewInfo()
            mPrePosition = mManager.currentMediaIndex
            mAdapter.currentItemPlay()
        })
    }

    /** 根据清屏状态更新播放状态图标和当前及相邻项的进度条 */
    private fun updatePreviewAndPostPlayerView(position: Int) {
        // clearScreen set means status icons are shown; otherwise they are hidden on every
        // attached page.
        val itemCount = viewBinder.getViewPager()?.childCount ?: 0

        for (i in 0 until itemCount) {
            (viewBinder.getViewPager()?.getChildAt(i) as? ViewGroup)
                    ?.getChildAt(0)?.let {
                        if (clearScreen) {
                            (it as? KsAlbumVideoPlayerView)?.showPlayerStatusIcon()
                        } else {
                            (it as? KsAlbumVideoPlayerView)?.hidePlayerStatusIcon()
                        }
                    }
        }

        // Bounded so that position 0 skips a left neighbour and the last position skips a right
        // one.
        if (position > 0) {
            (mAdapter.getItem(position - 1) as? VideoSdkPlayerPreviewItem)?.seekBarVisible(clearScreen)
        }
        (mAdapter.getItem(position) as? VideoSdkPlayerPreviewItem)?.seekBarVisible(clearScreen)
        if (position < mAdapter.count - 1) {
            (mAdapter.getItem(position + 1) as? VideoSdkPlayerPreviewItem)?.seekBarVisible(clearScreen)
        }
    }

    /**
     * 刷新预览处理以及跟随预览状态联动的UI处理
     */
    fun refreshPreviewItem() {
        // Unlike onPageSelected, this does not change mPrePosition or the pager's current item.
        mAdapter.getCurrentSelectItem()?.refreshPreviewItem()
        // 设置标识
        val currentIndex = mManager.currentMediaIndex
        mAdapter.currentSelect = currentIndex

        updatePreviewInfo()

        mHost.notifyCurrentMediaChanged()
        mHost.onPreviewPosChanged(currentIndex)
        val currentInfo = mManager.previewMediaList.getItem(currentIndex)
        viewBinder.getViewPager()?.let {
            // Uses ratioWithExtraMedia, whereas onPageSelected uses ratio, and falls back to 0f
            // when there is no entry.
            it.setCurrentShowView(mAdapter.getCurrentSelectItem(), currentInfo?.media?.ratioWithExtraMedia ?: 0f)
        }

        if (needAutoPlay()) {
            mAdapter.currentItemPlay()
            updatePreviewAndPostPlayerView(currentIndex)
        }
    }

    private fun updatePreviewInfo() {
        val currentItem = mAdapter.getCurrentSelectItem()
        val task = getMediaPathFromPreviewItem(currentItem)
        KLogger.f(TAG, "updatePreviewInfo, currentItem=$currentItem, task=$task")
        if (currentItem != null && task != null) {
            mHost.updateCurrentPreviewInfo(task.mMediaPath,
                currentItem!!.itemType == 0, task.mImageDimension)
        } else {
            // With no current item or no cover task, the host receives nulls and false.
            mHost.updateCurrentPreviewInfo(null, false, null)
        }
    }

    private fun needAutoPlay() =
            mManager.isShareSelectContainer() ||
            mAlbumAssetViewModel.albumOptionHolder.previewOptions.autoPlayVideo

    fun togglePreviewBubbleWhenScreenClean() {
        val currentItem = mAdapter.getCurrentSelectItem()
        currentItem?.decideBubbleVisibleIfNeed(false)
    }

    /**
     * ViewPager滑动时改变当前previewBubble的visibility
     */
    fun viewPagerMove(change: Boolean) {
        val currentItem = mAdapter.getCurrentSelectItem()
        // change = true forces INVISIBLE. change = false restores the last value the item
        // reported. For non-extension items, lastVisibility is left unchanged.
        val visible = if (change) View.INVISIBLE else lastVisibility
        if (currentItem is MediaPreviewExtensionBaseItem) {
            lastVisibility = currentItem.setPreviewBubbleVisibleImmediately(visible)
        }
    }

    override fun unBind() {
        super.unBind()
        val before = System.currentTimeMillis()
        // Players are released before the data is cleared. Each log shows the cumulative time
        // since before.
        mAdapter.releasePlayers()
        KLogger.b(TAG, "unBind() until releasePlayers cost=${MainThreadExecutor.elapsedSince(before)}")
        mAdapter.clearData()
        KLogger.b(TAG, "unBind() until clearData cost=${MainThreadExecutor.elapsedSince(before)}")

        // Removes both page listeners added in initPlayerView.
        viewBinder.getViewPager()?.clearOnPageChangeListeners()

        val itemCount = viewBinder.getViewPager()?.childCount ?: 0

        for (i in 0 until itemCount) {
            (viewBinder.getViewPager()?.getChildAt(i) as? ViewGroup)
                    ?.getChildAt(0)?.let {
                (it as? KsAlbumVideoPlayerView)?.release()
            }
        }
        // After this, activity RESUME and PAUSE events no longer reach the adapter.
        mAutoDisposables.dispose()
        KLogger.b(TAG, "unBind() cost=${MainThreadExecutor.elapsedSince(before)}")
    }

    companion object {
        private const val TAG = "MediaPreviewSwipeViewStub"
        private const val VIEWPAGER_LIMIT = 1
    }

}
