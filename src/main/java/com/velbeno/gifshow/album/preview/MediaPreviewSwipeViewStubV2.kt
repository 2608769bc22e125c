/*
 * Connects a preview fragment's swipeable pager to its view model so that each page change updates
 * the current media, the host's position and the cover info. Binding sets the adapter and page
 * limit, registers the page listener and slide-down close callback, and observes the preview list.
 * It also forwards activity resume and pause to the adapter and routes player open or close
 * requests to the selected video item. Unbinding releases the players, listeners and
 * subscriptions.
 */
package com.velbeno.gifshow.album.preview

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxFragmentActivity
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.viewbinder.AbsPreviewFragmentViewBinder
import com.velbeno.gifshow.album.widget.IViewStub
import com.velbeno.gifshow.album.widget.preview.KsAlbumVideoPlayerView
import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem
import com.velbeno.gifshow.album.widget.preview.VideoSdkPlayerPreviewItem
import com.velbeno.gifshow.base.livedata.UpdateType
import listdata.MvvmComponentFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import errors.ErrorReporter

class MediaPreviewSwipeViewStubV2(val mManager: MediaPreviewViewModel, host: MediaPreviewFragment, val viewBinder: AbsPreviewFragmentViewBinder, val slideDownExit: Boolean = true) :
    IViewStub<MediaPreviewFragment>(host) {

  private val mAdapter = MediaPreviewAdapter(mHost, mManager)

  /**
   * Stays -1 until a page is selected; it suppresses logging of the first selection and filters
   * out repeated selections of the same index.
   */
  private var mPrePosition = -1

  /**
   * Holds the lifecycle and player subscriptions made in bind so unBind can dispose them together.
   */
  private val mAutoDisposables = CompositeDisposable()

  companion object {
    const val TAG = "MediaPreviewSwipePresenterV2"
    // Read only when bind runs, so changing it affects later bindings, not a pager that is already
    // set up.
    var VIEWPAGER_LIMIT: Int = 1
  }

  override fun getContainerView(): View? {
    return mHost.view
  }

  override fun bind(model: ViewModel?) {
    super.bind(model)

    viewBinder.getViewPager()?.adapter = mAdapter
    viewBinder.getViewPager()?.offscreenPageLimit = VIEWPAGER_LIMIT

    initPlayerView()

    // Resume and pause are forwarded to the adapter only when the host activity is an
    // RxFragmentActivity; otherwise no lifecycle forwarding happens.
    val rxFragmentActivity: RxFragmentActivity? =
      if (mHost.activity is RxFragmentActivity) mHost.activity as RxFragmentActivity else null
    if (rxFragmentActivity != null) {
      mAutoDisposables.add(rxFragmentActivity.lifecycle().subscribe(object : Consumer<ActivityEvent> {
        override fun accept(event: ActivityEvent?) {
          when (event) {
            ActivityEvent.RESUME -> mAdapter.onResume()
            ActivityEvent.PAUSE -> mAdapter.onPause()
            else -> {
            }
          }
        }
      }, Consumer<Throwable> { t ->
        ErrorReporter.report(t)
      }))
    }

    // True selects and false unselects the current item, but only when that item is a
    // VideoSdkPlayerPreviewItem; other item types are left alone.
    mAutoDisposables.add(mManager.initOrReleaseVideoPlayer.subscribe(object : Consumer<Boolean> {
      override fun accept(open: Boolean) {
        if (open) {
          (viewBinder.getViewPager()?.adapter as? MediaPreviewAdapter)?.currentSelectItem?.let {
            if (it is VideoSdkPlayerPreviewItem) {
              it.selectItem()
            }
          }
        } else {
          (viewBinder.getViewPager()?.adapter as? MediaPreviewAdapter)?.currentSelectItem?.let {
            if (it is VideoSdkPlayerPreviewItem) {
              it.unSelectItem()
            }
          }
        }
      }
    }, Consumer<Throwable> { t ->
      ErrorReporter.report(t)
    }))
  }

  /**
   * Lets the first scroll callback at position 0 run its setup once.
   */
  private var isFirst = true

  /**
   * Returns the cover task for album video and image items and null for any other type; the !!
   * throws if either of those items has no task yet.
   */
  fun getMediaPathFromPreviewItem(item: MediaPreviewBaseItem?): MediaPreviewGenerateCoverManager.MediaGenerateCoverTask? {
    if (item is AlbumVideoPreviewItem) {
      return item.generateCoverTask!!
    } else if (item is AlbumImagePreviewItem) {
      return item.generateCoverTask!!
    }
    return null
  }

  fun initPlayerView() {
    mAdapter.clearData()
    viewBinder.getViewPager()?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Page 0 may never fire onPageSelected on first display, so the first scroll event there
        // sets the shown view and reports position 0.
        if (isFirst) {
          if (position == 0) {
            isFirst = false
            viewBinder.getViewPager()?.setCurrentShowView(mAdapter.currentSelectItem)
            mHost.onPreviewPosChanged(0)
          }
        }
      }

      override fun onPageScrollStateChanged(state: Int) {
      }

      override fun onPageSelected(position: Int) {
        if (position == mPrePosition) return

        mAdapter.setCurrentSelect(position)
        if (mPrePosition != -1) {
          // Direction code 3 means forward and 4 backward, so moving from 2 to 5 logs 3. The type
          // logged is that of the media current before updateCurrentMedia runs below.
          AlbumLogger.albumPreviewSwitchPhoto(mManager.currentMedia.media.typeLoggerStr, if (position > mPrePosition) 3 else 4)
        }
        updatePreviewInfo()
        mManager.updateCurrentMedia(position)
        mHost.notifyCurrentMediaChanged()
        mHost.onPreviewPosChanged(position)
        mPrePosition = position

        val mediaPreviewInfo = (mManager.getPreviewMediaList().itemAt(position) as MediaPreviewInfo?)
        // A missing item or ratio passes 0 as the ratio.
        viewBinder.getViewPager()?.setCurrentShowView(mAdapter.currentSelectItem, mediaPreviewInfo?.media?.ratio ?: 0F)
      }

    })
    viewBinder.getViewPager()?.enableDragAnimate(slideDownExit)
    viewBinder.getViewPager()?.iAnimClose = object : PreviewViewPager.IAnimClose {
      // Runs when a slide-down drag is released; it hands the view's scale and offset to the host
      // before closing so the exit can continue from there.
      override fun onPictureRelease(view: View?, contentWidthHeightRatio: Float?) {
        if (view == null) {
          return
        }
        mHost.updateContentInfo(view.scaleX, view.translationX, view.translationY, contentWidthHeightRatio ?: 0F)
        viewBinder.getTitleBar()?.alpha = 0F
        AlbumLogger.albumSlideDown()
        mHost.onBackPressed()
      }

    }

    mManager.getPreviewMediaList().observe(mHost, object : Observer<MvvmComponentFragment<MediaPreviewInfo>> {
      override fun onChanged(t: MvvmComponentFragment<MediaPreviewInfo>) {
        // CHANGE_ALL adds the whole list and REMOVE_AT drops one index; any other update type only
        // resyncs the selection below.
        if (t.updateType() == UpdateType.CHANGE_ALL) {
          mAdapter.addAll(t.items())
        } else if (t.updateType() == UpdateType.REMOVE_AT) {
          mAdapter.removeItem(t.index())
        }
        viewBinder.getViewPager()?.currentItem = mManager.getCurrentMediaIndex()
        mAdapter.setCurrentSelect(mManager.getCurrentMediaIndex())
        updatePreviewInfo()
        // Setting this to the synced index makes the pager's matching onPageSelected return early.
        mPrePosition = mManager.getCurrentMediaIndex()
      }

    })
  }

  override fun unBind() {
    super.unBind()
    mAdapter.releasePlayers()
    mAdapter.clearData()
    viewBinder.getViewPager()?.clearOnPageChangeListeners();
    // Each page's first child is released if it is a KsAlbumVideoPlayerView, covering players
    // still attached to the pager.
    val childCount = viewBinder.getViewPager()?.childCount ?: 0
    (0 until childCount).forEach {
      val cell = (viewBinder.getViewPager()?.getChildAt(it) as? ViewGroup)?.getChildAt(0) as? KsAlbumVideoPlayerView
      cell?.release()
    }
    mAutoDisposables.dispose()

  }

  fun updatePreviewInfo() {
    val currentPreviewItem = mAdapter.currentSelectItem
    val task = getMediaPathFromPreviewItem(currentPreviewItem)
    // Nothing is sent unless both the item and its cover task exist; item type 0 is passed as the
    // boolean flag.
    if (currentPreviewItem != null && task != null) {
      mHost.updateCurrentPreviewInfo(task.mMediaPath, currentPreviewItem.getItemType() == 0, task.mImageDimension)
    }
  }

}
