/*
 * Shows a floating bubble over a media preview item and decides whether it is visible, using
 * content from the view model's preview bubble extension. tryShowPreviewBubble starts the flow:
 * decideDimension reads the media size off the main thread and stores it in mDimension. On the
 * main thread it then calls prepareAndShow, which loads the bubble view and attaches it through
 * preparePreviewBubbleIsCanShow, and prepareBubbleBackgroundColor. decideBubbleVisibleIfNeed
 * combines view model state into a show/hide request and a slide direction, and
 * setPreviewBubbleVisibleAnimator plays the change. The three async jobs each dispose their
 * previous run, and unbind disposes any that are still running.
 */
package com.velbeno.gifshow.album.widget.preview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import com.kwai.moved.videoprocessor.KsAlbumBitmapUtil
import com.velbeno.gifshow.album.R
import com.velbeno.gifshow.album.impl.AlbumSdkInner
import com.velbeno.gifshow.album.preview.MediaPreviewViewModel
import com.velbeno.gifshow.album.util.AlbumLogger
import com.velbeno.gifshow.album.util.UIUtils
import com.velbeno.gifshow.album.util.albumanim.AlbumAnimHelper
import com.velbeno.gifshow.album.vm.viewdata.ISelectableData
import com.velbeno.utility.KLogger

import media.ImageSize

import scheduler.SchedulerHolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

import java.io.File

import app.resource2.ResourceUtils

import kotlin.math.roundToInt

abstract class MediaPreviewExtensionBaseItem : MediaPreviewBaseItem {
    /**
     * Set to true only after preparePreviewBubbleIsCanShow attaches a bubble view, and never reset
     * in this class; requestShow stays false until it is set.
     */
    private var bubbleAdded = false
    /**
     * True between selectItem and unSelectItem; bubble-show logging happens only while this is
     * true.
     */
    private var mIsCurrent = false
    /**
     * Media size from decideDimension or updateDimension; it is null until loaded and is read by
     * the aspect check and the margin calculation.
     */
    private var mDimension: ImageSize? = null
    /**
     * While true, tryShowPreviewBubble returns early; notifyPreviewViewPagerShow clears it and
     * retries.
     */
    private var bubblePaddingShow = false
    /**
     * Reporting tags copied from the bubble view by parseBubbleType and passed to AlbumLogger.
     */
    private var type: String ? = null
    private var id: String ?= null
    private var group: String ?= null

    /**
     * The running set is cancelled and rebuilt on each visibility change, so only one bubble
     * animation runs at a time.
     */
    private var mAnimatorSet: AnimatorSet? = null
    private var mAlphaAnimator: ObjectAnimator? = null
    private var mTranslateAnimator: ObjectAnimator? = null

    /**
     * One handle per async job: dimension read, bubble view load and background colour.
     */
    private var mDimensionDisposable : Disposable? = null
    private var mLoadViewDisposable: Disposable? = null
    private var mBackGroundDisposable: Disposable? = null

    /**
     * Catches exceptions from refreshPreviewItem so a failed refresh is logged and reported
     * instead of escaping to whatever runs the runnable.
     */
    val refreshRunnable = Runnable {
        try {
            refreshPreviewItem()
        } catch (e: Exception) {
            KLogger.d(TAG, "refreshRunnable error", e)
            AlbumSdkInner.errorReporter.report(TAG, "refreshRunnable error", e, 1)
        }
    }

    /**
     * When this is null, most bubble methods below return without touching the view.
     */
    abstract val mediaPreviewViewModel: MediaPreviewViewModel?

    abstract fun getPreviewData(): ISelectableData

    /**
     * Used as the key for extension preview data, close state and the close action, and as the
     * file path for the background colour; getPreviewData instead supplies the path used for the
     * dimension read.
     */
    abstract fun getSelectableData(): ISelectableData

    /**
     * Marks the item current before re-evaluating, so the show log in
     * setPreviewBubbleVisibleAnimator can fire; passing false makes the change instant, with no
     * fade and no slide.
     */
    override fun selectItem() {
        mIsCurrent = true
        decideBubbleVisibleIfNeed(false)
    }

    /**
     * Only clears the flag; the bubble's visibility is left as it is.
     */
    override fun unSelectItem() {
        mIsCurrent = false
    }

