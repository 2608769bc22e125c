/*
 * Animates a temporary ImageView between an album thumbnail's rectangle and the full-screen media
 * pager, growing it on enter and shrinking it back on exit. Callers load launch geometry with
 * getPreviewAnimator, attach views with initViews, set mTransitionListener, then call
 * updateCurrentPreviewItem, which hides the pager and starts the enter, decoding the cover bitmap
 * on an io scheduler when needed. While previewing, updateTargetPos and updateContentInfo record
 * the thumbnail's current spot and the content's zoom and pan, which exitPreviewAnimation starts
 * from. Zero target sizes are resolved late from mediaDimension against the container size.
 */
package com.velbeno.gifshow.album.transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.kwai.moved.videoprocessor.KsAlbumBitmapUtil
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.home.SlideUpStyle
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.selected.SelectedPhotoItemViewHolder
import com.velbeno.gifshow.album.selected.interact.ShareViewInfo
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.util.AppEnvUtils
import com.velbeno.gifshow.album.util.BitmapUtils
import com.velbeno.gifshow.album.util.CommonUtil
import com.velbeno.gifshow.album.viewbinder.AbsSelectedItemViewBinder
import com.velbeno.gifshow.album.widget.preview.AbsKsAlbumVideoPlayerController
import com.velbeno.gifshow.album.widget.preview.CubicBezierInterpolator
import com.velbeno.gifshow.album.widget.preview.LivePhotoSdkPlayerPreviewItem
import com.velbeno.gifshow.album.widget.preview.VideoSdkPlayerPreviewItem
import com.velbeno.utility.KLogger
import gl1.MainThreadExecutor
import gl1.ScreenUtils
import gl1.ImageSize
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.DecimalFormat
import app.resource2.MediaSourceManager
import rs.BundleConfig

class TransitionHelper {

    /**
     * Pending cover decode for an enter; while non-null a second decode is refused, and both the
     * success and error callbacks clear it.
     */
    private var previewDispose: Disposable? = null

    /**
     * Rebuilt by each animated enter or exit; their isRunning state makes repeated calls return
     * without starting a second animation.
     */
    var enterAnimator: AnimatorSet? = null
    var exitAnimator: AnimatorSet? = null

    /**
     * Parent that receives animatorView and gives the fallback enter area when viewPager is unset;
     * the first value passed to initViews is kept.
     */
    var containerView: View? = null

    /**
     * True once an enter starts or is skipped, false after an exit; updateCurrentPreviewItem only
     * starts an enter while it is false.
     */
    var isPreviewing = false

    /**
     * Pager whose laid-out size becomes the enter area; its next global layout gates image enters.
     */
    var viewPager: ViewPager? = null

    /**
     * Gets every enter and exit callback and supplies the current preview item; enter and exit
     * both return early while it is null.
     */
    var mTransitionListener: ITransitionListener? = null

    /**
     * Overlay image resized and translated during both transitions, and invisible outside them.
     */
    var animatorView: ImageView? = null

    /**
     * Null means the media type is unknown, and generateBitmap then returns null.
     */
    private var isImageType: Boolean? = null

    private var mediaDimension: ImageSize? = null

    /**
     * mediaPath is the item now shown; originalMediaPath is the one the last enter was prepared
     * for, and equal paths plus a cached bitmap let enter skip decoding and exit skip rebuilding.
     */
    private var mediaPath: String? = null
    private var originalMediaPath: String? = null

    /**
     * Thumbnail size from the bundle: the start size of the enter and the end size of the exit.
     */
    private var originalWidth = 0

    private var originalHeight = 0

    /**
     * Thumbnail screen position from the bundle, copied to backTargetPosX and backTargetPosY when
     * an enter is initialized.
     */
    private var originalX = 0

    private var originalY = 0

    //拖动返回目标x
    private var backTargetPosX = 0

    //拖动返回目标y
    private var backTargetPosY = 0

    //媒体的原始宽高比
    private var originalRatio = 0F

    //当前媒体的目标宽度
    private var enterTargetWidth = CommonUtil.getScreenWidth()

    //当前媒体的目标高度
    private var enterTargetHeight = CommonUtil.getScreenHeight()

    private var widthHeightRatio: Float? = null

    /**
     * Content zoom and pan reported through updateContentInfo; exitPreviewAnimation multiplies the
     * target size by the scale and offsets its start translation by the pan.
     */
    private var curContentScale = 1f
    private var curContentTransitionX = 0f
    private var curContentTransitionY = 0f

    //当前位图的宽高比
    private var currentBitmapRatio = 0f

    /**
     * Bitmap shown by the overlay and reused as a paused video's cover; null forces a decode on
     * the next enter or exit.
     */
    private var currentBitmap: Bitmap? = null

    /**
     * Size of the pager area: from the activity intent or screen height in initProperty, then
     * replaced by the laid-out pager or container size when an enter runs; half of it is the
     * decode size.
     */
    private var defaultEnterHeight = CommonUtil.getScreenHeight()

    private var defaultEnterWidth = CommonUtil.getScreenWidth()

    /**
     * When true, enter and exit only fire listener callbacks with no animation; read from the
     * experiment config in initProperty.
     */
    var closeAnimation: Boolean = false

