/*
 * A vertical ScrollView that tracks drags, flings, programmatic scrolls and child size, and
 * reports them to listeners through a ScrollDispatcher, optionally snapping to pages as tall as
 * the view. Touch handling marks the start and end of a drag, and fling and animateScrollTo move
 * the view into momentum state. Posted animation-frame runnables then poll the view until it stops
 * moving, because onScrollChanged clears scrollStable and sets scrolling on every offset change.
 * onScrollChanged also posts a delayed trailing scroll callback and sends rate-limited immediate
 * callbacks. destroy sets the volatile destroyed flag, which most posted runnables check before
 * acting, and release removes pending callbacks and the layout listener.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.render.BackgroundChecker;

import com.zalnedex.component.common.ITKOnSizeChangedListener;
import com.zalnedex.component.common.ITKScrollListener;
import com.zalnedex.core.bridge.TKJSContext;

import scrollcontract.ScrollViewDelegate;

import view.scroll.ScrollDispatcher;
import view.scroll.ScrollThrottle;

import viewlayout.ConditionCheck;
import viewlayout.VisibleRectCalculator;

/**
 * Implements the delegate contract used by callers, listens to global layout to follow child size,
 * and exposes enableAuto through check().
 */
public class TKVerticalScrollView extends ScrollView implements ScrollViewDelegate, ViewTreeObserver.OnGlobalLayoutListener, ConditionCheck {
    public static final String TAG = "ScrollView";

    /**
     * Created lazily by getDoPagingRunnable and removed in release, so the same instance is both
     * posted and cancelled.
     */
    public Runnable doPagingRunnable;

    public float lastTouchX;
    public float lastTouchY;
    /**
     * Running sums of absolute finger movement since ACTION_DOWN; onInterceptTouchEvent compares
     * them to give up mostly-horizontal gestures.
     */
    public float totalDeltaX;
    public float totalDeltaY;

    /**
     * True from drag start until ACTION_UP or ACTION_CANCEL; while true, idleCheckRunnable keeps
     * polling instead of going idle.
     */
    public boolean touching;

    /** 标记滚动是否处于瞬态稳定阶段 */
    public boolean scrollStable;

    public final ScrollThrottle scrollGate;         // onScroll流限流门
    public final ScrollDispatcher scrollDispatcher;  // scroll事件分发器

    /**
     * Read by fling and on touch up to decide whether the scroll is aligned to page boundaries.
     */
    public boolean pagingEnabled = false;
    public boolean scrollEnabled = true;
    /**
     * Set on each scroll change and cleared by idleCheckRunnable, so idle is reached only after a
     * full 60 ms poll with no change.
     */
    public boolean scrolling = false;
    public boolean scrollCallbackEnabled = false;
    /**
     * Last offsets seen in onScrollChanged; scrollCallbackRunnable sends these values.
     */
    public int scrollX;
    public int scrollY;
    // 0: 空闲, 1: 拖动, 2: 惯性滚动
    public int scrollState = 0;
    /**
     * Cached size of the first child, updated by updateChildSize and passed along with most
     * dispatched events.
     */
    public int childWidth;
    public int childHeight;

    public long scrollCallbackIntervalMs = 400;
    /**
     * Starts at -1, so the first throttled scroll callback passes the interval test for any
     * current time.
     */
    public long lastScrollCallbackTime = -1;
    /**
     * Volatile because destroy may run release on a background executor while the UI thread still
     * reads this flag.
     */
    public volatile boolean destroyed = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this view.
     */
    public Handler handler = new Handler();

    public boolean enableAuto = true;
    /**
     * Stays null until shouldClipToBounds runs with a jsContext, after which the answer is fixed
     * for this view.
     */
    public Boolean clipChildrenCache = null;

    @Nullable
    public TKJSContext jsContext;

    public Rect clipBounds;