    open fun getIsCurrent(): Boolean = mIsCurrent

    /**
     * Disposes pending jobs so their main-thread callbacks do not run against this item after
     * unbind, then notifies the extension.
     */
    override fun unbind() {
        when {
            mDimensionDisposable?.isDisposed == false -> mDimensionDisposable?.dispose()
        }
        when {
            mLoadViewDisposable?.isDisposed == false -> mLoadViewDisposable?.dispose()
        }
        when {
            mBackGroundDisposable?.isDisposed == false -> mBackGroundDisposable?.dispose()
        }
        mediaPreviewViewModel?.apply {
            previewBubbleExtension?.onUnbind()
        }
    }

    /**
     * Defers showing: the next tryShowPreviewBubble returns early until notifyPreviewViewPagerShow
     * runs.
     */
    override fun notifyPreviewBubblePaddingShow() {
        bubblePaddingShow = true
        KLogger.f(TAG, "notifyPreviewBubblePaddingShow")
    }

    override fun notifyPreviewViewPagerShow() {
        KLogger.f(TAG, "notifyPreviewViewPagerShow, bubblePaddingShow=" + bubblePaddingShow + ", view=" + getView())
        // The flag is cleared before calling tryShowPreviewBubble; otherwise that method would see
        // it still set and return without doing anything.
        if (bubblePaddingShow && getView() != null) {
            bubblePaddingShow = false
            tryShowPreviewBubble()
        }
    }

    override fun changePreviewBubbleAlpha(alpha: Float) {
        if (viewBinder == null) {
            KLogger.f(TAG, "changePreviewBubbleAlpha, not show because viewBinder is null..")
            return
        }
        val bubbleContainer = viewBinder.mPreviewBubbleContainer
        if (bubbleContainer == null) {
            KLogger.f(TAG, "changePreviewBubbleAlpha, not show because bubbleContainer is null..")
            return
        }
        // Alpha is applied only to a visible container; a hidden one keeps its alpha.
        if (bubbleContainer.visibility == View.VISIBLE) {
            bubbleContainer.alpha = alpha
            KLogger.b(TAG, "changePreviewBubbleAlpha, alpha=" + alpha)
        }
    }

    override fun decideBubbleVisibleIfNeed(animTranslate: Boolean) {
        KLogger.f(TAG, "decideBubbleVisibleIfNeed, translate=$animTranslate, index=$index")
        if (viewBinder == null) {
            KLogger.m(TAG, "decideBubbleVisibleIfNeed, viewBinder is null, return")
            return
        }
        val mediaPreviewViewModel = mediaPreviewViewModel
        if (mediaPreviewViewModel == null) {
            KLogger.m(TAG, "decideBubbleVisibleIfNeed, vm is null, return")
            return
        }
        if (viewBinder.mPreviewBubbleContainer == null) {
            KLogger.m(TAG, "decideBubbleVisibleIfNeed, bubbleContainer is null, return")
            return
        }
        // Each input below comes from the view model; the extension view model lookups fall back
        // to false when it is null.
        val screenClean = mediaPreviewViewModel.isScreenClean()
        val hasSelectedMedia = mediaPreviewViewModel.hasSelectedMedia()
        val isDismissByCloseCause = mediaPreviewViewModel.previewExtensionViewModel?.isDismissByCloseCause(getSelectableData()) ?: false
        val isExtensionPreviewData = mediaPreviewViewModel.previewExtensionViewModel?.previewDataValue?.containsKey(getSelectableData()) ?: false
        val isAspectLegal = isAspectRatioLegal()
        // Shown only if a bubble is attached, the screen is not clean, the user has not closed it,
        // the aspect ratio is legal, and either nothing is selected or this item has extension
        // preview data.
        val requestShow = bubbleAdded && !screenClean && !isDismissByCloseCause && isAspectLegal &&
                (!hasSelectedMedia || isExtensionPreviewData)
        var translateDirection = BUBBLE_TRANS_DIRECTION_DOWN
        // Example: with a bubble attached, the screen not clean, nothing closed, a legal aspect,
        // media selected and no extension data, requestShow is false and moveUp is true, so the
        // bubble slides up while hiding; with extension data and media selected, it is shown and
        // moveUp is also true.
        val moveUp = if (isExtensionPreviewData) hasSelectedMedia else !requestShow && !screenClean
        if (moveUp) {
            translateDirection = BUBBLE_TRANS_DIRECTION_UP
        }
        KLogger.f(TAG, "decideBubbleVisibleIfNeed: index=" + index +
                ", bubbleAdded=" + bubbleAdded +
                ", hasSelectedMedia=" + hasSelectedMedia +
                ", screenClean=" + screenClean +
                ", dismissByClose=" + isDismissByCloseCause +
                ", isAspectLegal=" + isAspectLegal +
                ", isExtensionPreviewData=" + isExtensionPreviewData +
                ", FINAL requestShow=" + requestShow +
                ", translate=" + animTranslate +
                ", translateDirection=" + translateDirection)

        // animTranslate drives both the slide and the fade flags, so a call with false changes
        // visibility instantly.
        setPreviewBubbleVisibleAnimator(requestShow, animTranslate, translateDirection, animTranslate)
    }

