/*
 * Shows one live photo in the preview pager as a still cover image over a player view, and plays
 * its motion part when the item is current, on long-press, or when the host resumes. bind finds
 * the views, installs the player controller and, for the current item, calls initPlayer.
 * initPlayer starts loadLivePhoto, whose ready callback creates the external player session once
 * per view model and registers the preview event listener. That listener's onLoadedData moves
 * mPlayerStatus to LOADED, which previewPlay and previewPause require; its frame and end callbacks
 * fade the cover out and back in. Each call to play() here is skipped while the QMedia
 * livePConvertedToStatic flag is set, and unbind resets the status and releases the player on a
 * background scheduler.
 */
package com.velbeno.gifshow.album.widget.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.kwai.library.widget.popup.bubble.Bubble
import com.kwai.library.widget.popup.bubble.BubbleInterface
import com.kwai.library.widget.popup.common.PopupController
import com.kwai.library.widget.popup.common.PopupInterface
import com.kwai.library.widget.popup.dialog.DialogPopup
import com.kwai.library.widget.popup.dialog.DialogStyles
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.imageloader.AlbumImageLoader
import com.velbeno.gifshow.album.imageloader.CompatImageView
import com.velbeno.gifshow.album.imageloader.ImageParams
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.MediaPreviewAdapter
import com.velbeno.gifshow.album.preview.MediaPreviewGenerateCoverManager
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.preview.PreviewItemClickListener
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.util.ThreadUtils
import com.velbeno.gifshow.album.util.Util
import com.velbeno.gifshow.album.util.albumanim.AlbumAnimHelper
import com.velbeno.gifshow.album.util.getAlbumBubbleSharePreference
import com.velbeno.gifshow.album.viewbinder.AbsPreviewItemViewBinder
import com.velbeno.gifshow.album.vm.AlbumAssetViewModel
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.gifshow.album.vm.viewdata.ISelectableVideo
import com.velbeno.gifshow.models.QMedia
import com.velbeno.utility.KLogger
import bubble.BubbleUtils
import common.MainThreadExecutor
import common.ImageSize
import anim.FadeInterpolator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import storage.FileUtils
import util2.LogHelper
import util2.UriUtil
import helper.TimeFormatter

/**
 * mMedia and mPreviewMedia both start as the constructor's media; setPreviewData can later swap
 * the preview while mMedia stays fixed.
 */