    /**
     * Registers this view as a global layout listener; release is the place that unregisters it.
     */
    public TKVerticalScrollView(@NonNull Context context) {
        super(context);
        // 内容可以绘制到 padding 区域
        setClipToPadding(false);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setVerticalScrollBarEnabled(false);
        this.scrollGate = new ScrollThrottle();
        this.scrollDispatcher = new ScrollDispatcher();
        // 监听孩子节点大小变化
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 更新子节点的测量大小
     */
    public final void updateChildSize() {
        // Only the first child counts; a size change such as 1080x3000 to 1080x3200 dispatches
        // once, and later layouts with the same size dispatch nothing.
        View child = getChildAt(0);
        if (child == null) {
            return;
        }

        int newWidth = child.getWidth();
        int newHeight = child.getHeight();
        if (newWidth != this.childWidth || newHeight != this.childHeight) {
            this.childWidth = newWidth;
            this.childHeight = newHeight;
            this.scrollDispatcher.dispatchContentSizeChanged(newWidth, newHeight);
        }
    }

    /**
     * Does not set destroyed itself; destroy sets it before calling this, so runnables already
     * queued return early.
     */
    public final void release() {
        if (jsContext != null) {
            jsContext = null;
        }
        handler.removeCallbacks(scrollCallbackRunnable);

        if (doPagingRunnable != null) {
            this.removeCallbacks(doPagingRunnable);
        }

        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.scrollDispatcher.clear();
    }

    public final void applyClipBounds(Canvas canvas) {
        ViewParent parent = getParent();
        // Clips to the scrolled drawing rect only when clipping is enabled and the parent does not
        // already clip its children.
        if (shouldClipToBounds() && !(parent instanceof ViewGroup && ((ViewGroup) parent).getClipChildren())) {
            Rect rect = getTKClipBounds();
            getDrawingRect(rect);
            canvas.clipRect(rect);
        }
    }


    /**
     * Scrolling is blocked only when scrollEnabled is false and the global scroll-disable switch
     * is on; with the switch off, setScrollEnabled(false) does not affect canScroll*.
     */
    public boolean isScrollAllowed() {
        return this.scrollEnabled || !TKJSContext.isScrollDisableEnabled();
    }

    public final boolean shouldClipToBounds() {
        if (clipChildrenCache == null && jsContext != null) {
            clipChildrenCache = jsContext.isClipToBoundsEnabled();
        }
        return clipChildrenCache != null && clipChildrenCache;
    }

    /**
     * Polls every 50 ms: a run that finds scrollStable false sets it to true and waits again; if
     * no scroll change resets it within the next 50 ms, momentum end is sent and the state returns
     * to idle.
     */
    public final void schedulePagingCheck() {
        // 使用动画帧轮询检查滚动是否停止
        postOnAnimationDelayed(new Runnable() {
            @Override
            public void run() {
                if (TKVerticalScrollView.this.destroyed) {
                    return;
                }

                if (TKVerticalScrollView.this.scrollStable) {
                    scrollDispatcher.dispatchMomentumScrollEnd(TKVerticalScrollView.this, childWidth, childHeight);
                    // 瞬态退出：停止轮询
                    setScrollState(0);
                } else {
                    // 延迟稳定
                    TKVerticalScrollView.this.scrollStable = true;
                    postOnAnimationDelayed(this, 50);
                }
            }
        }, 50);
    }

    /**
     * touch结束时对滚动位置处理停留在页面边缘
     */
    public final void snapToPage() {
        // Page height is the view height; e.g. page 1000, child 4000, drag started at 1200 (page
        // 1): a drag of +250 exceeds 200 and targets 2000, while +150 stays at 1000.
        int pageSize = getHeight();
        if (pageSize <= 0) {
            return;
        }

        View child = getChildAt(0);
        if (child == null) {
            return;
        }

        int deltaY = getScrollY() - touchStartScrollY;
        if (deltaY == 0) {
            // 没有位移变化，无需对齐
            return;
        }

        int pageCount = child.getHeight() / pageSize;
        int currentPageIndex = touchStartScrollY / pageSize;
        // On the last full page, any downward drag targets the page after it; e.g. start 3000,
        // child 4000 gives index 3 == 4 - 1 and a target of 4000.
        boolean isLast = currentPageIndex == pageCount - 1;

        int pageIndex;
        if (isLast && deltaY > 0) {
            // 在最后一页，向下翻有效
            pageIndex = currentPageIndex + 1;
        } else if (Math.abs(deltaY) > pageSize / 5) {
            // 超出指定阈值
            pageIndex = deltaY <= 0 ? currentPageIndex - 1 : currentPageIndex + 1;
        } else {
            pageIndex = currentPageIndex;
        }

        // Keeps an upward swipe from the first page at offset 0 rather than a negative page.
        pageIndex = pageIndex < 0 ? 0 : pageIndex;

        // Momentum begin is sent before the smooth scroll, and schedulePagingCheck later sends the
        // matching end once movement settles.
        scrollDispatcher.dispatchMomentumScrollBegin(this, childWidth, childHeight);

        int h = pageIndex * pageSize;
        smoothScrollTo(getScrollX(), h);

        schedulePagingCheck();
    }

    // 根据滚动终点是否越过当前页的一半决定对齐到哪一页
    public final void scrollByPage(int deltaY) {
        // Example with page 1000 at offset 1300: deltaY 400 gives 1700 > 1500 and snaps to 2000;
        // deltaY 0 gives 1300 and snaps back to 1000. A zero height gives index 0 and target 0.
        int pageSize = getHeight();
        int currentScrollY = getScrollY();
        int targetScrollY = currentScrollY + deltaY;

        int currentPageIndex = 0;
        if (pageSize != 0) {
            currentPageIndex = currentScrollY / pageSize;
        }

        int targetPageIndex;
        if ((float) targetScrollY > (float) (currentPageIndex * pageSize) + (float) pageSize / 2.0f) {
            targetPageIndex = currentPageIndex + 1;
        } else {
            targetPageIndex = currentPageIndex;
        }

        int h = targetPageIndex * pageSize;
        smoothScrollTo(getScrollX(), h);
    }

    @Override
    public boolean check() {
        return this.enableAuto;
    }

    @Override
    public void setScrollBarEnabled(boolean enable) {
        this.setVerticalScrollBarEnabled(enable);
    }

    @Override
    public void addScrollListener(@NonNull ITKScrollListener listener) {
        this.scrollDispatcher.addScrollListener(listener);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Both directions go through isScrollAllowed, so nested-scroll and gesture checks see the
        // same enable rule.
        return isScrollAllowed() && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return isScrollAllowed() && super.canScrollVertically(direction);
    }

    @Override
    public void animateScrollTo(int x, int y, long duration) {
        if (duration > 0) {
            if (y == getScrollY()) {
                return;
            }
            ValueAnimator animation = ValueAnimator.ofInt(getScrollY(), y);
            animation.setDuration(duration);
            animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int newScrollY = (int) animation.getAnimatedValue();
                    TKVerticalScrollView.this.scrollTo(x, newScrollY);
                }
            });