    /**
     * 校验图片尺寸是否合法
     */
    fun isAspectRatioLegal(): Boolean {
        // Returns true for template bubbles without checking the size; otherwise requires a
        // positive mDimension.
        val mediaPreviewViewModel = mediaPreviewViewModel
        val bubbleExtension = mediaPreviewViewModel?.previewBubbleExtension
        // 模板气泡不校验大小
        if (mediaPreviewViewModel != null && bubbleExtension != null && bubbleExtension.updateAlbumPreviewTemplateBubble()) {
            KLogger.f(TAG, "updateAlbumPreviewTemplateBubble=true, return isAspectRatioLegal true")
            return true
        }
        val size = mDimension?.takeIf { it.width > 0 && it.height > 0 }
        size?.let {
            val w = it.width
            val h = it.height
            // Example: 1080x1920 gives 0.5625, which passes the portrait check (at least 0.45);
            // 1920x800 gives 2.4, which fails the landscape limit of 2.2222223. A square size
            // takes the else branch with aspect 1 and passes.
            val aspect = w / h.toFloat()
            KLogger.f(TAG, "isAspectRatioLegal, index=$index, w=$w, h=$h, aspect=$aspect")
            return if (w > h) {
                aspect <= 2.2222223f
            } else {
                aspect >= 0.45f
            }
        }
        // Reached when the dimension is missing or has a zero or negative side.
        KLogger.f(TAG, "isAspectRatioLegal=false, dimension=" + mDimension + ", return false")
        return false
    }

    /**
     * Overridable; decideDimension calls this before running its completion callback.
     */
    open fun updateDimension(dimension: ImageSize) {
        mDimension = dimension
    }

    open fun getMediaDimension(): ImageSize? = mDimension

    /**
     * 准备好并展示气泡
     */
    open fun tryShowPreviewBubble() {
        // When the current tab type's value is 5, the bubble is not prepared at all.
        val currentTabType = albumAssetViewModel?.currentTabType
        val type: Int? = currentTabType?.value
        if (currentTabType != null && type != null && type == 5) {
            KLogger.f(TAG,"do not show bubble")
            return
        }
        KLogger.f(TAG, "tryShowPreviewBubble, bubblePaddingShow=" + bubblePaddingShow)
        if (bubblePaddingShow) {
            // 已经加载好 View 但是需要展示 padding 视图
            KLogger.f(TAG, "loaded but should padding show bubble")
            return
        }
        // Cancels an earlier dimension read so that only the latest one triggers preparation.
        if (mDimensionDisposable?.isDisposed == false) {
            mDimensionDisposable?.dispose()
        }
        // The callback runs on the main thread after mDimension is updated, which
        // preparePreviewBubbleIsCanShow needs for its margin maths; it returns null to satisfy the
        // Function<ImageSize, Void?> signature.
        mDimensionDisposable = decideDimension {
            prepareAndShow()
            prepareBubbleBackgroundColor()
            null
        }
    }

    open fun decideDimension(complete: Function<ImageSize, Void?>): Disposable? =
        Observable.fromCallable {
            // Runs on the async scheduler; the result is delivered on the main scheduler.
            KsAlbumBitmapUtil.getDimension2(getPreviewData().pathWithExtraMedia)
        }
            .subscribeOn(AlbumSdkInner.schedulers.async())
            .observeOn(AlbumSdkInner.schedulers.main())
            .subscribe {
                KLogger.f(TAG, "decideDimension, index=$index, dimension=$it")

                // 更新 Dimension
                updateDimension(it)
                // updateDimension runs first, so completion callbacks see the new size.
                complete.apply(it)
            }

