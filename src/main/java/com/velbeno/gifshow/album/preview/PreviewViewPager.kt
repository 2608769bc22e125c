/*
 * Lets the user drag the current preview page downward to dismiss it, with a rebound when the drag
 * is too short. Touch events are intercepted, turned into translation, scale and background-alpha
 * changes on the shown item's view, then either handed to the close callback or animated back.
 * `currentStatus`, the recorded down point and the velocity tracker carry state from one touch
 * event to the next. `setCurrentShowView` must be called before a drag can move anything; without
 * a shown view, `moveView` and `scaleView` do nothing.
 */
package com.velbeno.gifshow.album.preview

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.velbeno.gifshow.album.widget.preview.MediaPreviewBaseItem
import com.velbeno.utility.Log
import display.DimenUtils
import kotlin.math.abs

class PreviewViewPager(context: Context, attrs: AttributeSet?) : AlbumViewPager(context, attrs) {
    /**
     * Receives the released view and its content ratio once a drag passes the dismiss threshold.
     */
    private var iAnimClose: IAnimClose? = null
    /**
     * Raw screen coordinates where the gesture began, the origin for every drag offset; both are
     * zeroed after a rebound finishes.
     */
    private var mDownX = 0f
    private var mDownY = 0f
    /**
     * Created lazily by `addIntoVelocity` and recycled and nulled on release, so each gesture
     * starts with a fresh tracker.
     */
    private var mVelocityTracker: VelocityTracker? = null
    private var screenHeight = 0

    private var currentShowContentView: View? = null
    /**
     * Passed unchanged to `onPictureRelease`; null unless the caller supplied a ratio.
     */
    private var currentShowContentRatio: Float? = null
    /**
     * Translation captured at release by `storeRevertInfo`; `revertTranslation` scales these
     * toward zero.
     */
    private var translationXBeforeRevert = 0f
    private var translationYBeforeRevert = 0f
    /**
     * Last ViewPager scroll state; the value 1 is `SCROLL_STATE_DRAGGING`, during which vertical
     * dragging does not start.
     */
    private var currentPageStatus = 0
    var shouldAttachmentDismiss = false
    var moveViewListener: MoveViewListener? = null

    /**
     * 父容器背景透明变化过程
     */
    var backgroundTransListener: BackgroundTransitionListener? = null
    /**
     * The setter gets a different JVM name so it does not clash with the explicit
     * `setAttachmentDismissListener` function, which has the same signature.
     */
    @set:JvmName("attachmentDismissListenerValue")
    var attachmentDismissListener: AttachmentDismissListener? = null

    fun setAttachmentDismissListener(listener: AttachmentDismissListener?) {
        attachmentDismissListener = listener
    }
    private var currentShowView: MediaPreviewBaseItem? = null

    init {
        init(context)
    }