            animation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (TKVerticalScrollView.this.destroyed) {
                        return;
                    }
                    // End and cancel both hand off to idleCheckRunnable, which waits for touches
                    // and scroll changes to stop before returning to idle.
                    TKVerticalScrollView.this.postOnAnimationDelayed(idleCheckRunnable, 60);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (TKVerticalScrollView.this.destroyed) {
                        return;
                    }
                    TKVerticalScrollView.this.postOnAnimationDelayed(idleCheckRunnable, 60);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            animation.start();
            // Momentum state is set after start, so listeners see state 2 while the animator runs.
            setScrollState(2);
        } else {
            if (duration == 0) {
                scrollTo(x, y);
            } else {
                setScrollState(2);
                smoothScrollTo(x, y);
                postOnAnimationDelayed(idleCheckRunnable, 60);
            }
        }
    }


    /**
     * Reposts itself every 60 ms while a touch is active or a scroll change happened since the
     * last run; it clears scrolling each time, so one quiet interval leads to idle.
     */
    public Runnable idleCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (TKVerticalScrollView.this.destroyed) {
                return;
            }
            if (TKVerticalScrollView.this.touching || TKVerticalScrollView.this.scrolling) {
                TKVerticalScrollView.this.scrolling = false;
                TKVerticalScrollView.this.postOnAnimationDelayed(this, 60);
            } else {
                setScrollState(0);
            }
        }
    };

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clipping is applied to the canvas before the children are drawn so it limits their
        // drawing.
        applyClipBounds(canvas);
        super.dispatchDraw(canvas);
    }

    @Override
    public void setScrollEnabled(boolean enable) {
        this.scrollEnabled = enable;
    }

    @Override
    public void setScrollEventThrottle(long scrollCallbackInterval) {
        this.scrollCallbackIntervalMs = scrollCallbackInterval;
    }

    @Override
    public void fling(int velocityX) {
        // Two paging strategies exist: with the legacy logic, fling aligns pages itself; with the
        // new logic, paging views skip the fling and rely on the snap posted on touch up.
        if (!TKScrollView.isUseNewScrollViewPagingLogic()) {
            if (pagingEnabled) {
                // The fling velocity is used as a pixel delta to choose the target page.
                scrollByPage(velocityX);
            } else {
                super.fling(velocityX);
            }

            scrollDispatcher.dispatchMomentumScrollBegin(this, childWidth, childHeight);
            setScrollState(2);
            // 使用动画帧轮询检查滚动是否停止
            postOnAnimationDelayed(new Runnable() {
                // 动画轮询期间执行一次touchup的pagingJob
                public boolean pagingHandled = false;

                @Override
                public void run() {
                    if (TKVerticalScrollView.this.scrollStable) {
                        // 瞬态退出：停止轮询
                        boolean shouldContinue = false;
                        if (pagingEnabled && !pagingHandled) {
                            // After the first settled frame, realigns to the nearest page from the
                            // resting offset and keeps polling until that smooth scroll settles
                            // too.
                            scrollByPage(0);
                            shouldContinue = true;
                            pagingHandled = true;
                        }
                        if (!shouldContinue) {
                            scrollDispatcher.dispatchMomentumScrollEnd(TKVerticalScrollView.this, childWidth, childHeight);
                            setScrollState(0);
                        } else {
                            TKVerticalScrollView.this.postOnAnimationDelayed(this, 50);
                        }
                    } else {
                        // 延迟稳定
                        TKVerticalScrollView.this.scrollStable = true;
                        TKVerticalScrollView.this.postOnAnimationDelayed(this, 50);
                    }
                }
            }, 50);
        } else {
            // fling 禁止寻页
            if (pagingEnabled) {
                // Returns before any dispatch or state change; touch-up snapping through
                // getDoPagingRunnable handles paging views.
                return;
            }
            super.fling(velocityX);
            // 滚动startState
            scrollDispatcher.dispatchMomentumScrollBegin(this, childWidth, childHeight);
            setScrollState(2);
            schedulePagingCheck();
        }
    }

    @Override
    public void setPagingEnabled(boolean paging) {
        this.pagingEnabled = paging;
    }

    @Override
    public boolean getChildVisibleRect(View child, @Nullable Rect rect, @Nullable Point offset) {
        ViewParent parent = getParent();
        // With clipping enabled and a parent that does not clip, visibility is computed against
        // this view's bounds instead of the default.
        if (shouldClipToBounds() && parent != null && parent instanceof ViewGroup && !((ViewGroup) parent).getClipChildren()) {
            return VisibleRectCalculator.computeChildVisibleRect(child, rect, offset, this, true);
        }
        return super.getChildVisibleRect(child, rect, offset);
    }

    public final Runnable getDoPagingRunnable() {
        if (doPagingRunnable == null) {
            doPagingRunnable = new Runnable() {
                @Override
                public void run() {
                    if (TKVerticalScrollView.this.destroyed) {
                        return;
                    }
                    snapToPage();
                }
            };
        }

        return doPagingRunnable;
    }

    @Override
    public int getOffsetX() {
        return computeHorizontalScrollOffset();
    }

    @Override
    public int getOffsetY() {
        return computeVerticalScrollOffset();
    }

    @Override
    public FrameLayout getView() {
        return this;
    }

    @Override
    public int getScrollState() {
        return scrollState;
    }

    /**
     * One Rect is kept and reused by applyClipBounds on every draw.
     */
    public final Rect getTKClipBounds() {
        if (clipBounds == null) {
            clipBounds = new Rect();
        }
        return clipBounds;
    }

    @Override
    public void smoothScrollByDistance(int distanceX, int distanceY) {
        this.smoothScrollBy(distanceX, distanceY);
    }

    // 设置overScroll
    @Override
    public void applyOverScrollMode(int model) {
        this.setOverScrollMode(model);
    }

    @Override
    public void destroy(boolean gesture) {
        this.destroyed = true;
        if (gesture) {
            release();
        } else {
            BackgroundChecker.execute(new Runnable() {
                @Override
                public void run() {
                    release();
                }
            });
        }
    }

    // 开启滚动事件回调
    @Override
    public void enableScrollEvent() {
        this.scrollCallbackEnabled = true;
    }

    /**
     * 注册onSizeChanged回调
     */
    @Override
    public void addOnSizeChangedListener(@NonNull ITKOnSizeChangedListener listener) {
        scrollDispatcher.addOnSizeChangedListener(listener);
    }

    /**
     * Recorded at ACTION_DOWN in onInterceptTouchEvent; snapToPage measures the drag from this
     * offset.
     */
    public int touchStartScrollY = 0;

    @Override
    public void onGlobalLayout() {
        updateChildSize();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Disabled scrolling returns before super, so children receive the whole gesture.
        if (!scrollEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = ev.getX();
                this.lastTouchY = ev.getY();
                this.totalDeltaX = 0f;
                this.totalDeltaY = 0f;
                this.touchStartScrollY = getScrollY();
                break;
            case MotionEvent.ACTION_MOVE:
                float touchX = ev.getX();
                float touchY = ev.getY();
                this.totalDeltaX += Math.abs(touchX - this.lastTouchX);
                this.totalDeltaY += Math.abs(touchY - this.lastTouchY);
                this.lastTouchX = touchX;
                this.lastTouchY = touchY;
                break;
        }

        boolean intercept = super.onInterceptTouchEvent(ev);
        if (intercept) {
            // 横向滑动距离大于纵向时不拦截
            if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && this.totalDeltaX > this.totalDeltaY) {
                return false;
            }

            // Drag begin is reported only when the intercept is accepted, and touching set here
            // stops onTouchEvent from reporting it a second time.
            scrollDispatcher.dispatchScrollBeginDrag(this, childWidth, childHeight);
            setScrollState(1);
            touching = true;
        }
        return intercept;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.scrollX = l;
        this.scrollY = t;
        // Any offset change marks the scroll unstable so the 50 ms pollers wait another frame.
        this.scrollStable = false;
        // 取消上一次尚未执行的scrollEvent
        handler.removeCallbacks(scrollCallbackRunnable);
        // Each change pushes the trailing callback 200 ms later, so it fires only once scrolling
        // pauses.
        handler.postDelayed(scrollCallbackRunnable, 200);

        // 边界scroll,顶部和底部
        View child = getChildAt(0);
        if (getScrollY() == 0) {
            scrollDispatcher.dispatchScrollToTop(this, childWidth, childHeight);
        } else if (child != null && (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == child.getHeight())) {
            scrollDispatcher.dispatchScrollToBottom(this, childWidth, childHeight);
        }

        this.scrolling = true;
        // 滚动速度限流
        if (scrollGate.shouldDispatch(l, t)) {
            // 检查过去滚动事件发射时间，来判断这一次是否再发射
            if (this.scrollCallbackEnabled) {
                long now = System.currentTimeMillis();
                // Example with interval 400 and last send at 1000: a change at 1300 is dropped,
                // one at 1450 is sent and becomes the new reference.
                if (now - this.lastScrollCallbackTime >= scrollCallbackIntervalMs) {
                    this.lastScrollCallbackTime = now;
                    scrollDispatcher.dispatchScroll(this.scrollX, this.scrollY);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Covers drags that reach onTouchEvent without being intercepted first, such as a touch on
        // an area with no consuming child.
        if (scrollEnabled && !touching && action == MotionEvent.ACTION_DOWN) {
            touching = true;
            scrollDispatcher.dispatchScrollBeginDrag(this, childWidth, childHeight);
            setScrollState(1);
        } else if (touching && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            touching = false;
            scrollDispatcher.dispatchScrollEndDrag(this, childWidth, childHeight);
            postOnAnimationDelayed(idleCheckRunnable, 60);
            // With the new paging logic, the snap is posted to run after the current event
            // finishes.
            if (TKScrollView.isUseNewScrollViewPagingLogic()) {
                if (pagingEnabled) {
                    post(getDoPagingRunnable());
                }
            }
        }

        // Returns false while disabled, so the event is not consumed and the platform scroll does
        // not run.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    // 滚动结束
    public final Runnable scrollCallbackRunnable = new Runnable() {

        @Override
        public void run() {
            if (TKVerticalScrollView.this.destroyed) {
                return;
            }
            // Sends the last stored offsets whether or not scrollCallbackEnabled or the throttle
            // would allow it, reporting the resting position after scrolling pauses.
            scrollDispatcher.dispatchScroll(scrollX, scrollY);
        }
    };

    @Override
    public void setContainerView(View view) {
        // addView rejects a view that already has a parent, so it is detached first; the parent is
        // assumed to be a ViewGroup.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // A ScrollView hosts one child, so any previous container is removed before adding the new
        // one.
        removeAllViews();
        addView(view);
    }

    @Override
    public void setEnableAuto(boolean enableAuto) {
        this.enableAuto = enableAuto;
    }

    public final void setScrollState(int state) {
        // Repeated calls with the current state, such as fling and animation both setting 2,
        // notify listeners only once.
        if (state == scrollState) {
            return;
        }
        this.scrollState = state;
        scrollDispatcher.dispatchScrollStateChanged(state);
    }

    @Override
    public void setTKJSContext(@NonNull TKJSContext tkJSContext) {
        // A clip setting already cached in clipChildrenCache is not re-read from the new context.
        this.jsContext = tkJSContext;
    }
}