    open fun setPreviewData(previewData: ISelectableData?, isCdn: Boolean) {}

    /**
     * 填充气泡，并决定是否显示
     */
    fun prepareAndShow() {
        KLogger.f(TAG, "prepareAndShow, index=$index")
        // Without an extension there is no bubble content, so nothing is loaded.
        val extension = mediaPreviewViewModel?.previewBubbleExtension
        if (extension == null) {
            KLogger.f(TAG, "prepareAndShow, extension is null, return")
            return
        }

        // Drops any earlier view load so a stale result cannot attach an old bubble.
        mLoadViewDisposable?.dispose()
        val disposable = extension.getView(getSelectableData())
            .subscribeOn(AlbumSdkInner.schedulers.async())
            .observeOn(AlbumSdkInner.schedulers.main())
            .subscribe({ pair ->
                KLogger.f(TAG, "getView, res=$pair")
                // A result whose first flag is false or whose view is missing means there is no
                // bubble for this item.
                if (pair == null || !pair.first || pair.second == null) {
                    KLogger.m(TAG, "getView, pair is null or first is false, return")
                    return@subscribe
                }
                val view = pair.second
                // Tags are read before attaching so the show and close logs carry this bubble's
                // type, id and group.
                parseBubbleType(view)

                // When the subsampling image view is present, its current scale sizes the media;
                // otherwise preparePreviewBubbleIsCanShow falls back to fitting the width.
                val imageView = viewBinder?.mSubSampleImageView
                if (viewBinder == null || imageView == null) {
                    if (preparePreviewBubbleIsCanShow(null, view)) {
                        decideBubbleVisibleIfNeed(false)
                    }
                } else {
                    if (preparePreviewBubbleIsCanShow(imageView.scale, view)) {
                        decideBubbleVisibleIfNeed(false)
                    }
                }
            }) { err ->
                KLogger.c(TAG, "getView error=${err.message}")
            }
        mLoadViewDisposable = disposable
    }

    /**
     * 根据气泡扩展的背景色配置来设置容器的背景色
     */
    fun prepareBubbleBackgroundColor() {
        val bubbleContainer = viewBinder.mPreviewBubbleContainer ?: run {
            KLogger.f(TAG, "prepareBubbleBackgroundColor, bubbleContainer is null")
            return
        }
        val bubbleExtension = mediaPreviewViewModel?.previewBubbleExtension ?: run {
            KLogger.f(TAG, "prepareBubbleBackgroundColor, extension is null")
            return
        }
        // Template bubbles use a fixed colour resource and skip bitmap sampling.
        if (bubbleExtension.updateAlbumPreviewTemplateBubble()) {
            KLogger.b(TAG, "prepareBubbleBackgroundColor, updateAlbumPreviewTemplateBubble, set OPT_BACKGROUND_COLOR")
            UIUtils.setBubbleBackgroundColor(ResourceUtils.getColor(R.color.ksa_preview_bubble_background), bubbleContainer)
            return
        }
        mBackGroundDisposable?.dispose()
        // Decodes the media into a bitmap requested at 200x200 and asks the extension for a
        // colour. A null bitmap completes the stream without emitting, so the colour is left
        // unchanged; an error sets it to transparent.
        mBackGroundDisposable = Observable.create<Bitmap> {
                val bitmap = KsAlbumBitmapUtil.decodeFile(File(getSelectableData().path), 200, 200, false)
                if (bitmap != null) {
                    it.onNext(bitmap)
                } else {
                    KLogger.c(TAG, "prepareBubbleBackgroundColor bitmap is null")
                    it.onComplete()
                }
            }.flatMap {
                bubbleExtension.getBubbleBGColor(it)
            }
            .subscribeOn(SchedulerHolder.ASYNC)
            .observeOn(SchedulerHolder.MAIN)
            .subscribe({ bgColor ->
                UIUtils.setBubbleBackgroundColor(bgColor, bubbleContainer)
            }) { throwable ->
                KLogger.d(TAG, "prepareBubbleBackgroundColor error", throwable)
                UIUtils.setBubbleBackgroundColor(Color.TRANSPARENT, bubbleContainer)
            }
    }