    /**
     * Scale and EXIF rotation in degrees for the large image view, filled by
     * setBitmapScaleAndOrientation and used by fillBitmapIfNeeded to size the enter target.
     */
    private var previewImageScale = 1f

    private var previewImageOrientation = 0

    /**
     * Slide-up mode from the activity intent; any value other than NO_SLIDE_UP lifts the thumbnail
     * y by the screen height minus defaultEnterHeight.
     */
    private var slideUpStyle = 0


    companion object {
        /**
         * Bundle keys read by initProperty; the default height and slide-up keys are read from the
         * hosting activity's intent instead.
         */
        const val KEY_ORGIN_WIDTH = "key_origin_width"
        const val KEY_ORGIN_HEIGHT = "key_origin_height"
        const val KEY_ENTER_TARGET_WIDTH = "key_enter_target_width"
        const val KEY_ENTER_TARGET_HEIGHT = "key_enter_target_height"
        const val KEY_ENTER_DEFAULT_HEIGHT = "key_enter_default_height"
        const val KEY_ENTER_WIDTH_HEIGHT_RATIO = "key_enter_ratio"
        const val KEY_ORGIN_X = "key_origin_x"
        const val KEY_ORGIN_Y = "key_origin_y"

        const val KEY_CLOSE_ANIMATOR = "key_close_animation"
        const val KEY_ENTER_SLIDE_UP_STYLE = "key_enter_slide_up_style"

        /**
         * Enter lasts 300 ms; exit children last 250 ms, and the exit fade lasts 15 ms starting
         * 235 ms in so it ends with the motion.
         */
        const val ANIMATOR_DURATION = 300L
        const val ANIMATOR_EXIT_DURATION = 250L
        const val ANIMATOR_EXIT_FADE_OUT_DURATION = 15L

        const val TAG = "TransitionHelper"

        const val REF_LIMIT_THRESHOLD = 0.7f
    }

    //进入预览界面
    fun getPreviewAnimator(
        bundle: Bundle?,
        enter: Boolean,
        fragment: Fragment? = null,
        manager: MediaPreviewViewModel
    ): Animator? {
        // Loads bundle state, then returns a 300 ms 0-to-1 animator mirroring its progress into
        // the view model's enter or exit LiveData; a null bundle returns null and changes no
        // state.
        bundle ?: return null

        initProperty(bundle, enter, fragment)

        val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIMATOR_DURATION)
        val liveData = if (enter) manager.enterAnimatorLiveData else manager.exitAnimatorLiveData
        animator.addUpdateListener {
            liveData.value = it.animatedValue as Float
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Forcing 1 on both end and cancel means observers always reach the final state,
                // even when the animator is stopped early.
                liveData.value = 1f
            }

            override fun onAnimationCancel(animation: Animator) {
                liveData.value = 1f
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.interpolator = BundleConfig()
        return animator
    }

    //进入预览界面
    @JvmOverloads
    fun getPreviewAnimator(
        bundle: Bundle?,
        enter: Boolean,
        fragment: Fragment? = null
    ): Animator? {
        // Only loads launch geometry from the bundle; this overload always returns null, so
        // callers get no animator from it.
        bundle ?: return null
        initProperty(bundle, enter, fragment)
        return null

    }

    fun getShareViewInfo(
        recyclerView: RecyclerView?,
        position: Int,
        radius: Float? = null,
        shouldModifyShareViewInfo: Boolean = false
    ): ShareViewInfo {
        // Maps an adapter position to the on-screen rectangle an exit shrinks toward.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position)
        val view: View? = holder?.itemView

        // An unbound position yields only the screen centre, e.g. 540,1200 on a 1080x2400 screen,
        // with just x and y passed.
        if (view == null) {
            val x = CommonUtil.getScreenWidth() / 2
            val y = CommonUtil.getScreenHeight() / 2
            return ShareViewInfo(x, y)
        }

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        var width: Int
        var height: Int

        // Content left and top margins are subtracted so the coordinates are relative to the
        // content area rather than the raw screen.
        var x = location[0] - CommonUtil.getContentMarginLeft(view)
        var y = location[1] - CommonUtil.getContentMarginTop(view)

        // 有挖孔屏且内容没有顶部边距时，修正y的偏移
        if (AppEnvUtils.hasHole() && CommonUtil.getContentMarginTop(view) == 0) {
            // On a cut-out display with no top margin, the status bar height is subtracted
            // instead, so y still excludes it.
            y = location[1] - ScreenUtils.getStatusBarHeight(CommonUtil.context())
        }

        width = view.width
        height = view.height

        if (shouldModifyShareViewInfo) {
            // When requested and the holder is a selected-photo holder, the image's inner layout
            // rect narrows the result: its top is added to y and its size replaces the item size.
            val holder = recyclerView?.findViewHolderForAdapterPosition(position)
            if (holder is SelectedPhotoItemViewHolder) {
                (holder.viewBinder as AbsSelectedItemViewBinder).mImageLayout?.also { rect ->
                    y += rect.top
                    width = rect.width
                    height = rect.height
                }
            }
        }

        return ShareViewInfo(x, y, width, height, radius)
    }