public class LivePhotoSdkPlayerPreviewItem(
  mIndex: Int,
  media: ISelectableVideo,
  mItemClickListener: PreviewItemClickListener?
) : MediaPreviewExtensionBaseItem(), MediaPreviewAdapter.AlbumPreviewItem {

  /**
   * Pager position, overwritten by the init block and later by setIndex.
   */
  private var mIndex = 0

  /** album media  */
  private lateinit var mMedia: ISelectableVideo

  /** preview media  */
  private lateinit var mPreviewMedia: ISelectableVideo

  private var mAlbumAssetViewModel: AlbumAssetViewModel? = null

  private var mPreviewItemViewBinder: AbsPreviewItemViewBinder? = null

  /**
   * Set in bind and cleared in unbind; most methods reach it through null-safe calls, so they do
   * nothing once the item is unbound.
   */
  var mVideoPlayerView: KsAlbumVideoPlayerView? = null

  private var mRootView: ViewGroup? = null

  private var mKsDialog: DialogPopup? = null

  private var mKSDragBubbleBuilder: Bubble.Builder? = null

  private var mItemClickListener: PreviewItemClickListener? = null

  /**
   * These three views are looked up only when enableLivePConvertToStatic is true; otherwise they
   * stay null and no guide bubble is shown.
   */
  private var mLivePControlContainer: LinearLayout? = null

  private var mLivePControlIcon: ImageView? = null

  private var mLivePControlDesc: TextView? = null

  /**
   * Replaced on each getGenerateCoverTask call that has a non-empty source path.
   */
  private var mGenerateCoverTask: AlbumImagePreviewItem.AlbumImageGenerateCoverTask? = null

  /**
   * previewPlay refuses to play while either flag is true; selectItem sets the user flag and
   * unSelectItem clears it, while the activity flag follows onActivityPaused and
   * onActivityResumed.
   */
  private var mPlayerPausedByUser = false
  private var mPlayerPausedByActivity = false

  private var mViewModel: MediaPreviewViewModel? = null

  /**
   * The last loadLivePhoto subscription; initPlayer disposes it before starting a new load and
   * unbind disposes it, so callbacks from an old load stop.
   */
  private var mVideoLoadDisposable: Disposable? = null

  /**
   * Armed by onPlay and consumed by the next onFrameRender, so the cover fades out once per play,
   * and only after a frame exists.
   */
  private var isFirstFrameHideCover = false

  private var mAttachFragment: Fragment? = null

  /**
   * True from onPlay until playback ends or changeLivePhoto2Normal runs; onEnd uses it to pick a
   * fade rather than an instant cover.
   */
  private var isEnterPlay = false

  /**
   * Set by onLongPress and cleared on ACTION_UP or ACTION_CANCEL; while true, onEnd leaves the
   * cover hidden.
   */
  private var isLongPressing = false

  /**
   * keepScreenOn as the view had it at bind; when that was already true, setKeepScreenOn never
   * changes the view's flag.
   */
  private var mInitKeepScreenOn = false

  /**
   * Moves NONE to LOADING in initPlayer, then LOADING to LOADED in onLoadedData, and back to NONE
   * in unbind.
   */
  @PlayerStatus
  private var mPlayerStatus = PlayerStatus.NONE

  /**
   * Read by onLoadedData to decide whether to auto-play; set false after that auto-play, and
   * overwritten by previewPlay(Boolean) while not yet loaded.
   */
  private var mNeedPlayAfterInit = true

  /**
   * Kept as one instance so unbind can remove exactly the callback that showCoverDelay posted.
   */
  private val showCoverRunnable: () -> Unit = { showCover() }

  constructor(index: Int, media: ISelectableVideo, itemClickListener: PreviewItemClickListener?, viewModel: MediaPreviewViewModel?) : this(index, media, itemClickListener) {
    mViewModel = viewModel
  }

  /**
   * Runs after the property initializers declared above it, so mIndex's default 0 is replaced
   * here. mPreviewMedia must be set before updateDimension reads previewData. The secondary
   * constructor assigns mViewModel only after this block, so the view model is still null here.
   */
  init {
    this.mIndex = mIndex
    mMedia = media
    mPreviewMedia = media
    this.mItemClickListener = mItemClickListener
    updateDimension(ImageSize(previewData.width, previewData.height))
  }

  override fun bind(view: View) {
    mPreviewItemViewBinder?.bindView(view)
    this.mRootView = view as ViewGroup
    this.mVideoPlayerView = view.findViewById(R.id.ksa_preview_video)
    // The static-toggle control exists only when the fragment option enables it.
    if (mediaPreviewViewModel?.albumFragmentOption?.enableLivePConvertToStatic == true) {
      mLivePControlContainer = view.findViewById<LinearLayout>(R.id.ksa_livep_control_container)?.apply {
        visibility = View.VISIBLE
      }
      mLivePControlIcon = view.findViewById(R.id.ksa_livep_control_icon)
      mLivePControlDesc = view.findViewById(R.id.ksa_livep_control_title)
      mLivePControlContainer?.setOnClickListener(View.OnClickListener {
        // Only QMedia items carry the flag; a click on any other media type does nothing.
        val media = mMedia as? QMedia ?: return@OnClickListener
        media.livePConvertedToStatic = !media.livePConvertedToStatic
        changeLivePCovertStatus(media.livePConvertedToStatic)
        // Turning static on shows the cover at full alpha and pauses; turning it off restarts
        // playback from the beginning.
        if (media.livePConvertedToStatic) {
          changeLivePhoto2Normal(false)
        } else {
          changeLivePhotoPlay()
        }
        // Any open guide bubble is closed once the user has used the control.
        mKSDragBubbleBuilder?.getPopup()?.dismiss()

        mItemClickListener?.onItemLivePConvertChanged(getIndex(), mMedia)
        AlbumLogger.clickLiveStaticChangeInPreview(media.livePConvertedToStatic)
      })

      (mMedia as? QMedia)?.let {
        changeLivePCovertStatus(it.livePConvertedToStatic)
      }
    }

    mVideoPlayerView?.apply {
      // Captured before this item ever calls setKeepScreenOn.
      mInitKeepScreenOn = keepScreenOn
      setPlayerController(AbsKsAlbumVideoPlayerController.newInstance(this, previewData as ISelectableVideo))
      KLogger.f(
        TAG,
        "bind: mVideoSDKPlayerView=" + this +
          ", controller=" + this.playerController
      )
    }
    // The cover is shown first so the page has an image before the player has loaded.
    showCover()
    // Only the current item with no load started begins loading here; the guide bubble is posted
    // 500 later, and is never posted when the container is null.
    if (getIsCurrent() && mPlayerStatus == PlayerStatus.NONE) {
      initPlayer()
      mLivePControlContainer?.postDelayed({
        tryShowLivePControlGuideBubble()
      }, 500)
    }
    tryShowPreviewBubble()
  }

  /**
   * true selects the off icon and ksa_livephoto_play_off text; false selects the on variants.
   */
  fun changeLivePCovertStatus(isPlayStatic: Boolean) {
    if (isPlayStatic) {
      mLivePControlIcon?.setImageResource(R.drawable.post_ceation_others_live_off)
      mLivePControlDesc?.setText(R.string.ksa_livephoto_play_off)
    } else {
      mLivePControlIcon?.setImageResource(R.drawable.post_ceation_others_live_on)
      mLivePControlDesc?.setText(R.string.ksa_livephoto_play_on)
    }
  }

  /**
   * With anim true the cover fades in through showCoverFade; with false it is set to alpha 1 and
   * made visible at once. Clearing isEnterPlay makes a later onEnd take the immediate-cover path.
   * The player is paused only if it is playing.
   */
  fun changeLivePhoto2Normal(anim: Boolean) {
    if (anim) {
      // 显示封面View
      showCoverFade()
    } else {
      mVideoPlayerView?.coverView?.alpha = 1.0f
      mVideoPlayerView?.coverView?.visibility = View.VISIBLE
    }
    isEnterPlay = false
    // 暂停播放
    if (mVideoPlayerView?.isPlaying() == true) {
      KLogger.b(TAG, "handleLongPressEnd: isPlaying, pause player")
      mVideoPlayerView?.pause()
    }
  }

  /**
   * Returns early when the media is static or already playing; otherwise seeks to 0 so each
   * long-press starts at the first frame.
   */
  fun changeLivePhotoPlay() {
    if ((mMedia as? QMedia)?.livePConvertedToStatic == true) {
      KLogger.b(TAG, "livePConvertedToStatic return")
      return
    }
    // 已经在动图播放中，则忽略此次事件
    if (mVideoPlayerView?.isPlaying() == true) {
      KLogger.b(TAG, "handleLongPressStart: isPlaying, ignore event")
      return
    }
    // 下面是执行动图播放的逻辑
    mVideoPlayerView?.seekTo(0.0)
    mVideoPlayerView?.play()
  }

  override fun getAlbumAssetViewModel(): AlbumAssetViewModel? {
    return mAlbumAssetViewModel
  }

  /**
   * Returns null when the preview has no pathWithExtraMedia; otherwise the task gets the index,
   * that source path and the absolute path of Util.getCoverFile(previewData), plus the current
   * media dimension.
   */
  override fun getGenerateCoverTask(): MediaPreviewGenerateCoverManager.MediaGenerateCoverTask? {
    if (TextUtils.isEmpty(previewData.pathWithExtraMedia)) {
      KLogger.c(
        TAG,
        "add task illegal task info, index=" + mIndex +
          ", media=" + selectableData + ", preview=" + previewData
      )
      return null
    }
    mGenerateCoverTask = AlbumImagePreviewItem.AlbumImageGenerateCoverTask(
      mIndex,
      previewData.pathWithExtraMedia,
      Util.getCoverFile(previewData).absolutePath
    )
    mGenerateCoverTask?.mImageDimension = getMediaDimension()
    return mGenerateCoverTask
  }

  override fun getIndex(): Int {
    return mIndex
  }

  override fun setIndex(index: Int) {
    mIndex = index
  }

  override fun getItemType(): Int {
    return 2
  }

  override fun getSelectableData(): ISelectableData {
    return mMedia
  }

  override fun getPreviewData(): ISelectableData {
    return mPreviewMedia
  }

  override fun getViewBinder(): AbsPreviewItemViewBinder? {
    return mPreviewItemViewBinder
  }

  override fun getView(): View? {
    return mRootView
  }

  override fun setViewBinder(viewBinder: AbsPreviewItemViewBinder) {
    mPreviewItemViewBinder = viewBinder
  }

  /**
   * Applies both values to the binder's selected mask, if the binder and mask exist.
   */
  override fun handleItemMask(visibility: Int, alpha: Float) {
    mPreviewItemViewBinder?.mSelectedMask?.visibility = visibility
    mPreviewItemViewBinder?.mSelectedMask?.alpha = alpha
  }

  /**
   * Called from onLongPress; it starts playback through changeLivePhotoPlay and its static and
   * already-playing checks.
   */
  fun handleLongPressStart() {
    KLogger.b(TAG, "handleLongPressStart CALLED")
    changeLivePhotoPlay()
  }

  /**
   * Called on touch release, from previewPause and from unbind; it fades the cover back in and
   * pauses.
   */
  fun handleLongPressEnd() {
    KLogger.b(TAG, "handleLongPressEnd CALLED")
    changeLivePhoto2Normal(true)
  }

  /**
   * Forwards the tap to the view binder only when a MediaPreviewViewModel was given.
   */
  fun handleSingleTap() {
    KLogger.b(TAG, "handleSingleTap")
    mViewModel?.let { viewModel ->
      viewBinder?.onInterceptUserEventAlbum(viewModel)
    }
  }

  override fun showCover() {
    showCoverWithFinishAction {}
  }

  /**
   * Posts the shared showCoverRunnable so unbind can remove it.
   */
  override fun showCoverDelay(delay: Long) {
    MainThreadExecutor.postDelayed(showCoverRunnable, delay)
  }

  @SuppressLint("ClickableViewAccessibility")
  fun initClickListeners() {
    var gestureDetector = GestureDetector(mVideoPlayerView?.context, object : GestureDetector.SimpleOnGestureListener() {
      override fun onDown(e: MotionEvent): Boolean {
        KLogger.b(TAG, "onDown: event=ACTION_DOWN")
        // Any touch closes the guide bubble.
        mKSDragBubbleBuilder?.getPopup()?.dismiss()
        return true
      }

      override fun onSingleTapUp(e: MotionEvent): Boolean {
        KLogger.b(TAG, "onSingleTapUp: event=ACTION_UP")
        return true
      }

      override fun onLongPress(e: MotionEvent) {
        KLogger.b(TAG, "onLongPress: event=LONG_PRESS")
        // The flag is set before playback starts so the matching ACTION_UP knows to end it.
        isLongPressing = true
        handleLongPressStart()
      }

      override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        KLogger.b(TAG, "onSingleTapConfirmed: event=ACTION_SINGLE_TAP")
        handleSingleTap()
        return true
      }
    })
    // Every event goes to the detector first. For example, a hold makes onLongPress play; on
    // release the ACTION_UP branch calls handleLongPressEnd, which fades the cover in and pauses,
    // unless the media is static.
    mVideoPlayerView?.setOnTouchListener { v, event ->
      gestureDetector.onTouchEvent(event)
      when (event.action) {
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          KLogger.b(TAG, "onTouch: event=ACTION_UP or ACTION_CANCEL, isLongPressing=$isLongPressing")
          if (isLongPressing) {
            if ((mMedia as? QMedia)?.livePConvertedToStatic == true) {
              KLogger.b(TAG, "livePConvertedToStatic return")
            } else {
              handleLongPressEnd()
            }
          }
          // Reset on every up or cancel, whether or not a long press happened.
          isLongPressing = false
          // Up and cancel return false and every other action returns true.
          false
        }
        else -> true
      }
    }
  }

  /**
   * Returns early without a player view. Otherwise it hides the timeline views, turns off the
   * player's own status icon, sets the touch handling, and starts an asynchronous load. Any
   * exception thrown while starting is only logged.
   */
  fun initPlayer() {
    KLogger.f(TAG, "initPlayer: mIndex=" + mIndex + ", mPlayerStatus=" + this.mPlayerStatus + " ")
    if (mVideoPlayerView == null) {
      KLogger.m(TAG, "initPlayer: mVideoSDKPlayerView is null")
      return
    }
    hideViewBinderComponents()
    mVideoPlayerView?.let { playerView ->
      playerView.enablePlayerStatusChanged = false
      playerView.enablePlayerStatusShow = false
      playerView.hidePlayerStatusIcon()
      try {
        initClickListeners()
        val sdkVideo = (previewData as ISelectableVideo)
        // Drops a previous load so only the newest load's callbacks act.
        mVideoLoadDisposable?.dispose()
        mVideoLoadDisposable = playerView.loadLivePhoto(
          sdkVideo,
          {
            // On load, the external player is set up once per view model, guarded by
            // isPlayerSessionCreated, before the view is prepared and the listener is added.
            mViewModel?.run {
              if (!isPlayerSessionCreated) {
                AlbumSdkInner.getExternalPlayer().run {
                  init()
                  onPreviewFragmentCreate()
                  isPlayerSessionCreated = true
                }
              }
              initVideoSDKPlayerView()
            }
          },
          {
            KLogger.b(TAG, "initPlayer: preview=$previewData loadLivePhoto success")
          }
        ) { t ->
          showErrorDialog()
          LogHelper.logThrowable(t)
          if (t != null) {
            AlbumSdkInner.getErrorReporter()
              .report(TAG, "videoSDKPlayerView loadLivePhoto error", t, 1)
          } else {
            AlbumSdkInner.getErrorReporter()
              .report(TAG, "videoSDKPlayerView loadLivePhoto error", Throwable(), 1)
          }
          if (previewData != selectableData) {
            KLogger.c(
              TAG,
              "initPlayer: preview=" + previewData + " loadLivePhoto FAILED, try to reload media=" + selectableData
            )
            setPreviewData(null, true)
          }
        }
        // LOADING is set as soon as the load starts; only onLoadedData moves it to LOADED.
        mPlayerStatus = PlayerStatus.LOADING
      } catch (e: Exception) {
        LogHelper.logThrowable(e)
      }
    }
  }

  /**
   * Hides the binder's seek bar and time labels; nothing in this class makes them visible again.
   */
  fun hideViewBinderComponents() {
    viewBinder?.mPlayerSeekBar?.visibility = View.GONE
    viewBinder?.mCurrentTimeView?.visibility = View.GONE
    viewBinder?.mTotalTimeView?.visibility = View.GONE
  }

  /**
   * Re-initializes a player that releasePlayer released and turns looping off, so playback ends
   * and onEnd can bring the cover back. Errors are logged and reported but not rethrown.
   */
  fun initVideoSDKPlayerView() {
    try {
      mVideoPlayerView?.run {
        if (isReleased) {
          KLogger.f(TAG, "initVideoSDKPlayerView: player is released, re init")
          initialize()
        }
        setLoop(false)
      }
      initPreviewEventListener()
    } catch (t: Exception) {
      KLogger.d(TAG, "initVideoSDKPlayerView error", t)
      AlbumSdkInner.getErrorReporter()
        .report(TAG, "initVideoSDKPlayerView error", t, 1)
    }
  }

  fun initPreviewEventListener() {
    // Without a controller there is nothing to listen to, so the error is reported and no listener
    // is registered.
    val playerController = mVideoPlayerView?.playerController ?: run {
      KLogger.c(TAG, "playerController is null")
      AlbumSdkInner.getErrorReporter()
        .report(TAG, "playerController is null", Throwable(), 1)
      return
    }
    // Registered under TAG; releasePlayer removes it by passing null under the same TAG.
    playerController.setPreviewEventListener(
      TAG,
      object : AbsKsAlbumVideoPlayerController.SimplePreviewEventListener() {
        override fun onPlay() {
          super.onPlay()
          // onPlay makes sure the player surface is visible, keeps the screen on and arms the
          // first-frame cover fade.
          if (mVideoPlayerView?.playerView?.visibility != View.VISIBLE) {
            mVideoPlayerView?.playerView?.visibility = View.VISIBLE
          }
          setKeepScreenOn(true)
          KLogger.f(TAG, "PreviewEventListener onPlay")
          isFirstFrameHideCover = true
          isEnterPlay = true
        }

        override fun onPause() {
          super.onPause()
          setKeepScreenOn(false)
        }

        override fun onError(msg: String) {
          super.onError(msg)
          showErrorDialog()
          setKeepScreenOn(false)
          KLogger.c(TAG, "PreviewEventListener onError: $msg")
          AlbumSdkInner.getErrorReporter()
            .report(TAG, "PreviewEventListener onError: $msg", Throwable(), 1)
        }

        // Example: during a long press the cover stays hidden when the clip ends. After a normal
        // play isEnterPlay is true, so the cover fades in; if it was cleared first, the cover
        // appears at once.
        override fun onEnd() {
          setKeepScreenOn(false)
          KLogger.f(TAG, "PreviewEventListener onEnd, isLongPressing=$isLongPressing, isEnterPlay=$isEnterPlay")
          if (!isLongPressing) {
            if (isEnterPlay) {
              showCoverFade()
            } else {
              showCoverImmediately()
            }
          }
          isEnterPlay = false
        }

        override fun onFrameRender(frameIndex: Double) {
          super.onFrameRender(frameIndex)
          // The surface is forced visible on each rendered frame, since refreshPreviewItem may
          // have hidden it.
          if (mVideoPlayerView?.playerView?.visibility != View.VISIBLE) {
            mVideoPlayerView?.playerView?.visibility = View.VISIBLE
          }
          KLogger.b(TAG, "PreviewEventListener onFrameRender: v=" + frameIndex + ", isFirstFrameHideCover=" + isFirstFrameHideCover)
          if (isFirstFrameHideCover) {
            hideCoverFade()
            isFirstFrameHideCover = false
          }
        }

        // Marks the player ready and auto-plays once, unless the media is static or a caller set
        // mNeedPlayAfterInit to false.
        override fun onLoadedData() {
          super.onLoadedData()
          mPlayerStatus = PlayerStatus.LOADED
          KLogger.f(TAG, "PreviewEventListener onLoadedData, mNeedPlayAfterInit=" + mNeedPlayAfterInit)
          if ((mMedia as? QMedia)?.livePConvertedToStatic == true) {
            KLogger.b(TAG, "livePConvertedToStatic true return")
          } else if (mNeedPlayAfterInit) {
            mVideoPlayerView?.play()
            mNeedPlayAfterInit = false
          }

        }
      }
    )
  }

  /**
   * The view is captured in a local before the asynchronous work, so unbind nulling
   * mVideoPlayerView afterwards does not stop the release. Pausing, removing the listener and
   * releasing run on the videoLoader scheduler, and both result and error are ignored.
   * mPlayerStatus is not changed here.
   */
  override fun releasePlayer() {
    KLogger.f(
      TAG, "releasePlayer() called mIndex=" + mIndex
        + ", media=" + selectableData
        + ", preview=" + previewData
    )
    setKeepScreenOn(false)
    val playerView = mVideoPlayerView
    Observable
      .fromCallable {
        playerView?.pause(false)
        playerView?.playerController?.setPreviewEventListener(TAG, null)
        playerView?.release()
        true
      }
      .subscribeOn(AlbumSdkInner.getSchedulers().videoLoader())
      .subscribe(
        {
        },
        {
        }
      )
  }

  /**
   * Passes true and SHOW_COVER_FADE_DURATION to AlbumAnimHelper.viewAlpha; hideCoverFade passes
   * false with HIDE_COVER_FADE_DURATION.
   */
  fun showCoverFade() {
    KLogger.f(TAG, "showCoverFade, coverView=" + mVideoPlayerView?.coverView)
    AlbumAnimHelper.viewAlpha(mVideoPlayerView?.coverView, true, SHOW_COVER_FADE_DURATION, 1.0f, FadeInterpolator())
  }

  fun hideCoverFade() {
    KLogger.f(TAG, "hideCoverFade, coverView=" + mVideoPlayerView?.coverView)
    AlbumAnimHelper.viewAlpha(mVideoPlayerView?.coverView, false, HIDE_COVER_FADE_DURATION, 1.0f, FadeInterpolator())
  }

  /**
   * Sets visibility only and leaves alpha as it is.
   */
  fun showCoverImmediately() {
    KLogger.f(TAG, "showCoverImmediately, coverView=" + mVideoPlayerView?.coverView)
    mVideoPlayerView?.coverView
      ?.let {
        it.visibility = View.VISIBLE
      }
  }

  /**
   * At most one dialog at a time: a showing dialog makes this return, and the dismiss listener
   * clears mKsDialog so a later error can show again. The player view's context is cast to
   * Activity.
   */
  fun showErrorDialog() {
    if (mKsDialog?.isShowing() == true) {
      KLogger.f(TAG, "showErrorDialog: dialog is showing")
      return
    }
    mVideoPlayerView?.let { playerView ->
      val tips = CommonUtil.string(R.string.ksalbum_video_not_support)
      mKsDialog = DialogStyles.applyDefaultStyle(DialogPopup.DialogBuilder(playerView.context as Activity))
        .setTitleRes<DialogPopup.DialogBuilder>(R.string.ksalbum_video_not_support)
        .setPositiveTextRes<DialogPopup.DialogBuilder>(R.string.ksalbum_close)
        .show(object : PopupInterface.OnVisibilityListener {
          override fun onDismiss(pop: PopupController, event: Int) {
            mKsDialog = null
          }
        }) as DialogPopup
      KLogger.c(
        TAG, "showErrorDialog: tips=$tips"
      )
    }
  }

  /**
   * Does nothing without a player view, or when the view already had keepScreenOn at bind.
   */
  fun setKeepScreenOn(keepScreenOn: Boolean) {
    if (mVideoPlayerView == null) {
      return
    }
    if (mInitKeepScreenOn) {
      return
    }
    mVideoPlayerView?.setKeepScreenOn(keepScreenOn)
  }

  fun setAttachFragment(fragment: Fragment) {
    mAttachFragment = fragment
  }

  /**
   * Checks the file at previewData.path, not the live photo image path used for the cover.
   */
  override fun isCoverExist(): Boolean {
    return FileUtils.isFileExist(File(previewData.path))
  }

  /**
   * Needs the attached fragment's activity, the control container and the preference flag. The
   * bubble text offers the opposite of the current state, and after one attempt the flag is stored
   * as false, so this shows at most once per preference store.
   */
  fun tryShowLivePControlGuideBubble() {
    val activity = mAttachFragment?.getActivity() ?: return
    val canShow = getAlbumBubbleSharePreference().getBoolean("CAN_SHOW_LIVEP_CONVERT_BUBBLE", true)
    val livePControlContainer = mLivePControlContainer
    if (!canShow || livePControlContainer == null) {
      return
    }

    mKSDragBubbleBuilder = Bubble.Builder(activity)
    mKSDragBubbleBuilder?.apply {
      setPosition(BubbleInterface.Position.TOP)
      val isPlayStatic = (mMedia as? QMedia)?.livePConvertedToStatic == true
      setBubbleText(
        CommonUtil.string(
          if (isPlayStatic) R.string.ksa_livephoto_click_to_live
          else
            R.string.ksa_livephoto_click_to_static
        )
      )
        .setCanceledOnTouchOutside(true)
        .setShowDuration(3000.toLong())
        .setAutoDismiss(true)
        .setAnchorView(livePControlContainer)
        .setPosition(BubbleInterface.Position.RIGHT)
        .setOnViewClickListener { mKSDragBubbleBuilder?.getPopup()?.dismiss() }
        .setShowArrow(true)
      BubbleUtils.showBubble(this, R.layout.ksa_preivew_bubble_layout_white_right)
    }
    getAlbumBubbleSharePreference().edit().putBoolean("CAN_SHOW_LIVEP_CONVERT_BUBBLE", false).apply()
  }

  /**
   * Ignored unless LOADED; after pausing, handleLongPressEnd fades the cover back in.
   */
  override fun previewPause() {
    if (mPlayerStatus != PlayerStatus.LOADED) {
      KLogger.f(TAG, "previewPause: is unbind ignore this")
      return
    }
    KLogger.f(TAG, "previewPause() called mIndex=$mIndex")
    mVideoPlayerView?.pause()
    handleLongPressEnd()
  }

  /**
   * Before LOADED this only stores the flag for onLoadedData. For example, previewPlay(false)
   * while LOADING means the clip will not auto-play when it finishes loading.
   */
  override fun previewPlay(needPlayAfterInit: Boolean) {
    if (mPlayerStatus != PlayerStatus.LOADED) {
      KLogger.f(
        TAG, "previewPlay: mPlayerStatus=$mPlayerStatus " +
          "is not LOADED, needPlayAfterInit=$needPlayAfterInit, return"
      )
      mNeedPlayAfterInit = needPlayAfterInit
      return
    }
    previewPlay()
  }

  /**
   * Plays only when the media is not static, the player is LOADED, and neither the activity nor
   * the user pause flag is set.
   */
  override fun previewPlay() {
    if ((mMedia as? QMedia)?.livePConvertedToStatic == true) {
      KLogger.b(TAG, "livePConvertedToStatic true return")
      return
    }
    if (mPlayerStatus != PlayerStatus.LOADED) {
      KLogger.f(TAG, "previewPlay: mPlayerStatus=$mPlayerStatus is not LOADED, return")
      return
    }
    if (!mPlayerPausedByActivity && !mPlayerPausedByUser) {
      KLogger.f(TAG, "previewPlay() called mIndex=$mIndex")
      mVideoPlayerView?.play()
    } else {
      KLogger.f(
        TAG, "previewPlay: now is paused state cancel play " +
          "mOnPagePaused=$mPlayerPausedByActivity mOnUserPaused=$mPlayerPausedByUser"
      )
    }
  }

  /**
   * Sets the user pause flag so previewPlay stays blocked, starts a new load, and resets the
   * binder's seek bar and time text to zero.
   */
  override fun selectItem() {
    KLogger.f(TAG, "selectItem() CALLED")
    super.selectItem()
    mPlayerPausedByUser = true
    initPlayer()
    mPreviewItemViewBinder?.let {
      it.mPlayerSeekBar?.progress = 0
      it.mCurrentTimeView?.text = TimeFormatter.formatTime(0L)
    }
  }

  /**
   * Releases the player and clears the user pause flag; mPlayerStatus keeps its value.
   */
  override fun unSelectItem() {
    KLogger.f(TAG, "unSelectItem() CALLED")
    super.unSelectItem()
    releasePlayer()
    mPlayerPausedByUser = false
  }

  /**
   * Reloads the cover for the current preview data, then, once that load reports back, hides the
   * player surface and starts a new load.
   */
  override fun refreshPreviewItem() {
    mVideoPlayerView ?: run {
      KLogger.c(TAG, "refreshPreviewItem: mVideoPlayerView is null")
      return
    }
    KLogger.f(TAG, "refreshPreviewItem CALLED: media=" + selectableData + ", preview=" + previewData)
    showCoverWithFinishAction {
      mVideoPlayerView ?: run {
        KLogger.c(TAG, "showCoverWithFinishAction finishAction: mVideoPlayerView is null")
        return@showCoverWithFinishAction
      }
      if (mVideoPlayerView?.playerView?.visibility == View.VISIBLE) {
        mVideoPlayerView?.playerView?.visibility = View.INVISIBLE
        KLogger.f(TAG, "showCoverWithFinishAction finishAction: hide playerView")
      }
      initPlayer()
    }
  }

  fun showCoverWithFinishAction(finishAction: Runnable) {
    KLogger.f(TAG, "showCover, coverView=${mVideoPlayerView?.coverView}")
    // Without a cover view, neither the image load nor finishAction runs.
    val coverView = mVideoPlayerView?.coverView ?: return
    val path = previewData.path
    // For a QMedia live photo the cover is livePhotoImagePath; for anything else it is the plain
    // path.
    var coverPath = (previewData as? QMedia)?.takeIf { it.isLivePhoto }
        ?.livePhotoImagePath ?: path
    KLogger.f(TAG, "showCover: path=$coverPath")
    UriUtil.fileToUri(File(coverPath))?.let { uri ->
      val hasCallFinishAction = AtomicBoolean(false)
      val imageParams = ImageParams.Builder()
          .forceStatic(true)
          .build()
      AlbumImageLoader.loadImage(coverView, uri, imageParams, null, object : CompatImageView.LoadListener {
        override fun onImageLoadFinished(
          isSuccess: Boolean,
          drawable: Drawable?,
          imageSize: ImageSize?,
          type: Int,
          obj: Any?
        ) {
          if (hasCallFinishAction.compareAndSet(false, true)) {
            finishAction.run()
          }
        }
      })
    }
    // The cover is made visible when the player is not playing or its surface is not visible, and
    // is left as it is during visible playback.
    if (mVideoPlayerView?.isPlaying() == false || mVideoPlayerView?.playerView?.visibility != View.VISIBLE) {
      // 设置Cover为可见
      coverView.visibility = View.VISIBLE
      KLogger.f(TAG, "showCover: is not playing, set cover visible")
    }
  }

  /**
   * null reverts the preview to the album media, an ISelectableVideo replaces it, and any other
   * type is ignored. A refresh happens only when the preview actually changed: at once for the
   * current item, after cancelling a pending refreshRunnable, and after 200 for other items.
   */
  public override fun setPreviewData(data: ISelectableData?, refresh: Boolean) {
    val oldPreviewData = previewData
    KLogger.f(
      TAG, "updatePreviewData CALLED: receive data=" + data + ", refresh=" + refresh +
          ", isCurrent=" + getIsCurrent() + ", preview=" + previewData + ", media=" + selectableData
    )
    if (data == null) {
      mPreviewMedia = mMedia
    }
    if (data is ISelectableVideo) {
      mPreviewMedia = data
    }
    if (refresh && oldPreviewData != previewData) {
      if (getIsCurrent()) {
        // cancel last run if exist
        ThreadUtils.mainThread().removeCallBack( refreshRunnable)
        refreshPreviewItem()
      } else {
        ThreadUtils.mainThread().postDelayed(refreshRunnable, 200)
      }
    }
  }

  /**
   * Pending refresh and cover callbacks are removed first. Resetting the status to NONE makes
   * previewPlay and previewPause ignore calls and lets the next bind load again. releasePlayer
   * must run before mVideoPlayerView is nulled, because it captures the view.
   */
  override fun unbind() {
    super.unbind()
    KLogger.f(TAG, "unbind")
    ThreadUtils.mainThread().removeCallBack(refreshRunnable)
    MainThreadExecutor.removeCallbacks(showCoverRunnable)

    mPlayerStatus = PlayerStatus.NONE
    handleLongPressEnd()
    releasePlayer()
    mVideoPlayerView = null
    mVideoLoadDisposable?.dispose()

    mPreviewItemViewBinder?.onDestroy()
    mKSDragBubbleBuilder?.getPopup()?.dismiss()
    mRootView = null
    mKsDialog = null
  }

  override fun setAlbumAssetViewModel(albumAssetViewModel: AlbumAssetViewModel) {
    this.mAlbumAssetViewModel = albumAssetViewModel
  }

  override val mediaPreviewViewModel: MediaPreviewViewModel?
    get() = mViewModel

  /**
   * True once a player view is bound, regardless of whether anything has loaded.
   */
  override val isPrepared: Boolean
    get() = mVideoPlayerView != null

  override fun isPlaying(): Boolean {
    return mVideoPlayerView?.isPlaying() == true
  }

  override fun setPlayButtonVisible(visible: Boolean, withAnim: Boolean) {}

  /**
   * Sets the activity pause flag before pausing, so previewPlay cannot restart playback while the
   * host is paused.
   */
  override fun onActivityPaused() {
    KLogger.f(TAG, "onActivityPaused() called")
    if (mVideoPlayerView == null) {
      KLogger.f(TAG, "onActivityPaused: mVideoPlayerView is null")
      return
    }
    mPlayerPausedByActivity = true
    mVideoPlayerView?.apply {
      onPause()
      pause()
    }
  }

  /**
   * For static media the activity pause flag stays set, so previewPlay also stays blocked;
   * otherwise the flag is cleared and playback resumes.
   */
  override fun onActivityResumed() {
    KLogger.f(TAG, "onActivityResumed: ")
    if (mVideoPlayerView == null) {
      KLogger.f(TAG, "onActivityResumed: mVideoSDKPlayerView is null")
      return
    }
    if ((mMedia as? QMedia)?.livePConvertedToStatic == true) {
      KLogger.b(TAG, "livePConvertedToStatic return")
    } else {
      mPlayerPausedByActivity = false
      mVideoPlayerView?.apply {
        onResume()
        play()
      }
    }

  }

  /**
   * Int constants for mPlayerStatus, kept at runtime.
   */
  @Retention(AnnotationRetention.RUNTIME)
  annotation class PlayerStatus {
    companion object {
      const val NONE = 0
      const val LOADING = 1
      const val LOADED = 2
    }
  }

  companion object {
    const val TAG = "LivePhotoSdkPlayerPreviewItem"
    const val LOAD_IMAGE_ERROR_TAG = "LivePhotoSdkPlayerPreviewItemLoadImageError"
    /**
     * Durations passed to AlbumAnimHelper.viewAlpha by showCoverFade and hideCoverFade.
     */
    const val SHOW_COVER_FADE_DURATION = 500
    const val HIDE_COVER_FADE_DURATION = 500
  }
}