    /**
     * 将气泡容器加到父布局上
     *
     * @param scale         非必传, 代表当前预览图片的缩放比例
     * @param bubbleView    新的待展示气泡
     */
    fun preparePreviewBubbleIsCanShow(scale: Float? = null, bubbleView: View): Boolean {
        // Returns true only after the bubble view is placed in bubbleParent with a computed bottom
        // margin; each early false leaves bubbleAdded unchanged.
        val mediaPreviewViewModel = mediaPreviewViewModel
        if (mediaPreviewViewModel == null) {
            KLogger.f(TAG, "not show because vm is null")
            return false
        }
        if (viewBinder == null) {
            KLogger.f(TAG, "not show because viewBinder is null")
            return false
        }
        val bubbleContainer = viewBinder.mPreviewBubbleContainer
        if (bubbleContainer == null) {
            KLogger.f(TAG, "not show because bubbleContainer is null")
            return false
        }
        val bubbleParent = viewBinder.mPreviewBubbleParent
        if (bubbleParent == null) {
            KLogger.f(TAG, "not show because bubbleParent is null")
            return false
        }

        // Closing records the dismissal on the extension view model and then re-evaluates
        // visibility, which reads that state through isDismissByCloseCause.
        viewBinder?.mBubbleCloseIcon?.setOnClickListener {
            KLogger.f(TAG, "close clicked..index=$index")
            mediaPreviewViewModel.previewExtensionViewModel?.closePreviewBubble(getSelectableData())
            decideBubbleVisibleIfNeed(false)
            AlbumLogger.logPreviewBubbleCloseClick(type, id, group)
        }

        // 默认隐藏
        bubbleContainer.visibility = View.INVISIBLE

        // The container was just made invisible and stays so until decideBubbleVisibleIfNeed
        // animates it in; before layout the preview size is zero and this returns false.
        val previewW = getView().width
        val previewH = getView().height

        if (previewW <= 0 || previewH <= 0) {
            KLogger.f(TAG, "not show because invalid previewW=$previewW, previewH=$previewH")
            return false
        }
        KLogger.b(TAG, "previewW=$previewW, previewH=$previewH")


        // True only when the extension exists and is not a template bubble; a null extension makes
        // the comparison false, so the distance stays 0.
        val needCalculateDistance =
            this.mediaPreviewViewModel?.previewBubbleExtension?.updateAlbumPreviewTemplateBubble() == false
        var mediaBottomToPreviewBottom = 0
        when {
            needCalculateDistance -> {
                val mediaW = mDimension?.width ?: 0
                val mediaH = mDimension?.height ?: 0
                if (mediaW <= 0 || mediaH <= 0) {
                    KLogger.f(TAG, "not show because mediaW=$mediaW, mediaH=$mediaH")
                    return false
                }

                // Example: media 1080x1920 in a 1080x2200 preview with no scale gives a height of
                // 1920 and a gap of (2200-1920)/2 = 140; with a scale of 0.5 the height is 960 and
                // the gap 620.
                val mediaHInPreview = scale?.let { (mediaH * it).roundToInt() }
                    ?: (mediaH * 1.0 / mediaW * previewW).roundToInt()

                mediaBottomToPreviewBottom = (previewH - mediaHInPreview) / 2
                KLogger.f(TAG, "mediaHInPreview=$mediaHInPreview, mediaBottomToPreviewBottom=$mediaBottomToPreviewBottom")
            }
        }

        val additionBottomMargin = ResourceUtils.getDimen(R.dimen.ksa_dimen_23dp)
        val bubbleBottomMargin = ResourceUtils.getDimen(R.dimen.ksa_dimen_19dp)
        // Height reserved for the select bar; on a clean screen with bubbleLocationOpt it is
        // replaced by 32dp.
        var selectContainerBarH = mediaPreviewViewModel.albumUiOption.selectContainerRemainSize
        if (mediaPreviewViewModel.isScreenClean() &&
            mediaPreviewViewModel.albumUiOption?.bubbleLocationOpt == true) {
            selectContainerBarH = ResourceUtils.dpToPx(32f)
        }
        val share = mediaPreviewViewModel.isShareSelectContainer()
        val isStick = mediaPreviewViewModel.albumUiOption?.showStickySelectBar == true ||
                mediaPreviewViewModel.albumUiOption?.selectContainerOpt == true
        KLogger.f(TAG, "stick=$isStick, share=$share")
        // With a shared, sticky select bar and bubbleLocationOpt, gap 140 and bar 100: the
        // difference is 40, which lies in (0, 94dp], so the margin is 140 plus 19dp. With a bar of
        // 200 the difference is negative and the bar height is used. Without the option the margin
        // is max(bar, gap) plus 23dp.
        val expectedMarginBottom = if (share && isStick) {
            // 常驻选择区，气泡要跟随一起往上抬
            if (mediaPreviewViewModel.albumUiOption?.bubbleLocationOpt == true) {
                val resultMargin = if (mediaBottomToPreviewBottom - selectContainerBarH > 0 &&
                    mediaBottomToPreviewBottom - selectContainerBarH <= ResourceUtils.dpToPx(94f)) Math.max(0, mediaBottomToPreviewBottom)
                else Math.max(0, selectContainerBarH)
                resultMargin + bubbleBottomMargin
            } else {
                Math.max(selectContainerBarH, mediaBottomToPreviewBottom) + additionBottomMargin
            }
        } else {
            if (mediaPreviewViewModel.albumUiOption?.bubbleLocationOpt == true) {
                Math.max(0, mediaBottomToPreviewBottom) + bubbleBottomMargin
            } else {
                Math.max(0, mediaBottomToPreviewBottom) + additionBottomMargin
            }
        }
        KLogger.f(TAG, "selectContainerBarH=$selectContainerBarH, additionBottomMargin=$additionBottomMargin")
        KLogger.f(TAG, "final bottomMargin=$expectedMarginBottom")

        (bubbleContainer.layoutParams as FrameLayout.LayoutParams).apply {
            // Only the bottom margin changes; the layout params are reassigned so the new margin
            // is applied to the container.
            setMargins(leftMargin, topMargin, rightMargin, expectedMarginBottom)
            bubbleContainer.layoutParams = this
        }

        // Clears the parent first so it holds only the newest bubble view.
        bubbleParent.removeAllViews()
        bubbleParent.addView(bubbleView)

        bubbleAdded = true

        return true
    }