    private fun initProperty(bundle: Bundle?, enter: Boolean, fragment: Fragment? = null) {
        bundle ?: return
        // Intent values and defaults are read first because the bundle's target-size fallbacks
        // below depend on defaultEnterWidth and defaultEnterHeight.
        defaultEnterHeight = fragment?.activity?.intent?.getIntExtra(KEY_ENTER_DEFAULT_HEIGHT, 0) ?: 0
        slideUpStyle = fragment?.activity?.intent?.getIntExtra(KEY_ENTER_SLIDE_UP_STYLE, 0) ?: 0
        if (defaultEnterHeight <= 0) {
            defaultEnterHeight = CommonUtil.getScreenHeight()
        }
        defaultEnterWidth = CommonUtil.getScreenWidth()
        originalWidth = bundle.getInt(KEY_ORGIN_WIDTH, 0)
        originalHeight = bundle.getInt(KEY_ORGIN_HEIGHT, 0)
        originalRatio = originalWidth / (originalHeight.toFloat())
        // A missing key falls back to the default enter size, while an explicit 0 is kept and
        // later resolved from mediaDimension.
        enterTargetWidth = bundle.getInt(KEY_ENTER_TARGET_WIDTH, defaultEnterWidth)
        enterTargetHeight = bundle.getInt(KEY_ENTER_TARGET_HEIGHT, defaultEnterHeight)
        closeAnimation = AlbumSdkInner.experimentConfig.enableSkipEnterOrExitPreviewAnimator()
        if (bundle.containsKey(KEY_ENTER_WIDTH_HEIGHT_RATIO)) {
            widthHeightRatio = bundle.getFloat(KEY_ENTER_WIDTH_HEIGHT_RATIO,
                if (enterTargetHeight != 0) (enterTargetWidth / enterTargetHeight).toFloat() else 0f)
        }

        originalX = bundle.getInt(KEY_ORGIN_X, 0)
        originalY = bundle.getInt(KEY_ORGIN_Y, 0)



        val viewHeight = originalHeight
        // On enter, any zero size stops here, leaving backTargetPos and the overlay size as they
        // were; on exit the block below is skipped anyway.
        if (originalWidth == 0 || viewHeight == 0 || enterTargetWidth == 0 || enterTargetHeight == 0) {
            if (enter) {
                return
            }
        }
        // The thumbnail position becomes both the enter start and the default exit target, and the
        // overlay starts at the thumbnail size.
        if (enter) {
            backTargetPosX = originalX
            backTargetPosY = originalY
            resizeDragView(originalWidth.toFloat(), viewHeight.toFloat())
        }
    }

    private fun calculateFitCenterSize(mediaWidth: Int, mediaHeight: Int, containerWidth: Int, containerHeight: Int): Pair<Int, Int> {
        // Any non-positive input returns the container size unchanged.
        if (mediaWidth <= 0 || mediaHeight <= 0 || containerWidth <= 0 || containerHeight <= 0) {
            return Pair(containerWidth, containerHeight)
        }

        val widthRatio = containerWidth.toFloat() / mediaWidth
        val heightRatio = containerHeight.toFloat() / mediaHeight
        // The smaller ratio fits the whole media inside: 720x1600 in 1080x1920 gives ratios 1.5
        // and 1.2, scale 1.2, result 864x1920.
        val scale = widthRatio.coerceAtMost(heightRatio)

        val targetWidth = (mediaWidth * scale).toInt()
        val targetHeight = (mediaHeight * scale).toInt()

        return Pair(targetWidth, targetHeight)
    }

