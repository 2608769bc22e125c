/*
 * A horizontal scroll container that turns Android touch, fling and scroll callbacks into drag,
 * momentum, edge, content-size and scroll-state events sent through one ScrollDispatcher. Touch
 * handling sets touching and state 1, and lifting the finger starts idleCheckRunnable, which polls
 * every 60 ms until a round passes with no scroll. Momentum checks poll every 50 ms and rely on
 * onScrollChanged clearing settling, so momentum end fires only after an interval with no scroll
 * change. Scroll events are rate limited by scrollDuration, and settleRunnable reports the last
 * position 200 ms after scrolling stops. Paging follows one of two paths chosen by
 * TKScrollView.isUseNewScrollViewPagingLogic(): a snap after the finger lifts, or page rounding
 * inside fling.
 */
package com.zalnedex.component.scroll;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.BackgroundChecker;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

import viewlayout.ConditionCheck;
import viewlayout.VisibleRectCalculator;

import scrollview.ScrollViewDelegate;

import view.scroll.ScrollDispatcher;
import view.scroll.ScrollThrottle;

/**
 * 横向滚动的ScrollView (HorizontalScrollView)
 * 滚动事件会根据 scrollDuration 进行限流。
 */
public class TKHorizontalScrollView extends HorizontalScrollView
        implements ScrollViewDelegate, ViewTreeObserver.OnGlobalLayoutListener, ConditionCheck {
    public static final String TAG = "ScrollView";

    public boolean pagingEnabled = false;
    public boolean scrollable = true;
    public boolean scrollChanging = false;
    public boolean scrollListenerEnabled = false;
    /**
     * 1 while dragging, 2 during fling or animated scrolling, and 0 once the idle or momentum
     * checks decide scrolling has stopped.
     */
    public int scrollState = 0;
    // 最小滚动事件间隔限制(毫秒), 用于控制onScroll最大派发频率
    public long scrollDuration = 400;
    /**
     * Starting at -1 lets the first throttled scroll through, since the current time minus -1 is
     * far larger than any ordinary scrollDuration.
     */
    public long lastEventTime = -1;
    /**
     * Posted callbacks read this flag, so work queued before destroy() returns early instead of
     * dispatching to released listeners.
     */
    public volatile boolean destroyed = false;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the constructing thread; it
     * only carries settleRunnable.
     */
    public Handler handler = new Handler();
    public boolean enableAuto = true;
    @Nullable
    public TKJSContext jsContext;

    /**
     * null means not asked yet; shouldClipChildren fills it from jsContext the first time a
     * context is present.
     */
    public Boolean mClipChildrenCache = null;

    // 手指按下时的滚动位置，用于分页判断
    public int touchStartScrollX = 0;

    public final ScrollThrottle scrollThrottle;
    public final ScrollDispatcher scrollDispatcher;

    /**
     * The last child size reported; updateContentSize compares against these so a change event
     * fires only when width or height actually differs.
     */
    public int contentWidth;
    public int contentHeight;
    public Rect tkClipBounds;

    /**
     * Clip-to-padding is turned off so content can draw into the padding, and the global layout
     * listener keeps the content size current until release() removes it.
     */
    public TKHorizontalScrollView(Context context) {
        super(context);
        this.setClipToPadding(false);
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        this.setVerticalScrollBarEnabled(false);
        this.scrollThrottle = new ScrollThrottle();
        this.scrollDispatcher = new ScrollDispatcher();
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 滚动停止后派发最终滚动位置的 Runnable
     */
    public final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            scrollDispatcher.dispatchScroll(lastScrollX, lastScrollY);
        }
    };

    public int lastScrollX;
    public int lastScrollY;

    /**
     * onScrollChanged sets scrollChanging to true, and each run clears it and reposts, so the idle
     * state needs a 60 ms round with no touch and no scroll; after finger-up at 0 ms with a scroll
     * at 40 ms, the 60 ms run clears the flag and the 120 ms run goes idle.
     */
    public Runnable idleCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            // 手指已抬起且上一轮之后没有新的滚动时，才进入空闲状态；否则继续轮询
            if (!touching && !scrollChanging) {
                setScrollState(0);
            } else {
                scrollChanging = false;
                postOnAnimationDelayed(this, 60);
            }
        }
    };

    /**
     * lastTouchX and lastTouchY hold the previous pointer position; totalDeltaX and totalDeltaY
     * add up absolute movement since ACTION_DOWN and decide the direction test in
     * onInterceptTouchEvent.
     */
    public float lastTouchX;
    public float lastTouchY;
    public float totalDeltaX;
    public float totalDeltaY;

    /**
     * Created once by getDoPagingRunnable so release() can remove the same instance that was
     * posted.
     */
    public Runnable pagingRunnable;

    public boolean touching;
    /**
     * onScrollChanged clears this and each momentum check sets it, so finding it still true on the
     * next check means no scroll happened in that interval.
     */
    public boolean settling;

    /**
     * Runs on every global layout pass and measures only the first child, which setContainerView
     * keeps as the single content view.
     */
    public final void updateContentSize() {
        View child = getChildAt(0);
        if (child == null) {
            return;
        }

        int childWidth = child.getWidth();
        int childHeight = child.getHeight();

        if (childWidth != contentWidth || childHeight != contentHeight) {
            contentWidth = childWidth;
            contentHeight = childHeight;
            scrollDispatcher.dispatchContentSizeChanged(contentWidth, contentHeight);
        }
    }

    /**
     * 释放资源
     */
    public final void release() {
        if (jsContext != null) {
            jsContext = null;
        }
        handler.removeCallbacks(settleRunnable);

        if (pagingRunnable != null) {
            removeCallbacks(pagingRunnable);
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        scrollDispatcher.clearListeners();
    }

    /**
     * Clips only when clipping is requested and the parent is not a ViewGroup that clips children
     * itself; getDrawingRect gives the visible area in scrolled coordinates, matching the canvas
     * already shifted by the scroll offset.
     */
    public final void clipToTKBounds(Canvas canvas) {
        ViewParent parent = this.getParent();
        if (this.shouldClipChildren() && (!(parent instanceof ViewGroup) || !((ViewGroup) parent).getClipChildren())) {
            Rect tkClipBounds = this.getTKClipBounds();
            this.getDrawingRect(tkClipBounds);
            canvas.clipRect(tkClipBounds);
        }
    }

    /**
     * A false scrollable still counts as scrollable unless TKJSContext.isScrollDisableEnforced()
     * returns true; the touch methods read the field directly instead.
     */
    public boolean isScrollable() {
        if (this.scrollable) {
            return true;
        } else {
            return !TKJSContext.isScrollDisableEnforced();
        }
    }

    /**
     * Returns false until a jsContext is available, then caches that context's answer for the rest
     * of the view's life.
     */
    public final boolean shouldClipChildren() {
        if (this.mClipChildrenCache == null && this.jsContext != null) {
            this.mClipChildrenCache = this.jsContext.shouldClipToBounds();
        }
        return this.mClipChildrenCache != null && this.mClipChildrenCache;
    }

    /**
     * 轮询滚动是否停止，停止后派发惯性结束事件并进入空闲状态
     */
    public final void schedulePagingCheck() {
        postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (settling) {
                    scrollDispatcher.dispatchMomentumEnd(TKHorizontalScrollView.this, contentWidth, contentHeight);
                    setScrollState(0);
                } else {
                    settling = true;
                    postOnAnimationDelayed(this, 50);
                }
            }
        }, 50);
    }

    /**
     * 内部分页操作：根据手指移动距离和方向判定目标页并平滑滚动
     */
    public final void snapToPage() {
        int pageWidth = getWidth();
        if (pageWidth <= 0) return;
        View contentView = getChildAt(0);
        if (contentView == null) return;

        int currentX = getScrollX();
        int deltaX = currentX - touchStartScrollX;
        if (deltaX == 0) return;

        // Integer division floors the start offset to the page it began on.
        int startPage = touchStartScrollX / pageWidth;
        int totalPages = contentView.getWidth() / pageWidth;

        int targetPage;
        boolean turnPage = false;
        // On the last page any rightward drag counts as a page turn, whatever the distance.
        if (startPage == totalPages - 1 && deltaX > 0) {
            turnPage = true;
        } else {
            // 判断距离阈值
            if (Math.abs(deltaX) > pageWidth / 5) turnPage = true;
        }

        if (turnPage) {
            targetPage = deltaX > 0 ? startPage + 1 : startPage - 1;
        } else {
            targetPage = startPage;
        }

        // Only the lower bound is clamped here.
        if (targetPage < 0) targetPage = 0;

        // Momentum begin goes out before the smooth scroll starts, and schedulePagingCheck later
        // sends the matching momentum end.
        scrollDispatcher.dispatchMomentumBegin(TKHorizontalScrollView.this, contentWidth, contentHeight);
        smoothScrollTo(targetPage * pageWidth, getScrollY());

        schedulePagingCheck();
    }

    /**
     * 根据偏移量平滑滚动到目标页
     *
     * @param offset 偏移量
     */
    public final void scrollByPages(int offset) {
        int currentX = getScrollX();
        int pageWidth = getWidth();
        int targetX = currentX + offset;

        // A zero width avoids division and leaves the target at x 0.
        int currentPage = pageWidth != 0 ? currentX / pageWidth : 0;

        int targetPage = targetX > currentPage * pageWidth + pageWidth / 2F ? currentPage + 1 : currentPage;

        this.smoothScrollTo(targetPage * pageWidth, getScrollY());
    }

    @Override
    public boolean check() {
        return this.enableAuto;
    }

    @Override
    public void setScrollBarEnabled(boolean enabled) {
        this.setHorizontalScrollBarEnabled(enabled);
    }

    @Override
    public void addScrollListener(@NonNull ITKScrollListener listener) {
        scrollDispatcher.setScrollListener(listener);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.isScrollable() && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.isScrollable() && super.canScrollVertically(direction);
    }

    /**
     * Positive durations animate only x with a ValueAnimator and hold y at the given value each
     * frame, and they return early when x already matches even if y differs; zero jumps without a
     * state change; negative durations use the platform smooth scroll.
     */
    @Override
    public void scrollToWithDuration(final int x, final int y, long duration) {
        if (duration > 0) {
            if (x == getScrollX()) {
                return;
            }

            final ValueAnimator valueAnimator = ValueAnimator.ofInt(getScrollX(), x);
            valueAnimator.setDuration(duration);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {
                    final int value = (int) animation.getAnimatedValue();
                    scrollTo(value, y);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (destroyed) {
                        return;
                    }
                    // Every animation frame calls scrollTo and so marks scrollChanging, and this
                    // idle check waits for the frames to stop before returning to state 0.
                    postOnAnimationDelayed(idleCheckRunnable, 60);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (destroyed) {
                        return;
                    }
                    postOnAnimationDelayed(idleCheckRunnable, 60);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            valueAnimator.start();
            setScrollState(2);
        } else if (duration == 0) {
            this.scrollTo(x, y);
        } else {
            setScrollState(2);
            this.smoothScrollTo(x, y);
            postOnAnimationDelayed(idleCheckRunnable, 60);
        }

    }

    /**
     * 分发绘制事件并进行裁剪
     *
     * @param canvas 画布
     */
    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Clipping must be applied before super draws the children for it to affect them.
        this.clipToTKBounds(canvas);
        super.dispatchDraw(canvas);
    }

    /**
     * 设置是否可滚动
     *
     * @param scrollable 是否可滚动
     */
    @Override
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public void setScrollDuration(final long timer) {
        this.scrollDuration = timer;
    }

    /**
     * In the newer paging logic, paging ignores the fling because the snap posted on finger-up
     * decides the page; otherwise the fling starts momentum and schedulePagingCheck waits for it
     * to end.
     */
    @Override
    public void fling(final int velocityX) {
        if (TKScrollView.isUseNewScrollViewPagingLogic()) {
            if (pagingEnabled) {
                // 分页模式不使用fling
                return;
            }
            super.fling(velocityX);

            scrollDispatcher.dispatchMomentumBegin(TKHorizontalScrollView.this, contentWidth, contentHeight);
            setScrollState(2);

            schedulePagingCheck();
        } else {
            if (pagingEnabled) {
                // 页面翻页
                scrollByPages(velocityX);
            } else {
                super.fling(velocityX);
            }

            scrollDispatcher.dispatchMomentumBegin(TKHorizontalScrollView.this, contentWidth, contentHeight);
            setScrollState(2);

            postOnAnimationDelayed(new Runnable() {
                // Kept per runnable instance, so each fling corrects the page at most once.
                public boolean pagedOnce = false;

                @Override
                public void run() {
                    if (settling) {
                        boolean onSettleEvent = true;
                        // The first settled check in paging mode snaps to the nearest page and
                        // keeps polling, so momentum end waits until that corrective scroll has
                        // also stopped.
                        if (pagingEnabled && !pagedOnce) {
                            pagedOnce = true;
                            scrollByPages(0);
                            onSettleEvent = false;
                        }
                        if (onSettleEvent) {
                            scrollDispatcher.dispatchMomentumEnd(TKHorizontalScrollView.this, contentWidth, contentHeight);
                            setScrollState(0);
                        } else {
                            postOnAnimationDelayed(this, 50);
                        }
                    } else {
                        settling = true;
                        postOnAnimationDelayed(this, 50);
                    }
                }

            }, 50);
        }
    }

    @Override
    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    /**
     * Uses the same condition as clipToTKBounds, so the reported visible rect accounts for this
     * view's own clipping when the parent does not clip.
     */
    @Override
    public boolean getChildVisibleRect(final View child, final Rect r, final Point offset) {
        ViewParent parent = this.getParent();
        return this.shouldClipChildren() && parent instanceof ViewGroup && !((ViewGroup) parent).getClipChildren() ? VisibleRectCalculator.computeChildVisibleRect(child, r, offset, this, true) : super.getChildVisibleRect(child, r, offset);
    }

    public final Runnable getDoPagingRunnable() {
        if (pagingRunnable == null) {
            pagingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    snapToPage();
                }
            };
        }
        return pagingRunnable;
    }

    @Override
    public int getOffsetX() {
        return this.computeHorizontalScrollOffset();
    }

    @Override
    public int getOffsetY() {
        return this.computeVerticalScrollOffset();
    }

    @Override
    public int getScrollState() {
        return scrollState;
    }

    public final Rect getTKClipBounds() {
        if (this.tkClipBounds == null) {
            this.tkClipBounds = new Rect();
        }
        return this.tkClipBounds;
    }

    @Override
    public void smoothScrollByDelta(int dx, int dy) {
        smoothScrollBy(dx, dy);
    }

    @Override
    public void setOverScroll(final int mode) {
        this.setOverScrollMode(mode);
    }

    /**
     * destroyed is set before release so callbacks already queued stop at once, even when release
     * is deferred through BackgroundChecker.post.
     */
    @Override
    public void destroy(final boolean sync) {
        this.destroyed = true;
        if (sync) {
            this.release();
        } else {
            BackgroundChecker.post(new Runnable() {
                @Override
                public void run() {
                    TKHorizontalScrollView.this.release();
                }
            });
        }
    }

    @Override
    public void enableScrollListener() {
        this.scrollListenerEnabled = true;
    }

    @Override
    public void addSizeChangedListener(@NonNull ITKOnSizeChangedListener listener) {
        scrollDispatcher.setSizeChangedListener(listener);
    }

    @Override
    public void onGlobalLayout() {
        updateContentSize();
    }

    /**
     * With scrollable false nothing is tracked or intercepted, and touches pass to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (!this.scrollable) {
            return false;
        }

        int actionMasked = ev.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                totalDeltaX = 0;
                totalDeltaY = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                touchStartScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                totalDeltaX += Math.abs(x - lastTouchX);
                totalDeltaY += Math.abs(y - lastTouchY);
                lastTouchX = x;
                lastTouchY = y;
                break;
        }
        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept) {
            // 水平滚动和垂直滚动冲突时，水平滑动距离不小于垂直时才拦截
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                if (totalDeltaX < totalDeltaY) {
                    return false;
                }
            }
            // Interception starts the drag here, so onTouchEvent sees touching already set and
            // does not send a second begin-drag.
            scrollDispatcher.dispatchBeginDrag(this, contentWidth, contentHeight);
            setScrollState(1);
            touching = true;
            return true;
        }
        return false;

    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Stored for settleRunnable, which reports them once scrolling stops.
        lastScrollX = l;
        lastScrollY = t;

        // 延迟派发最终滚动位置
        settling = false;
        handler.removeCallbacks(settleRunnable);
        handler.postDelayed(settleRunnable, 200);

        View view = this.getChildAt(0);
        if (getScrollX() == 0) {
            scrollDispatcher.dispatchReachStart(this, contentWidth, contentHeight);
        } else if (view != null && getScrollX() + getWidth() - this.getPaddingLeft() - this.getPaddingRight() == view.getWidth()) {
            scrollDispatcher.dispatchReachEnd(this, contentWidth, contentHeight);
        }
        this.scrollChanging = true;

        // Example with scrollDuration 400: events at 1000 ms and 1400 ms are sent and one at 1300
        // ms is dropped, and settleRunnable later sends the final position.
        if (scrollThrottle.shouldDispatch(l, t) && scrollListenerEnabled) {
            final long currentTime = System.currentTimeMillis();
            if (currentTime - this.lastEventTime < this.scrollDuration) {
                return;
            }
            this.lastEventTime = currentTime;
            scrollDispatcher.dispatchScroll(l, t);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean result = false;
        final int actionMasked = ev.getActionMasked();
        // The !touching test keeps a drag already started by onInterceptTouchEvent from being
        // reported twice.
        if (this.scrollable && !touching && actionMasked == MotionEvent.ACTION_DOWN) {
            touching = true;
            scrollDispatcher.dispatchBeginDrag(this, contentWidth, contentHeight);
            setScrollState(1);
        } else if (touching && (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL)) {
            touching = false;
            scrollDispatcher.dispatchEndDrag(this, contentWidth, contentHeight);

            postOnAnimationDelayed(idleCheckRunnable, 60);

            // 处理分页事件
            if (TKScrollView.isUseNewScrollViewPagingLogic() && pagingEnabled) {
                // Posted rather than run directly, so the snap reads the scroll position after
                // super has handled this up event.
                post(getDoPagingRunnable());
            }
        }

        // When not scrollable the event is left unconsumed, so the parent can handle it.
        if (this.scrollable) {
            return super.onTouchEvent(ev);
        }
        return result;
    }

    @Override
    public void setContainerView(View view) {
        // A view can have only one parent, so it is detached before being added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Removing the old children keeps exactly one child, which updateContentSize and the
        // paging code read as the content.
        this.removeAllViews();
        this.addView(view);
    }

    @Override
    public void setEnableAuto(boolean enableAuto) {
        this.enableAuto = enableAuto;
    }

    /**
     * Repeated requests for the current state are ignored, so listeners see only real transitions.
     */
    public final void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        scrollDispatcher.dispatchScrollStateChanged(state);
    }

    @Override
    public void setTKJSContext(@NonNull TKJSContext jsContext) {
        // mClipChildrenCache is not reset here, so once a context has answered, a later context
        // does not change the clipping choice.
        this.jsContext = jsContext;
    }

    @Override
    public FrameLayout getView() {
        return this;
    }
}