    /**
     * A missing or non-String tag keeps the previously parsed value.
     */
    fun parseBubbleType(view: View) {
        (view.getTag(R.id.tag_bubble_type) as? String)?.apply {
            type = this
        }
        (view.getTag(R.id.tag_bubble_id) as? String)?.apply {
            id = this
        }
        (view.getTag(R.id.tag_bubble_group) as? String)?.apply {
            group = this
        }
        KLogger.f(TAG, "parseBubbleType, type=$type, id=$id, group=$group")
    }

    /**
     * Builds an alpha animator, plus a translate animator only when the bubble sits low enough,
     * and plays them together.
     */
    fun setPreviewBubbleVisibleAnimator(requestShow: Boolean, animTranslate: Boolean, translateDirection: Int, animAlpha: Boolean) {
        KLogger.f(TAG, "setPreviewBubbleVisibleAnimator CALLED, index=$index, " +
                "requestShow=$requestShow, " +
                "translate=$animTranslate, " +
                "translateDirection=$translateDirection, " +
                "fade=$animAlpha")
        val bubbleContainer = viewBinder.mPreviewBubbleContainer
        if (bubbleContainer == null) {
            KLogger.c(TAG, "setPreviewBubbleVisibleAnimator, not show because bubbleContainer is null..")
            return
        }
        // 中途打断动画，直接取消
        mAnimatorSet?.apply {
            // The references are cleared so a translate animator from an earlier call is not
            // replayed by the branch at the end of this method.
            cancel()
            mAlphaAnimator = null
            mTranslateAnimator = null
        }
        // The show event is logged only for the current item, and it is logged when the request is
        // made, not when the animation ends.
        if (requestShow && getIsCurrent()) {
            AlbumLogger.logPreviewBubbleShow(type, id, group)
            KLogger.f(TAG, "logPreviewBubbleShow, index=$index, type=$type")
        }

        mAnimatorSet = AnimatorSet()
        val visibility = if (requestShow) View.VISIBLE else View.INVISIBLE
        // When animAlpha is false the duration is 0, so the visibility change is effectively
        // immediate.
        val fadeDuration = if (animAlpha) BUBBLE_ALPHA_ANIM_DURATION else 0L
        mAlphaAnimator = AlbumAnimHelper.getAlphaAnimator(bubbleContainer, visibility, fadeDuration)
        KLogger.f(TAG, "setPreviewBubbleVisibleAnimator: index=$index"
                + ", visibility=${if (visibility == View.VISIBLE) "VISIBLE" else "INVISIBLE"}, fadeDuration=$fadeDuration")

        val lp  = bubbleContainer.layoutParams as FrameLayout.LayoutParams
        val oldMarginBottom = lp.bottomMargin
        val additionBottomMargin = ResourceUtils.getDimen(R.dimen.ksa_dimen_19dp)
        val selectContainerH = ResourceUtils.getDimen(R.dimen.ksa_photo_select_panel_height)
        // Example: margin 150, panel 180 and 19dp at 50 gives -80, so the bubble is translated; a
        // result of 0 or more adds no translate animator.
        val currentLocation = oldMarginBottom - selectContainerH - additionBottomMargin
        KLogger.f(TAG, "setPreviewBubbleVisibleAnimator: index=$index, selectContainerH=$selectContainerH, bubbleMarginBottom=$oldMarginBottom, additionBottomMargin=$additionBottomMargin, FINAL location=$currentLocation")
        if (currentLocation < 0) {
            var from = 0
            var to = 0
            // Up moves from 0 to the negative location and down moves back from it to 0; any other
            // direction keeps both at 0.
            when (translateDirection) {
                BUBBLE_TRANS_DIRECTION_UP -> {
                    from = 0
                    to = currentLocation
                }
                BUBBLE_TRANS_DIRECTION_DOWN -> {
                    from = currentLocation
                    to = 0
                }
            }
            val translateDuration = if (animTranslate) BUBBLE_TRANS_ANIM_DURATION else 0L
            KLogger.f(TAG, "setPreviewBubbleVisibleAnimator: index=$index, from=$from, to=$to, translateDuration=$translateDuration")
            mTranslateAnimator = AlbumAnimHelper.getTranslateAnimator(bubbleContainer,
               from.toFloat(), to.toFloat(), translateDuration)
        }

        // If no translate animator was built, only the fade plays.
        mTranslateAnimator?.apply {
            mAnimatorSet?.playTogether(mAlphaAnimator, this)
        } ?: run {
            mAnimatorSet?.play(mAlphaAnimator)
        }
        mAnimatorSet?.start()
    }

