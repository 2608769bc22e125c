/*
 * Backs a video page of the media preview pager: bind takes the player cell from the view binder
 * and shows the cached cover, selecting the page asks the host's video player for a controller,
 * and unselecting, refreshing or unbinding releases it. Play and pause go through the cell, and
 * the cover is hidden when playback starts. A pause caused by the activity is remembered, so
 * resuming restarts only that playback. The pager can fade or switch the seek bar container.
 */
package com.velbeno.gifshow.album.widget.preview

import android.graphics.BitmapFactory
import android.view.View
import com.velbeno.gifshow.album.preview.MediaPreviewAdapter
import com.velbeno.gifshow.album.preview.MediaPreviewGenerateCoverManager
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo
import com.velbeno.utility.KLogger
import media.ImageSize

/**
 * Preview page of a video (item type 2): the page's player view gets a controller from the host's
 * video player when the page is selected and loses it when unselected or unbound. Until it plays,
 * the page shows the video's cover. The seek bar container follows the clean-screen state.
 */
class VideoSdkPlayerPreviewItem(
    private var mIndex: Int,
    private val mMedia: ISelectableVideo,
    private val mViewModel: MediaPreviewViewModel?
) : MediaPreviewExtensionBaseItem(), MediaPreviewAdapter.AlbumPreviewItem {

    /**
     * Media shown and played; either the selected video or a video passed to setPreviewData.
     */
    private var mPreviewMedia: ISelectableData = mMedia
    private var mViewBinder: AbsPreviewItemViewBinder? = null
    private var mAlbumAssetViewModel: AlbumAssetViewModel? = null
    private var mRootView: View? = null
    private var mPlayerView: KsAlbumVideoPlayerView? = null
    /**
     * Set only when onActivityPaused stops a playing video, so onActivityResumed leaves a user's
     * own pause alone.
     */
    private var mPausedByActivity = false
    /**
     * Held as one instance so unbind can remove a pending delayed cover post with removeCallbacks.
     */
    private val showCoverRunnable = Runnable { showCover() }

    init {
        updateDimension(ImageSize(mMedia.width, mMedia.height))
    }

    override val mediaPreviewViewModel: MediaPreviewViewModel?
        get() = mViewModel

    override fun getPreviewData(): ISelectableData = mPreviewMedia

    override fun getSelectableData(): ISelectableData = mMedia

    override fun setPreviewData(previewData: ISelectableData?, isCdn: Boolean) {
        // A null or non-video preview falls back to the selected video. Unlike the image page, any
        // change refreshes at once, which releases the player made for the old media.
        val newData = previewData as? ISelectableVideo ?: mMedia
        if (newData === mPreviewMedia) {
            return
        }
        mPreviewMedia = newData
        refreshPreviewItem()
    }

    override fun bind(view: View) {
        mViewBinder?.bindView(view)
        mRootView = view
        // Read after bindView so the cell comes from this page view; showCover needs it and
        // returns early without it.
        mPlayerView = mViewBinder?.mSdkPlayerView
        showCover()
    }

    override fun getIndex(): Int = mIndex

    override fun setIndex(index: Int) {
        mIndex = index
    }

    override fun getItemType(): Int = 2

    override fun getView(): View? = mRootView

    override fun getViewBinder(): AbsPreviewItemViewBinder? = mViewBinder

    override fun setViewBinder(viewBinder: AbsPreviewItemViewBinder) {
        mViewBinder = viewBinder
    }

    override fun getAlbumAssetViewModel(): AlbumAssetViewModel? = mAlbumAssetViewModel

    override fun setAlbumAssetViewModel(albumAssetViewModel: AlbumAssetViewModel) {
        mAlbumAssetViewModel = albumAssetViewModel
    }

    override fun handleItemMask(visibility: Int, alpha: Float) {
        mViewBinder?.mSelectedMask?.visibility = visibility
        mViewBinder?.mSelectedMask?.alpha = alpha
    }

    override fun selectItem() {
        super.selectItem()
        initPlayer()
    }

    override fun unSelectItem() {
        super.unSelectItem()
        releasePlayer()
    }

    override fun refreshPreviewItem() {
        releasePlayer()
        showCover()
        // A new controller is made only for the current page; other pages keep just the cover
        // until selected.
        if (getIsCurrent()) {
            initPlayer()
        }
    }

    override fun unbind() {
        super.unbind()
        // Drops a pending showCoverDelay post first, so it cannot run against a page being torn
        // down.
        mRootView?.removeCallbacks(showCoverRunnable)
        releasePlayer()
        mViewBinder?.onDestroy()
        mPlayerView = null
        mRootView = null
    }

    private fun initPlayer() {
        // Needs a bound cell and a video preview media; an existing controller is reused, so
        // repeated selection or previewPlay calls never make a second one.
        val playerView = mPlayerView ?: return
        val video = mPreviewMedia as? ISelectableVideo ?: return
        if (playerView.playerController == null) {
            playerView.setPlayerController(AbsKsAlbumVideoPlayerController.newInstance(playerView, video))
        }
        // The host may return null; the page then stays cover-only and isPrepared stays false.
        if (playerView.playerController == null) {
            KLogger.f(TAG, "initPlayer: no player for index=$mIndex, showing the cover only")
        }
    }

    override val isPrepared: Boolean
        get() = mPlayerView?.playerController != null

    override fun getGenerateCoverTask(): MediaPreviewGenerateCoverManager.MediaGenerateCoverTask? {
        val path = mPreviewMedia.path
        if (path.isNullOrEmpty()) {
            return null
        }
        return MediaPreviewGenerateCoverManager.MediaGenerateCoverTask(
            mIndex, path, Util.getCoverFile(mPreviewMedia).absolutePath
        ).also { it.mImageDimension = getMediaDimension() }
    }

    /** Shows the cached cover of the video when there is one. */
    override fun showCover() {
        val coverView = mPlayerView?.coverView ?: return
        val cover = Util.getCoverFile(mPreviewMedia)
        if (cover.exists()) {
            // A missing or undecodable cover file leaves whatever bitmap the cover view already
            // had.
            BitmapFactory.decodeFile(cover.absolutePath)?.let { coverView.setImageBitmap(it) }
        }
        // The cover becomes visible only while nothing plays; with no controller isPlaying is
        // false, so it shows.
        if (mPlayerView?.isPlaying == false) {
            coverView.visibility = View.VISIBLE
        }
    }

    override fun showCoverDelay(delay: Long) {
        mRootView?.postDelayed(showCoverRunnable, delay)
    }

    override fun releasePlayer() {
        mPlayerView?.release()
    }

    override fun isCoverExist(): Boolean = Util.getCoverFile(mPreviewMedia).exists()

    override fun previewPause() {
        mPlayerView?.pause()
    }

    override fun previewPlay(needPlayAfterInit: Boolean) {
        initPlayer()
        if (needPlayAfterInit) {
            previewPlay()
        }
    }

    override fun previewPlay() {
        mPlayerView?.let {
            // The cover lies over the player surface, so it is hidden before play starts.
            it.coverView.visibility = View.GONE
            it.play()
        }
    }

    override fun isPlaying(): Boolean = mPlayerView?.isPlaying == true

    override fun setPlayButtonVisible(visible: Boolean, withAnim: Boolean) {
        val playerView = mPlayerView ?: return
        // The animated path fades over 200 ms; both paths skip showing when the cell's
        // enablePlayerStatusShow is false.
        if (withAnim) {
            playerView.statusIconAnimShow(visible)
        } else if (visible) {
            playerView.showPlayerStatusIcon()
        } else {
            playerView.hidePlayerStatusIcon()
        }
    }

    override fun onActivityPaused() {
        if (isPlaying()) {
            mPausedByActivity = true
            previewPause()
        }
    }

    override fun onActivityResumed() {
        // Resumes only what onActivityPaused stopped and clears the flag, so a second resume does
        // nothing.
        if (mPausedByActivity) {
            mPausedByActivity = false
            previewPlay()
        }
    }

    /** Fades the seek bar in ([show]) or out. */
    fun seekBarAnim(show: Boolean) {
        val container = mViewBinder?.mPlayerSeekBarContainer ?: return
        // Cancelling first stops an earlier fade-out, whose end action runs only if it finishes
        // normally, from hiding the bar after a fade-in has begun.
        container.animate().cancel()
        if (show) {
            container.visibility = View.VISIBLE
            container.animate().alpha(1f).setDuration(SEEK_BAR_ANIM_DURATION).start()
        } else {
            container.animate().alpha(0f).setDuration(SEEK_BAR_ANIM_DURATION)
                .withEndAction { container.visibility = View.GONE }.start()
        }
    }

    /** Shows the seek bar at once when [visible], hides it otherwise (the pager's show flag). */
    fun seekBarVisible(visible: Boolean) {
        val container = mViewBinder?.mPlayerSeekBarContainer ?: return
        // Alpha is reset because a fade-out may have left the container at 0, which would keep it
        // unseen despite VISIBLE.
        container.alpha = 1f
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        const val TAG = "VideoSdkPlayerPreviewItem"
        /**
         * Same length as the 200 ms fade of the cell's status icon.
         */
        const val SEEK_BAR_ANIM_DURATION = 200L
    }
}