    //准备开始动画
    private fun enterPreviewAnimation() {
        // A laid-out pager, else the container, replaces the default area; a zero dimension keeps
        // the earlier value.
        val pager = viewPager
        if (pager != null) {
            if (pager.height > 0 && pager.width > 0) {
                defaultEnterHeight = pager.height
                defaultEnterWidth = pager.width
            }
        } else {
            containerView?.run {
                if (height > 0 && width > 0) {
                    defaultEnterHeight = height
                    defaultEnterWidth = width
                }
            }
        }

        // Only unknown targets are resolved: media narrower than the container gets the fit-center
        // size, wider or unknown media fills it. In 1080x1920 (ratio 0.5625), 720x1600 (0.45)
        // becomes 864x1920 and 1920x1080 becomes 1080x1920.
        if (enterTargetWidth == 0 || enterTargetHeight == 0) {
            mediaDimension?.let {
                if (it.w > 0 && it.h > 0) {
                    val mediaRatio = it.w.toFloat() / it.h
                    val previewRatio = defaultEnterWidth.toFloat() / defaultEnterHeight
                    KLogger.f(TAG, "  [判断依据] mediaRatio=$mediaRatio (${it.w}x${it.h}), previewRatio=$previewRatio")
                    if (mediaRatio < previewRatio) {
                        val finalSize = calculateFitCenterSize(it.w, it.h, defaultEnterWidth, defaultEnterHeight)
                        enterTargetWidth = finalSize.first
                        enterTargetHeight = finalSize.second
                        KLogger.f(TAG, "  窄视频场景：使用FIT_CENTER稳态尺寸")
                    } else {
                        enterTargetWidth = defaultEnterWidth
                        enterTargetHeight = defaultEnterHeight
                        KLogger.f(TAG, "  宽视频场景：使用容器尺寸")
                    }
                } else {
                    enterTargetWidth = defaultEnterWidth
                    enterTargetHeight = defaultEnterHeight
                    KLogger.f(TAG, "  无mediaDimension数据：使用容器尺寸（兜底）")
                }
            } ?: run {
                enterTargetWidth = defaultEnterWidth
                enterTargetHeight = defaultEnterHeight
                KLogger.f(TAG, "  无mediaDimension数据：使用容器尺寸（兜底）")
            }
        }
        KLogger.f(TAG, "  最终目标尺寸: $enterTargetWidth x $enterTargetHeight")

        // X moves from the thumbnail's x to half the unused width, e.g. (1080 - 864) / 2 = 108.
        val objectAnimatorX =
            ObjectAnimator.ofFloat(
                animatorView, "translationX",
                backTargetPosX.toFloat(),
                (defaultEnterWidth - enterTargetWidth) / 2f
            )


        // With slide-up, the start y is lifted by screen height minus container height, e.g. 2400
        // - 1920 = 480 off a thumbnail y of 600 gives 120; the end is half the unused height.
        val objectAnimatorY =
            ObjectAnimator.ofFloat(
                animatorView, "translationY",
                if (slideUpStyle == SlideUpStyle.NO_SLIDE_UP.value ) {
                    backTargetPosY.toFloat()
                } else {
                    backTargetPosY.toFloat() - (CommonUtil.getScreenHeight() - defaultEnterHeight)
                },
                (defaultEnterHeight - enterTargetHeight) / 2f
            )
        // Drives the listener's background progress from 0 to 1 alongside the motion.
        val bgAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener() {
                mTransitionListener?.onEnterAnimationUpdate(it.animatedValue as Float)
            }
        }
        val animatorValueEnter = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener() {
                val percent = it.animatedValue as Float
                // Size interpolates linearly from thumbnail to target: at 0.5, a 200x200 thumbnail
                // heading to 864x1920 is 532x1060.
                val resizeW = originalWidth + (enterTargetWidth - originalWidth) * percent
                val resizeH = originalHeight + (enterTargetHeight - originalHeight) * percent
                resizeDragView(resizeW, resizeH)
            }
        }

        enterAnimator = AnimatorSet().apply {
            playTogether(objectAnimatorX, objectAnimatorY, animatorValueEnter, bgAlphaAnimator)
            addListener(object : MediaSourceManager() {
                override fun doOnAnimationEnd(animation: Animator?) {
                    super.doOnAnimationEnd(animation)
                    // The cover is handed to a paused video player before the overlay is hidden,
                    // then the listener and pager are told the enter finished.
                    setVideoCoverVisibilityIfNeeded()
                    animatorView?.visibility = View.INVISIBLE
                    mTransitionListener?.onEnterAnimationEnd()
                    tryNotifyViewPagerShow()
                }

                override fun doOnAnimationStart(animation: Animator?) {
                    super.doOnAnimationStart(animation)
                    // The overlay becomes visible only when the set actually starts.
                    animatorView?.visibility = View.VISIBLE
                    mTransitionListener?.onEnterAnimationStart()
                }
            })
            // The set's interpolator and 300 ms duration apply to all four children.
            interpolator = CubicBezierInterpolator.newInstance()
            duration = ANIMATOR_DURATION
        }
        enterAnimator?.start()

        // Set right after start rather than on end, so updateCurrentPreviewItem during the
        // animation does not start another enter.
        isPreviewing = true
    }

    //准备开始动画
    fun enterPreviewAnimationAsync() {
        //没有初始化好界面不应该进入
        if (viewPager == null || animatorView == null || mTransitionListener == null) {
            // Pager, overlay and listener must all be set; otherwise nothing happens, not even
            // onEnter.
            return
        }
        containerView?.findViewById<View>(R.id.title_bar)?.let {
            // The title bar is hidden by zero alpha at the start of every enter, including a
            // skipped one.
            it.alpha = 0f
        }

        mTransitionListener?.onEnter()
        // Start and end fire back to back and the pager is shown at once; no bitmap is decoded.
        if (closeAnimation) {
            mTransitionListener?.onEnterAnimationStart()
            mTransitionListener?.onEnterAnimationEnd()
            tryNotifyViewPagerShow()
            isPreviewing = true
            return
        }

        if (enterAnimator?.isRunning == true) {
            return
        }
        //媒体或者bitmap没有改变，直接开始进入动画
        if (mediaPath == originalMediaPath && currentBitmap != null) {
            enterPreviewAnimation()
            return
        }
        // A decode already in flight starts the animation itself when done.
        if (previewDispose != null) {
            return
        }
        // Decodes on io, then fills the overlay and animates on main; the field is cleared in both
        // outcomes so a later call can decode again.
        previewDispose = Observable.fromCallable {
            KLogger.f(TAG, "generateBitmap start")
            generateBitmap()
        }.subscribeOn(AlbumSdkInner.schedulers.io())
            .observeOn(AlbumSdkInner.schedulers.main())
            .subscribe(
                {
                    KLogger.f(TAG, "fillBitmapIfNeeded start")
                    fillBitmapIfNeeded(it)
                    enterPreviewAnimation()

                    previewDispose = null
                },
                {
                    // On failure the pager is shown without a transition and the listener gets
                    // onError.
                    AlbumSdkInner.errorReporter.report(TAG, "previewDispose generateBitmap error: ${it.message}", it, 1)
                    tryNotifyViewPagerShow()

                    previewDispose = null
                    mTransitionListener?.onError()
                }
            )
    }

    //退出预览动画
    fun exitPreviewAnimation() {
        //没有初始化好界面不应该退出
        if (viewPager == null || animatorView == null || mTransitionListener == null) {
            // Same readiness guard as the enter; returns without any callback.
            return
        }
        if (closeAnimation) {
            // A skipped exit fires only the start and pager-hide callbacks.
            mTransitionListener?.onExitAnimationStart()
            mTransitionListener?.onViewPagerHide()

            isPreviewing = false
            return
        }

        // A running exit absorbs repeated calls.
        if (exitAnimator?.isRunning == true) {
            return
        }

        //隐藏viewPager，激活自己的view
        mTransitionListener?.onViewPagerHide()

        // Rebuilt when the shown item differs from the one the enter prepared, or no bitmap
        // exists.
        if (mediaPath != originalMediaPath || currentBitmap == null) {
            fillBitmapIfNeeded(generateBitmap())
        }

        // if end size not valid, get base on mediaDimension.
        if (enterTargetWidth == 0 || enterTargetHeight == 0) {
            // Same resolution as the enter path; here the result is the exit's start size before
            // zoom.
            mediaDimension?.let {
                if (it.w > 0 && it.h > 0) {
                    val mediaRatio = it.w.toFloat() / it.h
                    val previewRatio = defaultEnterWidth.toFloat() / defaultEnterHeight
                    KLogger.f(TAG, "  [判断依据] mediaRatio=$mediaRatio (${it.w}x${it.h}), previewRatio=$previewRatio")
                    if (mediaRatio < previewRatio) {
                        val finalSize = calculateFitCenterSize(it.w, it.h, defaultEnterWidth, defaultEnterHeight)
                        enterTargetWidth = finalSize.first
                        enterTargetHeight = finalSize.second
                        KLogger.f(TAG, "  窄视频场景：使用FIT_CENTER稳态尺寸")
                    } else {
                        enterTargetWidth = defaultEnterWidth
                        enterTargetHeight = defaultEnterHeight
                        KLogger.f(TAG, "  宽视频场景：使用容器尺寸")
                    }
                } else {
                    enterTargetWidth = defaultEnterWidth
                    enterTargetHeight = defaultEnterHeight
                    KLogger.f(TAG, "  无mediaDimension数据：使用容器尺寸（兜底）")
                }
            } ?: run {
                enterTargetWidth = defaultEnterWidth
                enterTargetHeight = defaultEnterHeight
                KLogger.f(TAG, "  无mediaDimension数据：使用容器尺寸（兜底）")
            }
        }
        KLogger.f(TAG, "  最终起始尺寸: $enterTargetWidth x $enterTargetHeight")

        // Exit starts from the zoomed content: 864x1920 at scale 0.8 starts at 691.2x1536, with x
        // at pan + (1080 - 691.2) / 2 = pan + 194.4.
        val startW = enterTargetWidth * curContentScale
        val startH = enterTargetHeight * curContentScale

        val objectAnimatorX =
            ObjectAnimator.ofFloat(
                animatorView, "translationX",
                curContentTransitionX + (defaultEnterWidth - startW) / 2, backTargetPosX.toFloat()
            )

        // Y starts at pan plus half the unused height and ends where the enter started, slide-up
        // lift included.
        val objectAnimatorY =
            ObjectAnimator.ofFloat(
                animatorView, "translationY",
                curContentTransitionY + (defaultEnterHeight - startH) / 2,
                if (slideUpStyle == SlideUpStyle.NO_SLIDE_UP.value ) {
                    backTargetPosY.toFloat()
                } else {
                    backTargetPosY.toFloat() - (CommonUtil.getScreenHeight() - defaultEnterHeight)
                }
            )

        // Also 0 to 1, so the listener's exit callback receives rising progress.
        val bgAlphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener() {
                mTransitionListener?.onExistAnimationUpdate(it.animatedValue as Float)
            }
        }
        val animatorValueEnter = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener() {
                val percent = it.animatedValue as Float
                // Shrinks linearly from the zoomed size back to the thumbnail size.
                val resizeW = startW + (originalWidth - startW) * percent
                val resizeH = startH + (originalHeight - startH) * percent
                resizeDragView(resizeW, resizeH)
            }
        }

        // Hides the overlay over the last 15 ms: delay is 250 - 15 = 235 ms, clamped at zero.
        val disappearAnimator: ObjectAnimator? =
            ObjectAnimator.ofFloat(animatorView, "alpha", 1f, 0f).apply {
                duration = ANIMATOR_EXIT_FADE_OUT_DURATION
                startDelay = (ANIMATOR_EXIT_DURATION - ANIMATOR_EXIT_FADE_OUT_DURATION).coerceAtLeast(0L)
            }

        exitAnimator = AnimatorSet().apply {
            playTogether(objectAnimatorX, objectAnimatorY, animatorValueEnter, bgAlphaAnimator, disappearAnimator)
            addListener(object : MediaSourceManager() {
                override fun doOnAnimationEnd(animation: Animator?) {
                    super.doOnAnimationEnd(animation)
                    // After the set ends, the overlay is hidden and its alpha reset to 1 so the
                    // next enter starts opaque.
                    animatorView?.visibility = View.INVISIBLE
                    animatorView?.run { alpha = 1f }
                }

                override fun doOnAnimationStart(animation: Animator?) {
                    super.doOnAnimationStart(animation)
                    animatorView?.visibility = View.VISIBLE
                    mTransitionListener?.onExitAnimationStart()
                }
            })
            interpolator = CubicBezierInterpolator.newInstance()
            // Durations are set per child so the fade keeps its own 15 ms; the set's duration
            // stays unset.
            listOf(objectAnimatorX, objectAnimatorY, animatorValueEnter, bgAlphaAnimator).forEach {
                it.setDuration(ANIMATOR_EXIT_DURATION)
            }
        }
        exitAnimator?.start()

        isPreviewing = false
    }


    fun initViews(containerView: View, viewPager: ViewPager) {
        // Each reference is set only once and later views are ignored; the pager is stored before
        // initAnimationView, which reads its height.
        if (this@TransitionHelper.containerView == null) {
            this@TransitionHelper.containerView = containerView
        }
        if (this@TransitionHelper.viewPager == null) {
            this@TransitionHelper.viewPager = viewPager
        }
        if (animatorView == null) {
            initAnimationView()
        }
    }


    private fun initAnimationView() {
        (containerView as? ViewGroup)?.let { viewGroup ->
            val context = viewGroup.context
            // Created only when containerView is a ViewGroup, and added at child index 1, above
            // the first child, full-size and invisible until an animation starts.
            animatorView = ImageView(context)
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.gravity = Gravity.CENTER
            // The height cap is the pager's height at this moment; the pager must already be set,
            // as initViews ensures.
            animatorView?.maxHeight = viewPager!!.height
            animatorView?.visibility = View.INVISIBLE
            viewGroup.addView(animatorView, 1, layoutParams)
        }
    }

    private fun resizeDragView(resizeW: Float, resizeH: Float) {
        // Writes integer sizes and reassigns the params so a new layout pass is requested; does
        // nothing before the overlay exists.
        val layerParams = animatorView?.layoutParams ?: return
        layerParams.width = resizeW.toInt()
        layerParams.height = resizeH.toInt()
        animatorView?.layoutParams = layerParams
    }

    private fun waitViewPagerReady() {
        // Defers image enters to the pager's next global layout, when its size and the large image
        // view are ready; the listener removes itself, so it runs once.
        val viewPagerReady =
            viewPager?.viewTreeObserver?.apply {
                addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
                        override fun onGlobalLayout() {
                            viewPager!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                            setBitmapScaleAndOrientation()
                            enterPreviewAnimationAsync()
                        }
                    }
                )
            }

        // The observer is null only when viewPager is null; then the pager is shown directly
        // without a transition.
        if (viewPagerReady != null) {
            return
        }
        KLogger.c(TAG, "waitImageViewReady() : ViewPager is null")
        tryNotifyViewPagerShow()
    }

    private fun fillBitmapIfNeeded(transitionBitmap: Bitmap?) {
        // Null keeps currentBitmap null and leaves targets and the overlay image untouched.
        currentBitmap = transitionBitmap
        if (currentBitmap == null) {
            KLogger.c(TAG, "fillBitmapIfNeeded() : generateBitmap null")
            return
        }

        // Scale and rotation are refreshed first because the target size below depends on them.
        setBitmapScaleAndOrientation()

        mediaDimension?.run {
            if (w == 0 || h == 0) {
                // mediaDimension is not valid, use the default enter size
                enterTargetWidth = defaultEnterWidth
                enterTargetHeight = defaultEnterHeight
            } else {
                // At 90 or 270 degrees width and height swap: a 4000x3000 photo at scale 0.27
                // targets 810x1080 when rotated, 1080x810 otherwise.
                if (previewImageOrientation == 90 || previewImageOrientation == 270) {
                    // scale media to preview
                    enterTargetWidth = (h * previewImageScale).toInt()
                    enterTargetHeight = (w * previewImageScale).toInt()
                } else {
                    // scale media to preview
                    enterTargetWidth = (w * previewImageScale).toInt()
                    enterTargetHeight = (h * previewImageScale).toInt()
                }
            }
            KLogger.f(TAG, "fillBitmapIfNeeded() : mediaDimension=$mediaDimension, enterTarget=($enterTargetWidth, $enterTargetHeight)")
        } ?: run {
            enterTargetWidth = defaultEnterWidth
            enterTargetHeight = defaultEnterHeight
            KLogger.f(TAG, "fillBitmapIfNeeded() : mediaDimension=$mediaDimension, enterTarget=($enterTargetWidth, $enterTargetHeight)")
        }
        // CENTER_CROP makes the image fill each intermediate size as the overlay resizes.
        animatorView?.scaleType = ImageView.ScaleType.CENTER_CROP
        animatorView?.setImageBitmap(currentBitmap)

        currentBitmapRatio = currentBitmap!!.width.toFloat() / currentBitmap!!.height
    }

    @WorkerThread
    private fun generateBitmap(): Bitmap? {
        val startTime = System.currentTimeMillis()
        // 以默认进入尺寸的一半解码
        val bitmap = KsAlbumBitmapUtil.decodeFile(
            java.io.File(mediaPath ?: return null),
            defaultEnterWidth / 2,
            defaultEnterHeight / 2,
            false
        )

        // Runs on the io scheduler in the enter path; decodes at half the container size, e.g.
        // 540x960 for 1080x1920, and a null path returns null before decoding.
        KLogger.b(
            TAG, "generateBitmap(), bitmap==null ${bitmap == null}, " +
                "decodeFile cost=${MainThreadExecutor.elapsedSince(startTime)}")
        AlbumLogger.logPreviewDecodeCost(MainThreadExecutor.elapsedSince(startTime))

        // Images come back as decoded, video frames are letterboxed to the container's shape, and
        // an unknown type yields null.
        return when (isImageType) {
            false -> {
                //视频帧需要按目标尺寸居中处理
                processVideoFirstFrameBitmap(bitmap)
            }
            true -> {
                bitmap
            }
            else -> {
                KLogger.c(TAG, "generateBitmap() : isImageType = null")
                null
            }
        }
    }

    private fun processVideoFirstFrameBitmap(bitmap: Bitmap?): Bitmap? {
        // A failed decode passes through as null.
        bitmap ?: return null

        //目标的宽高
        val targetWidth = defaultEnterWidth / 2f
        // Ratios are compared to two decimals; equal means the frame already has the target shape
        // and is returned as is.
        val targetHeight = defaultEnterHeight / 2f

        val bitmapHScaleW = bitmap.width / targetWidth
        val bitmapHScaleH = bitmap.height / targetHeight
        val format = DecimalFormat(".00")
        if (format.format(bitmapHScaleW) == format.format(bitmapHScaleH)) {
            //和目标宽高比例一致，直接返回
            return bitmap
        }
        //宽高比例不一致，居中绘制到黑色背景上
        val displayBitmapRect = Rect(0, 0, bitmap.width, bitmap.height)
        var newBitmapRect: Rect
        //截图显示在中间
        if (bitmapHScaleW > bitmapHScaleH) {
            // A wider frame fills the width with its height centred: 540x300 in 540x960 is drawn
            // from y 330 to 630.
            val scaledHeight = bitmap.height * targetWidth / bitmap.width
            val targetMiddleHeight = targetHeight / 2
            val bitmapMiddleHeight = scaledHeight / 2
            newBitmapRect = Rect(
                0,
                (targetMiddleHeight - bitmapMiddleHeight).toInt(),
                targetWidth.toInt(),
                (targetMiddleHeight + bitmapMiddleHeight).toInt()
            )
        } else {
            // A taller frame fills the height with its width centred.
            val scaledWidth = bitmap.width * targetHeight / bitmap.height
            val targetMiddleWidth = targetWidth / 2
            val bitmapMiddleWidth = scaledWidth / 2
            newBitmapRect = Rect(
                (targetMiddleWidth - bitmapMiddleWidth).toInt(),
                0,
                (targetMiddleWidth + bitmapMiddleWidth).toInt(),
                targetHeight.toInt()
            )
        }

        // A new ARGB bitmap of target size is painted black and the frame drawn into the rect, so
        // the bars around it are black.
        val displayBitmap =
            Bitmap.createBitmap(targetWidth.toInt(), targetHeight.toInt(), Bitmap.Config.ARGB_8888)
        val displayBitmapPaint = Paint()
        val canvas = Canvas(displayBitmap)

        displayBitmapPaint.color = Color.BLACK
        canvas.drawRect(0f, 0f, targetWidth, targetHeight, displayBitmapPaint)
        canvas.drawBitmap(bitmap, displayBitmapRect, newBitmapRect, displayBitmapPaint)

        return displayBitmap
    }

    // some image need to scale for hugeImageView showing, save the scale and orientation
    private fun setBitmapScaleAndOrientation() {
        // Runs only when the listener has a current preview item, and mediaPath must then be
        // non-null.
        mTransitionListener?.getMediaPreviewItem()?.let {
            // get scale
            val scale = BitmapUtils.calculateSubsamplingViewScale(
                subsamplingImageView,
                mediaDimension,
                mediaPath
            )

            // get orientation
            val orientation = KsAlbumBitmapUtil.getExifRotation(mediaPath!!)

            // save the scale and orientation
            previewImageScale = scale
            // Read later by fillBitmapIfNeeded to size the enter target.
            previewImageOrientation = orientation
        }
    }

    private val subsamplingImageView: SubsamplingScaleImageView?
        get() {
            // Requires mTransitionListener to be non-null; yields null when there is no item or
            // binder.
            return mTransitionListener!!.getMediaPreviewItem()?.let { mediaPreviewItem ->
                val viewBinder = mediaPreviewItem.viewBinder
                viewBinder?.mSubSampleImageView
            }
        }

    fun updateCurrentPreviewItem(
        mediaPath: String?,
        isImaegae: Boolean,
        mediaDimension: ImageSize?
    ) {
        // No path means nothing to animate, so the pager is shown directly.
        if (mediaPath == null) {
            tryNotifyViewPagerShow()
            return
        }

        this@TransitionHelper.mediaPath = mediaPath
        this@TransitionHelper.mediaDimension = mediaDimension
        this@TransitionHelper.isImageType = isImaegae

        KLogger.f(TAG, "updateCurrentPreviewItem() : path=$mediaPath, isImage=$isImaegae, dimension=$mediaDimension")

        try {
            // Current not in preview state, dismiss ViewPager and prepare for Animation
            if (!isPreviewing) {
                // Returns without starting anything when there is no listener.
                mTransitionListener?.onViewPagerHide() ?: return
                // ImageView should wait for ViewPager ready for size setting before enter Animation
                if (isImaegae) {
                    // Images wait for pager layout because the large image view's scale is
                    // computed from it; videos start at once.
                    waitViewPagerReady()
                } else {
                    enterPreviewAnimationAsync()
                }

                // Recorded after the start call, so a video's enter compares against the previous
                // path while an image's deferred enter sees this one.
                originalMediaPath = mediaPath
            }
        } catch (e: Exception) {
            // Any exception while preparing falls back to showing the pager.
            KLogger.d(TAG, "updateCurrentPreviewItem() : exception occurs when prepare animation", e)
            tryNotifyViewPagerShow()
        }
    }

    private fun tryNotifyViewPagerShow() {
        KLogger.f(TAG, "tryNotifyViewPagerShow() called")
        mTransitionListener?.onViewPagerShow()
    }

    fun updateTargetPos(targetPosX: Int, targetPosY: Int) {
        // The thumbnail's current spot becomes the exit end; the slide-up lift is applied to y at
        // exit time.
        backTargetPosX = targetPosX
        backTargetPosY = targetPosY
    }


    fun updateContentInfo(
        contentScale: Float,
        contentTransitionX: Float,
        contentTransitionY: Float,
        widthHeightRatio: Float
    ) {

        // Called with the current zoom and pan so the exit starts where the content is drawn.
        curContentScale = contentScale
        curContentTransitionX = contentTransitionX
        curContentTransitionY = contentTransitionY
        this@TransitionHelper.widthHeightRatio = widthHeightRatio
    }

    fun setVideoCoverVisibilityIfNeeded() {
        // Only video and live-photo items get the cover; a missing player view or bitmap, or a
        // playing player, returns without changes.
        KLogger.b(TAG, "setVideoCoverVisibilityIfNeeded CALLED")
        mTransitionListener?.getMediaPreviewItem()?.let { item ->
            if (item is VideoSdkPlayerPreviewItem || item is LivePhotoSdkPlayerPreviewItem) {
                val player = item.viewBinder?.mSdkPlayerView ?: return
                val bitmap = currentBitmap ?: return
                if (player.isPlaying) return

                // The ratio is 0 when the dimension is missing or its height is 0, which counts as
                // not narrow.
                val mediaRatio = if (mediaDimension != null && mediaDimension!!.h > 0) {
                    mediaDimension!!.w.toFloat() / mediaDimension!!.h
                } else {
                    0f
                }

                val screenRatio = defaultEnterWidth.toFloat() / defaultEnterHeight
                // Narrow media keeps FIT_CENTER so the whole frame shows: 720x1600 (0.45) against
                // 1080x1920 (0.5625) is narrow; anything wider is cropped to fill.
                val isNarrowVideo = mediaRatio > 0 && mediaRatio < screenRatio

                val scaleType = if (isNarrowVideo) {
                    ImageView.ScaleType.FIT_CENTER
                } else {
                    ImageView.ScaleType.CENTER_CROP
                }

                KLogger.f(TAG, "setVideoCoverVisibilityIfNeeded(): set currentBitmap to coverView, bitmap height=${bitmap.height}, width=${bitmap.width}, coverView height=${player.coverView?.height}, width=${player.coverView?.width}, isNarrowVideo=$isNarrowVideo, scaleType=$scaleType")

                player.coverView?.scaleType = scaleType
                player.coverView?.setImageBitmap(bitmap)

                // Registered under TAG; on play, showCoverDelay(500) is called on the item.
                player.playerController?.setPreviewEventListener(
                    TAG,
                    object : AbsKsAlbumVideoPlayerController.SimplePreviewEventListener() {
                        override fun onPlay() {
                            super.onPlay()
                            item.showCoverDelay(500)
                            KLogger.f(TAG, "setVideoCoverVisibilityIfNeeded(): onPlay, showCover")
                        }
                    })
            }
        }
    }
}