    /**
     * 立即更新气泡状态
     */
    open fun setPreviewBubbleVisibleImmediately(visibility: Int): Int {
        // Returns the previous visibility, or -1 when there is no container, so callers can
        // restore it later.
        val bubbleContainer = viewBinder.mPreviewBubbleContainer
        if (bubbleContainer == null) {
            KLogger.f(TAG, "setPreviewBubbleVisible, not show because bubbleContainer is null..")
            return -1
        }
        val oldVisibility = bubbleContainer.visibility
        if (oldVisibility != visibility) {
            bubbleContainer.visibility = visibility
            // The show is logged only on a real change to VISIBLE for the current item.
            if (visibility == View.VISIBLE && getIsCurrent()) {
                AlbumLogger.logPreviewBubbleShow(type, id, group)
                KLogger.f(TAG, "logPreviewBubbleShow, index=$index, type=$type")
            }
        }
        return oldVisibility
    }

    companion object {
        const val TAG = "MediaPreviewExtensionBaseItem"
        const val IS_NOT_CURRENT_REFRESH_DELAY: Long = 200
        const val BUBBLE_ALPHA_ANIM_DURATION: Long = 150
        const val BUBBLE_TRANS_ANIM_DURATION: Long = 300
        /**
         * Direction codes chosen in decideBubbleVisibleIfNeed and read in
         * setPreviewBubbleVisibleAnimator.
         */
        const val BUBBLE_TRANS_DIRECTION_DOWN = 1
        const val BUBBLE_TRANS_DIRECTION_UP = 2
    }
}