    fun init(context: Context) {
        // The context must be an Activity, or this cast throws during construction.
        screenHeight = DimenUtils.getScreenHeight(context as Activity)
        addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                    currentPageStatus = state
                }
            },
        )
    }

    /**
     * One of `STATUS_NORMAL`, `STATUS_MOVING` or `STATUS_RESETTING`; `moveView` sets it to moving.
     */
    private var currentStatus = STATUS_NORMAL

    /**
     * Background alpha left by the last drag frame; `changeBgWhenExit` fades from this value
     * instead of from full opacity.
     */
    private var alphaWhenDragDismiss = MAX_ALPHA_PERCENT

    fun changeBackground(percentage: Float) {
        // The listener below is notified even when the background itself is not painted.
        if (showBackground) {
            setBackgroundColor(getBlackAlpha(percentage))
        }
        backgroundTransListener?.onBackgroundPercentageChange(percentage)
    }

    /**
     * @param offsetY y方向偏移量 0-1
     */
    fun changeBgWhenEnter(offsetY: Float = 1f) {
        // A full value of 1 marks the enter transition as done, so the listener is told the
        // attachment is back and not being dragged.
        if (offsetY == 1f) {
            attachmentDismissListener?.onAttachmentDismiss(offsetY, false)
        }
        changeBackground(offsetY * MAX_ALPHA_PERCENT)
    }

    fun changeBgWhenExit(offsetY: Float = 1f) {
        // For example, with a drag that ended at 0.65 alpha, an offset of 0.5 gives a background
        // of 0.325.
        changeBackground(offsetY * alphaWhenDragDismiss)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With drag animation off, the intercept stage leaves every event to ViewPager.
        if (!enableDragAnimate) {
            return try {
                super.onInterceptTouchEvent(ev)
            } catch (e: IllegalArgumentException) {
                Log.logThrowable(e)
                false
            }
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = ev.rawX
                mDownY = ev.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (ev.rawX - mDownX).toInt()
                val dy = (ev.rawY - mDownY).toInt()
                // `DRAG_GAP_PX` is 0, so any downward move that is more vertical than horizontal
                // is taken: dx 10, dy 30 intercepts, but dy -30 does not.
                if (dy > DRAG_GAP_PX && Math.abs(dy) > Math.abs(dx)) {
                    //屏蔽掉上下滑动的事件, 保证上下滑动的时候, 左右无法滑动
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> Unit
        }
        //viewPager 处理
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            Log.logThrowable(e)
            false
        }
    }

    /**
     * 把点击事件交付给ViewPager处理;
     * 所有连续的事件都会传递到onTouchEvent中,比如,滑动的时候,会收到move,up,两个事件,手指落地的时候会调用DOWN
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        //正在滑动返回过程中,不响应其他操作
        if (currentStatus == STATUS_RESETTING) {
            return false
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // While a drag is active, a new down point restarts the offsets from the current
                // finger position.
                if (currentStatus == STATUS_MOVING) {
                    mDownX = ev.rawX
                    mDownY = ev.rawY
                    addIntoVelocity(ev)
                } else {
                    // Outside a drag, the down event goes to ViewPager so normal paging stays
                    // available.
                    return super.onTouchEvent(ev)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (currentStatus != STATUS_MOVING) {
                    // No drag happened, so the tracker is discarded and the release is handled as
                    // an ordinary page gesture.
                    mVelocityTracker?.recycle()
                    mVelocityTracker = null
                    return super.onTouchEvent(ev)
                }
                val upX = ev.rawX
                val upY = ev.rawY

                val yVelocity = computeYVelocity()
                val date: Long = 1200
                // The velocity is in pixels per second, positive downward. With a 2000px screen,
                // releasing after more than 400px of drag (2000 / 5) or flinging at 1200 px/s or
                // more dismisses.
                if (yVelocity >= date || upY - mDownY > screenHeight / DRAG_RELEASE_HEIGHT_RATIO) {
                    currentStatus = STATUS_RESETTING
                    // The release translation is stored before the callback so a later
                    // `revertTranslation` can start from it.
                    storeRevertInfo()
                    iAnimClose?.onPictureRelease(currentShowView?.view, currentShowContentRatio)
                } else {
                    //回弹
                    resetPreviewState(upX, upY)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                addIntoVelocity(ev)
                val dy = (ev.rawY - mDownY).toInt()
                // Until the finger has moved below the down point, and while no drag is active,
                // ViewPager keeps the event.
                if (dy <= DRAG_GAP_PX && currentStatus != STATUS_MOVING) {
                    return super.onTouchEvent(ev)
                }
                if (currentPageStatus != 1) {
                    if (dy > DRAG_GAP_PX || currentStatus == STATUS_MOVING) {
                        moveView(ev.rawX, ev.rawY)
                        // Each drag frame reports the attachment as dragging, with percentage 0.
                        attachmentDismissListener?.onAttachmentDismiss(0f, true)
                        return true
                    }
                }
            }
        }
        return super.onTouchEvent(ev)
    }

    fun moveView(rawX: Float, rawY: Float) {
        currentShowView?.apply {
            val view = view ?: return
            currentStatus = STATUS_MOVING
            val moveX = rawX - mDownX
            val moveY = rawY - mDownY
            var scale = 1f
            var alpha = MAX_ALPHA_PERCENT
            if (moveY > 0) {
                // moveY * 2：y 轴滑到屏幕一半时，缩放和透明度达到最小值
                val percent = abs(moveY) * 2 / screenHeight
                percent.coerceAtMost(1f)

                scale = 1 - (1 - MIN_SCALE_SIZE) * percent
                alpha = MAX_ALPHA_PERCENT - (MAX_ALPHA_PERCENT - MIN_ALPHA_PERCENT) * percent
            }
            // Horizontal movement only translates the view; only downward movement changes scale
            // and alpha.
            view.translationX = moveX
            view.translationY = moveY
            scaleView(scale)
            // Alpha is kept within 0.3 to 1 here, and `scaleView` keeps the scale within 0.5 to 1.
            alphaWhenDragDismiss = alpha.coerceAtLeast(MIN_ALPHA_PERCENT).coerceAtMost(MAX_ALPHA_PERCENT)
            changeBackground(alphaWhenDragDismiss)
            moveViewListener?.onPagerMove(moveY)
        }
    }

    fun resetPreviewState(x: Float, y: Float) {
        currentStatus = STATUS_RESETTING
        // The animation runs on the axis that moved and derives the other axis from it, so the
        // view travels back along a straight line to the down point.
        if (y != mDownY) {
            val reverseAnimator = ValueAnimator.ofFloat(y, mDownY)
            reverseAnimator.duration = BACK_DURATION
            reverseAnimator.addUpdateListener { animation ->
                val updateY = animation.animatedValue as Float
                // For example, with a down point of (100, 200) and a release at (160, 500), an
                // animated y of 350 gives x = 150 / 300 × 60 + 100 = 130.
                val updateX = (updateY - mDownY) / (y - mDownY) * (x - mDownX) + mDownX
                moveView(updateX, updateY)

                //回弹结束,状态重置
                if (updateY == mDownY) {
                    mDownY = 0f
                    mDownX = 0f
                    currentStatus = STATUS_NORMAL
                    attachmentDismissListener?.onAttachmentDismiss(1f, false)
                }
            }
            reverseAnimator.start()
        } else if (x != mDownX) {
            val reverseAnimator = ValueAnimator.ofFloat(x, mDownX)
            reverseAnimator.duration = BACK_DURATION
            reverseAnimator.addUpdateListener { animation ->
                val updateX = animation.animatedValue as Float
                val updateY = (updateX - mDownX) / (x - mDownX) * (y - mDownY) + mDownY
                moveView(updateX, updateY)

                //回弹结束,状态重置
                if (updateX == mDownX) {
                    mDownY = 0f
                    mDownX = 0f
                    currentStatus = STATUS_NORMAL
                    attachmentDismissListener?.onAttachmentDismiss(1f, false)
                }
            }
            reverseAnimator.start()
        } else {
            // The finger returned to its start point, so the view is restored at once without
            // animation.
            moveView(x, y)
            mDownY = 0f
            mDownX = 0f
            currentStatus = STATUS_NORMAL
            attachmentDismissListener?.onAttachmentDismiss(1f, false)
        }
    }

    fun scaleView(scaleSize: Float) {
        currentShowView?.apply {
            val view = view ?: return
            // Any requested scale is kept between 0.5 and 1.
            val newScaleSize = scaleSize.coerceAtLeast(MIN_SCALE_SIZE).coerceAtMost(1f)
            view.scaleX = newScaleSize
            view.scaleY = newScaleSize
        }
    }

    fun storeRevertInfo() {
        currentShowContentView = currentShowView?.view
        // With no view shown, both stored translations become 0.
        translationXBeforeRevert = currentShowContentView?.translationX ?: 0f
        translationYBeforeRevert = currentShowContentView?.translationY ?: 0f
    }

    fun revertTranslation(percentageRevert: Float) {
        currentShowContentView?.apply {
            val percentageProgress = 1f - percentageRevert
            // For example, a stored translationY of 400 and percentageRevert 0.25 give 300; a
            // value of 1 puts the view back at 0.
            translationX = translationXBeforeRevert * percentageProgress
            translationY = translationYBeforeRevert * percentageProgress
        }
    }

    interface IAnimClose {
        fun onPictureRelease(
            view: View?,
            contentWidthHeightRatio: Float? = 0f,
        )
    }

    interface BackgroundTransitionListener {
        fun onBackgroundPercentageChange(percentage: Float)
    }

    interface AttachmentDismissListener {
        fun onAttachmentDismiss(percentage: Float, isDragging: Boolean)
    }

    interface MoveViewListener {
        fun onPagerMove(percentage: Float)
    }

    fun setIAnimClose(iAnimClose: IAnimClose) {
        this.iAnimClose = iAnimClose
    }

    //具体图片实现
    fun setCurrentShowView(currentShowView: MediaPreviewBaseItem?, ratio: Float? = null) {
        this.currentShowView = currentShowView
        currentShowContentView = currentShowView?.view
        currentShowContentRatio = ratio
    }

    /**
     * @param ratio x y 方向进度值，0-1
     */
    fun handleItemMask(position: Int, ratio: Float) {
        currentShowView?.handleItemMask(position, ratio)
    }

    /**
     * 往VelocityTracker里添加event
     */
    fun addIntoVelocity(event: MotionEvent) {
        // The tracker is created on the first movement and reused until `computeYVelocity`
        // releases it.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain()
        }
        mVelocityTracker?.addMovement(event)
    }

    /**
     * 计算Y轴滑动速度
     */
    fun computeYVelocity(): Float {
        var velocity = 0f
        mVelocityTracker?.apply {
            // A unit of 1000 gives pixels per second, which is what the 1200 threshold is compared
            // against.
            computeCurrentVelocity(1000)
            velocity = yVelocity
            clear()
            recycle()
        }
        // Nulling after recycle lets the next `addIntoVelocity` obtain a new tracker; with no
        // tracker the result is 0.
        mVelocityTracker = null
        return velocity
    }

    fun getBlackAlpha(percent: Float): Int {
        // The percentage is clamped to 0–1 and scaled to 0–255, so 0.65 gives alpha 165 (165.75
        // truncated).
        val alpha = (percent.coerceAtLeast(0f).coerceAtMost(1f) * 255).toInt()
        return Color.argb(alpha, 0, 0, 0)
    }

    /**
     * When false, `changeBackground` leaves the pager's background alone and only notifies the
     * listener.
     */
    var showBackground = true

    private var enableDragAnimate: Boolean = true

    fun enableDragAnimate(isEnable: Boolean) {
        enableDragAnimate = isEnable
    }

    companion object {
        /* 默认状态，不执行逻辑 */
        val STATUS_NORMAL = 0

        //手指移动中
        var STATUS_MOVING = 0x01
            private set

        //释放之后，弹回中
        var STATUS_RESETTING = 0x02
            private set

        var TAG = "DragViewPager"
            private set

        var MIN_SCALE_SIZE = 0.5f
            private set

        var MAX_ALPHA_PERCENT = 1f
            private set

        var MIN_ALPHA_PERCENT = 0.3f
            private set

        var BACK_DURATION: Long = 250L
            private set

        var DRAG_RELEASE_HEIGHT_RATIO = 5
            private set

        /**
         * A value of 0 means any downward movement past the down point counts as a drag.
         */
        val DRAG_GAP_PX = 0
    }
}
