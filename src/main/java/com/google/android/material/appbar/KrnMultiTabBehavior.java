/*
 * Keeps an over-scroll stretch offset between 0 and maxOffset next to the usual header offset.
 * While the header is pulled past its rest position, applyOffset grows the expandable view by that
 * offset and tells rebound callbacks its share of maxOffset. When a nested scroll stops or a fling
 * ends, settleOffset animates it back to 0. Header moves pass through W, which pins upward moves
 * at -getScrollRange() and either defers to the superclass or clamps through
 * consumeScrollWithinBounds. With a bound ScrollTarget, each pre-scroll locates a React view by
 * native id and sets the tab fragment's sticky offset and the target's bottom padding from its
 * screen position.
 */
package com.google.android.material.appbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.ViewCompat;

import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.kuaishou.base_rn.event.IKrnMultiTabNestedScrollView;
import com.kuaishou.base_rn.tabs.KrnMultiTabFragment;
import com.kuaishou.merchant.core.baseview.recycler.NestedScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.BehaviorConfig;

import app.registry.ProviderRegistry;
import app.resource2.ResourceUtils;

import app.merchant.StyleableAttrs;

import krn.multitab.ScrollTarget;

/**
 * AppBarLayout behavior for the KRN multi-tab page: stretches an expandable header view
 * while over-scrolling and animates it back when the scroll ends.
 */
public class KrnMultiTabBehavior extends CustomAppBarLayoutBehavior implements ReactFindViewUtil.OnViewFoundListener {

    public static final String TAG = "KrnMultiTabBehavior";
    public static final int INVALID_OFFSET = -1;
    /**
     * Default for maxOffset in dp; the constructor turns it into pixels, rounding half up.
     */
    public static final int DEFAULT_MAX_OFFSET_DP = 150;
    /**
     * Length of the animation that brings the stretch offset back to 0.
     */
    public static final int ANIMATION_DURATION_MS = 200;

    /**
     * Hook that can take part of a vertical pre-scroll first; onNestedPreScroll writes its return
     * into consumed[1] and passes dy minus it to the superclass.
     */
    public interface NestedPreScrollConsumer {
        int consumePreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
                             View target, int dx, int dy, int[] consumed, int type);
    }

    public interface HeaderTopBottomOffsetChangeListener {
        void onHeaderTopBottomOffsetChange(int heightDiff, int topBottomOffset);
    }

    /**
     * Upper bound, in pixels, of the stretch offset that applyOffset accepts.
     */
    public int maxOffset;
    /**
     * Current stretch offset, kept within 0..maxOffset by applyOffset; a positive value makes
     * settleOffset animate it back.
     */
    public int currentOffset;
    /**
     * currentOffset divided by maxOffset, updated only while rebound callbacks exist and custom
     * scroll is enabled.
     */
    public float offsetProgress;
    /**
     * When true, onStartNestedScroll turns down every nested scroll after recording its target.
     */
    public boolean ignoreScroll = false;
    /**
     * Chooses between the stretch logic (true) and the superclass's W (false).
     */
    public boolean customScrollEnabled;
    /**
     * Built lazily and reused by animateOffsetToZero; canceled when a nested scroll is accepted or
     * an offset is applied directly.
     */
    public ValueAnimator offsetAnimator;
    public List<ReboundOffsetCallback> reboundCallbacks;
    public WeakReference<CoordinatorLayout> coordinatorRef;
    public WeakReference<AppBarLayout> appBarRef;
    /**
     * Gap between the clamped offset and the offset actually set, added back by
     * getTopBottomOffsetForScrollingSibling.
     */
    public int offsetCorrection;
    public KrnMultiTabBehavior.NestedPreScrollConsumer preScrollConsumer;
    public View nestedScrollTarget;
    /**
     * View whose height becomes expandableBaseHeight plus currentOffset while stretched.
     */
    public View expandableView;
    public int expandableBaseHeight;
    /**
     * True after a downward scroll that found the native view's top below the screen top; decides
     * whether a failed lookup resets the sticky offset.
     */
    public boolean headerPinned = false;
    /**
     * Bottom padding forced onto the nested scroll target at each pre-scroll; follows the sticky
     * offset last given to the tab fragment.
     */
    public int bottomPadding = 0;
    /**
     * Set when a nested scroll starts with a native config, cleared once setFragmentOffsetSync
     * finds the view.
     */
    public boolean nativeLookupPending = false;
    public HeaderTopBottomOffsetChangeListener headerOffsetListener;
    public ScrollTarget nativeConfig;
    public KrnMultiTabFragment tabFragment;
    public View nativeView;
    /**
     * Pixel threshold from the config's targetPosition, compared with the native view's position
     * on screen.
     */
    public int screenHeight;
    public int bottomOffset;
    /**
     * Scroll Y at the last native-view check; later checks wait until the scroll has moved 50 px
     * or more from it.
     */
    public int lastScrollY;
    /**
     * Target of the last stopped nested scroll, read by canDragView and cleared when a new nested
     * scroll starts.
     */
    public WeakReference<View> scrollTargetRef;
    public AppBarLayout.BaseBehavior.BaseDragCallback<AppBarLayout> dragCallback;
    public int scrollState;
    /**
     * Summed height of the visible app bar children with their margins; stretching applies only
     * while the app bar is at least this tall.
     */
    public int contentHeight;

    public KrnMultiTabBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 150 dp at density 2.75 is 412.5, plus 0.5 truncates to 413 px.
        int maxOffsetPx = (int) ((DEFAULT_MAX_OFFSET_DP * context.getResources().getDisplayMetrics().density) + 0.5f);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.multiTabBehavior);
        // The attribute values win; the dp default and true are used only when the attributes are
        // absent.
        this.maxOffset = a.getDimensionPixelSize(StyleableAttrs.multiTabBehaviorMaxOffset, maxOffsetPx);
        this.customScrollEnabled = a.getBoolean(StyleableAttrs.multiTabBehaviorCustomScroll, true);
        a.recycle();
    }

    public KrnMultiTabBehavior(BehaviorConfig config) {
        super(config);
        this.maxOffset = config.maxOffset;
        this.customScrollEnabled = config.customScrollEnabled;
    }

    /**
     * Values outside 0..maxOffset are dropped, not clamped: 160 with maxOffset 150 changes
     * nothing. An accepted value updates currentOffset, informs rebound callbacks latest-added
     * first with the mode (1 direct, 2 from the animator) and the progress, resizes the expandable
     * view and tells dependent views.
     */
    public final void applyOffset(CoordinatorLayout coordinator, AppBarLayout appBar, int newOffset, int decodeMode) {
        // Skipped while the app bar is shorter than its measured content, so a partly collapsed
        // header is not stretched.
        if (appBar.getHeight() < contentHeight) return;
        if (newOffset >= 0 && newOffset <= maxOffset) {
            currentOffset = newOffset;
            if (reboundCallbacks != null && customScrollEnabled) {
                // With maxOffset 300 and an offset of 75, progress is 0.25.
                offsetProgress = newOffset * 1.0f / maxOffset;
                for (int i = reboundCallbacks.size() - 1; i >= 0; i--) {
                    reboundCallbacks.get(i).a(decodeMode, offsetProgress, currentOffset);
                }
            }
            if (expandableView != null) {
                ViewGroup.LayoutParams lp = expandableView.getLayoutParams();
                lp.height = expandableBaseHeight + newOffset;
                expandableView.setLayoutParams(lp);
                // Below API 26 the parent is also asked for layout after the height change.
                if (Build.VERSION.SDK_INT < 26) {
                    ViewParent parent = expandableView.getParent();
                    if (parent != null) parent.requestLayout();
                }
            }
            // Dependent siblings, such as the scrolling content, are told to reposition after the
            // app bar height changes.
            coordinator.dispatchDependentViewsChanged(appBar);
        }
    }

    @Override
    public void onFlingFinished(CoordinatorLayout coordinator, AppBarLayout appBar) {
        super.onFlingFinished(coordinator, appBar);
        // A fling that ends while stretched springs back the same way a stopped drag does.
        settleOffset(coordinator, appBar);
    }

    /**
     * Stops a running return animation first, so its next frame does not overwrite the offset
     * applied here.
     */
    public final void cancelAnimationAndApply(CoordinatorLayout coordinator, AppBarLayout appBar, int targetOffset) {
        if (offsetAnimator != null && offsetAnimator.isRunning()) {
            offsetAnimator.cancel();
        }
        applyOffset(coordinator, appBar, targetOffset, 1);
    }

    private void onOffsetAnimated(CoordinatorLayout coordinator, AppBarLayout appBar, ValueAnimator animator) {
        // Each animation frame feeds the animated integer through applyOffset in mode 2.
        applyOffset(coordinator, appBar, (Integer) animator.getAnimatedValue(), 2);
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinator, AppBarLayout appBar, int parentWidthMeasureSpec,
                                  int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        boolean result = super.onMeasureChild(coordinator, appBar, parentWidthMeasureSpec,
                widthUsed, parentHeightMeasureSpec, heightUsed);
        // Recomputed only when the measured height differs from the stored one and is non-zero, so
        // a zero-height pass keeps the last value.
        if (contentHeight != appBar.getMeasuredHeight() && appBar.getMeasuredHeight() != 0) {
            contentHeight = measureHeaderHeight(appBar);
        }
        // The weak references are taken once, at the first measure.
        if (coordinatorRef == null) {
            coordinatorRef = new WeakReference<>(coordinator);
        }
        if (appBarRef == null) {
            appBarRef = new WeakReference<>(appBar);
        }
        return result;
    }

    /**
     * GONE children add nothing, and an app bar with no visible children gives 0.
     */
    public final int measureHeaderHeight(AppBarLayout appBar) {
        int totalHeight = 0;
        for (int i = 0; i < appBar.getChildCount(); i++) {
            View child = appBar.getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;
            LinearLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getLayoutParams();
            totalHeight = totalHeight + lp.topMargin + lp.bottomMargin + child.getMeasuredHeight();
        }
        return Math.max(0, totalHeight);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinator, AppBarLayout appBar,
                                  View target, int dx, int dy, int[] consumed, int type) {
        // The native-view check runs first on every pre-scroll, with dy > 0 counted as scrolling
        // down.
        boolean scrollingDown = dy > 0;
        setFragmentOffsetSync(target, scrollingDown);
        // Moving up only advances the offset toward -getScrollRange(), never past it. With getScrollRange()=40, getTopAndBottomOffset()=-100 and
        // dy=-30 it goes to -70; with getTopAndBottomOffset()=-50 it stops at -40.
        if (dy < 0) {
            int fixedSize = getScrollRange();
            int currentOff = getTopAndBottomOffset();
            if (fixedSize + currentOff < 0) {
                int delta = Math.min(currentOff - dy, -fixedSize);
                setTopAndBottomOffset(delta);
                appBar.onOffsetChanged(getTopAndBottomOffset());
            }
        }
        // The padding is rewritten only when it differs from bottomPadding; left, top and right
        // padding become 0.
        if (target.getPaddingBottom() != bottomPadding) {
            target.setPadding(0, 0, 0, bottomPadding);
        }
        if (!customScrollEnabled && dy > 0 && getTopAndBottomOffset() <= 0) {
            refreshScrollState(target, false, false);
        }
        int extraConsumed = 0;
        // dy 40 with 15 taken by the consumer leaves 25 for the superclass.
        if (preScrollConsumer != null) {
            extraConsumed = preScrollConsumer.consumePreScroll(coordinator, appBar, target, dx, dy, consumed, type);
            consumed[1] = extraConsumed;
        }
        super.onNestedPreScroll(coordinator, appBar, target, dx, dy - extraConsumed, consumed, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinator, AppBarLayout child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Reports only on non-touch (fling) scrolls that still push downward. With getTopBottomOffsetForScrollingSibling()=-20 and
        // dyUnconsumed=-15 the listener gets -5.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_NON_TOUCH && headerOffsetListener != null) {
            // The listener gets the negated down range as its second value.
            int downRange = child.getDownNestedScrollRange();
            headerOffsetListener.onHeaderTopBottomOffsetChange(getTopBottomOffsetForScrollingSibling() - dyUnconsumed, -downRange);
        }
        super.onNestedScroll(coordinator, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinator, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Stored even when the scroll is then turned down, so resetNestedScroll can scroll it back
        // to the top.
        nestedScrollTarget = target;
        if (nativeConfig != null) {
            // Marks the native view as not yet confirmed; setFragmentOffsetSync clears the flag
            // once it finds the view.
            nativeLookupPending = true;
            nativeView = ReactFindViewUtil.findView(target, nativeConfig.viewNativeId);
        }
        // Returns before the superclass, so no scroll starts and a running return animation keeps
        // going.
        if (ignoreScroll) return false;
        // Reset the pager when the reported nested scroll view is the current target
        if (getScrollRange() <= 0) {
            ((IKrnMultiTabNestedScrollView) ProviderRegistry.getProvider(1027933327))
                    .findNestedScrollView(target, view -> resetPagerIfTarget(target, directTargetChild, view));
        }
        // Cleared so canDragView skips the previous target until this scroll stops.
        scrollTargetRef = null;
        boolean result = super.onStartNestedScroll(coordinator, child, directTargetChild,
                target, nestedScrollAxes, type);
        // An accepted scroll interrupts the return animation, leaving the header at its current
        // stretch.
        if (result && offsetAnimator != null && offsetAnimator.isRunning()) {
            offsetAnimator.cancel();
        }
        boolean scrollActive = getTopAndBottomOffset() >= 0;
        refreshScrollState(target, false, customScrollEnabled ? false : scrollActive);
        return result;
    }

    /**
     * Lookup callback: resets the pager only when the found view is this scroll's target and the
     * direct child is a NestedScrollViewPager; any other match does nothing.
     */
    public static void resetPagerIfTarget(View nestedScrollTarget, View directTargetChild, View found) {
        if (found == nestedScrollTarget && (directTargetChild instanceof NestedScrollViewPager)) {
            ((NestedScrollViewPager) directTargetChild).resetScroll();
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinator, AppBarLayout child,
                                   View target, int type) {
        // Stored before settling so canDragView can check whether this target can still scroll up.
        scrollTargetRef = new WeakReference<>(target);
        super.onStopNestedScroll(coordinator, child, target, type);
        settleOffset(coordinator, child);
    }

    /**
     * Only scroll states 1 and 2 count as active.
     */
    public final boolean isScrollActive() {
        return scrollState == 1 || scrollState == 2;
    }

    // Adjusts the fragment's sticky offset from the native view's position on screen
    public final void setFragmentOffsetSync(View scrollableView, boolean isScrollingDown) {
        // Does nothing until bindNativeConfig has supplied a config.
        if (nativeConfig == null) return;
        try {
            int scrollY = scrollableView.getScrollY();
            // With lastScrollY 100, a scroll Y of 140 returns early, while 150 proceeds and
            // becomes the new baseline.
            if (Math.abs(scrollY - lastScrollY) < 50) return;
            lastScrollY = scrollY;
            nativeView = ReactFindViewUtil.findView(scrollableView, nativeConfig.viewNativeId);
            if (nativeView != null) {
                nativeLookupPending = false;
                int[] loc = new int[2];
                nativeView.getLocationOnScreen(loc);
                int viewX = loc[0];
                int viewY = loc[1];
                // A location of (0,0) leaves everything unchanged unless the header is pinned.
                if (viewX == 0 && viewY == 0 && !headerPinned) return;
                // Pinned holds only while scrolling down with the view's top below the screen top.
                headerPinned = isScrollingDown && viewY > 0;
                // Scrolling down with the view's top above screenHeight, e.g. top 900 against
                // 1600, drops the sticky offset and padding to 0.
                if (isScrollingDown && viewY < screenHeight) {
                    if (tabFragment != null) {
                        tabFragment.setStickyOffset(0);
                        bottomPadding = 0;
                    }
                } else if (!isScrollingDown) {
                    // Scrolling up, screenHeight 1600, bottomOffset 120, top 1400 and height 100
                    // give a bottom of 1500 above 1480, so the sticky offset comes back.
                    int absoluteBottom = viewY + nativeView.getHeight();
                    if (absoluteBottom > screenHeight - bottomOffset && tabFragment != null) {
                        tabFragment.setStickyOffset(bottomOffset);
                        bottomPadding = bottomOffset;
                    }
                }
            } else {
                // A failed lookup while one is pending unpins; a still pinned header loses the
                // sticky offset.
                if (nativeLookupPending) headerPinned = false;
                if (headerPinned && tabFragment != null) {
                    tabFragment.setStickyOffset(0);
                    bottomPadding = 0;
                }
            }
        } catch (Exception ignored) {}
    }

    /**
     * Clamps newOffset into minOffset..maxOffsetBound, sets it and returns currentOffset minus the
     * clamped value. When minOffset is 0 or currentOffset is already outside the bounds, nothing
     * moves, offsetCorrection is cleared and 0 is returned.
     */
    public final int consumeScrollWithinBounds(CoordinatorLayout coordinator, AppBarLayout appBar,
                                               int newOffset, int minOffset, int maxOffsetBound,
                                               int currentOffset, int nestedScrollType) {
        if (minOffset == 0 || currentOffset < minOffset || currentOffset > maxOffsetBound) {
            offsetCorrection = 0;
            return 0;
        }
        // With bounds -200..0, currentOffset -50 and newOffset -80, the clamp gives -80 and 30 is
        // returned.
        int clamped = MathUtils.clamp(newOffset, minOffset, maxOffsetBound);
        // When the clamp yields currentOffset, e.g. both 0 at the upper bound with newOffset 30,
        // the move becomes stretch; at minOffset nothing is consumed.
        if (currentOffset == clamped) {
            if (currentOffset != minOffset) {
                return applyOverflowOffset(coordinator, appBar, nestedScrollType, newOffset);
            }
            return 0;
        }
        int snappedOffset;
        // Only app bars with interpolated children send the clamped value through A; others set it
        // as is.
        if (appBar.hasChildWithInterpolator()) {
            snappedOffset = A(appBar, clamped);
        } else {
            snappedOffset = clamped;
        }
        boolean changed = setTopAndBottomOffset(snappedOffset);
        // Keeps the gap between the clamped and snapped offsets so getTopBottomOffsetForScrollingSibling() reports the clamped one.
        // Clamped -120 and snapped -100 give -20.
        offsetCorrection = clamped - snappedOffset;
        int consumed = currentOffset - clamped;
        // When setting the offset changed nothing but children interpolate, dependents are still
        // notified.
        if (!changed && appBar.hasChildWithInterpolator()) {
            coordinator.dispatchDependentViewsChanged(appBar);
        }
        appBar.onOffsetChanged(getTopAndBottomOffset());
        // The direction passed on is -1 when the clamped offset is below the previous one, else 1.
        O(coordinator, appBar, clamped, clamped < currentOffset ? -1 : 1, false);
        return consumed;
    }

    /**
     * Turns a move into stretch at a third of its size: with currentOffset 30 and a move of 60,
     * applyOffset gets 50, and a move of -60 gives 10. Returns the sibling offset minus the move.
     * A non-touch move (type 1) on a full-height app bar is returned whole without stretching.
     */
    public final int applyOverflowOffset(CoordinatorLayout coordinator, AppBarLayout appBar,
                                         int nestedScrollType, int currentOffset) {
        if (appBar.getHeight() >= contentHeight && nestedScrollType == 1) {
            return currentOffset;
        }
        int overflowResistance = 3;
        int dampedOffset = this.currentOffset + currentOffset / overflowResistance;
        cancelAnimationAndApply(coordinator, appBar, dampedOffset);
        return getTopBottomOffsetForScrollingSibling() - currentOffset;
    }

    @Override
    public int setHeaderTopBottomOffset(CoordinatorLayout coordinator, AppBarLayout appBarLayout,
                 int newOffset, int minOffset, int maxOffsetBound) {
        // Both header offset setters end in W, with -1 as its last argument.
        return W(coordinator, appBarLayout, newOffset, minOffset, maxOffsetBound, -1);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Only ACTION_DOWN refreshes the scroll state, before the superclass decides on
        // interception.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            boolean forceUpdate = getTopAndBottomOffset() >= 0;
            refreshScrollState(parent, true, !customScrollEnabled ? forceUpdate : false);
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public int setHeaderTopBottomOffset(CoordinatorLayout coordinator, AppBarLayout appBar, int newOffset) {
        // The unbounded overload passes the full int range as bounds.
        return setHeaderTopBottomOffset(coordinator, appBar, newOffset, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Informs the offset listener, then picks one branch: stretch while already stretched on a
     * full-height app bar, pinning for upward moves at -getScrollRange(), the superclass with
     * custom scroll off, or consumeScrollWithinBounds. The return comes from whichever branch ran.
     */
    @Override
    public int W(CoordinatorLayout parent, AppBarLayout header, int offset,
                                              int topBottomOffset, int minOffset, int maxOffset) {
        if (headerOffsetListener != null) {
            headerOffsetListener.onHeaderTopBottomOffsetChange(offset, topBottomOffset);
        }
        int fixedSize = getScrollRange();
        int currentOff = getTopBottomOffsetForScrollingSibling();
        // While stretched on a full-height app bar, moves in either direction change the stretch,
        // not the header offset.
        if (this.currentOffset > 0 && header.getHeight() >= contentHeight) {
            return applyOverflowOffset(parent, header, maxOffset, offset);
        }
        // delta compares against the sibling offset, which includes offsetCorrection: a target of
        // -30 from -10 gives -20, an upward move.
        int delta = offset - currentOff;
        if (delta <= 0) {
            // Upward moves are swallowed whole when getScrollRange() is not positive.
            if (fixedSize <= 0) {
                return -delta;
            }
            int overflow = fixedSize + offset;
            // The offset is pinned at -getScrollRange() and the overshoot returned: getScrollRange()=40 and offset -60 set
            // -40 and return -20.
            if (overflow <= 0) {
                setTopAndBottomOffset(-fixedSize);
                header.onOffsetChanged(getTopAndBottomOffset());
                return overflow;
            }
        }
        if (!customScrollEnabled) {
            return super.W(parent, header, offset, topBottomOffset, minOffset, maxOffset);
        }
        return consumeScrollWithinBounds(parent, header, offset, topBottomOffset, minOffset,
                currentOff, maxOffset);
    }

    /**
     * Animates currentOffset to 0 over 200 ms with deceleration, each frame going through
     * applyOffset. The animator and its listeners are built once and keep the coordinator and app
     * bar of that first call; later calls cancel a running run and restart from the current
     * offset.
     */
    public final void animateOffsetToZero(CoordinatorLayout coordinator, AppBarLayout appBar) {
        if (offsetAnimator == null) {
            offsetAnimator = new ValueAnimator();
            offsetAnimator.setDuration(ANIMATION_DURATION_MS);
            offsetAnimator.setInterpolator(new DecelerateInterpolator());
            offsetAnimator.addUpdateListener(animation ->
                    onOffsetAnimated(coordinator, appBar, animation));
            offsetAnimator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if (expandableView != null) {
                        ViewGroup.LayoutParams lp = expandableView.getLayoutParams();
                        // -2 is WRAP_CONTENT, so after the return the view sizes to its content
                        // rather than staying at its base height.
                        lp.height = -2;
                        expandableView.setLayoutParams(lp);
                    }
                }
            });
        } else if (offsetAnimator.isRunning()) {
            offsetAnimator.cancel();
        }
        // Starts from the live offset, so an interrupted return resumes from where it stopped.
        offsetAnimator.setIntValues(currentOffset, 0);
        offsetAnimator.start();
    }

    public final void settleOffset(CoordinatorLayout coordinator, AppBarLayout appBar) {
        // Only a positive offset is settled; at 0 nothing is emitted or animated.
        if (currentOffset > 0) {
            emitOffsetEvent(appBar, currentOffset, offsetProgress);
            animateOffsetToZero(coordinator, appBar);
        }
    }

    /**
     * Turns off child and padding clipping down the view tree, skipping GONE children; views that
     * are not ViewGroups end the recursion.
     */
    public final void setClipChildrenRecursive(View root) {
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            vg.setClipChildren(false);
            vg.setClipToPadding(false);
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child != null && child.getVisibility() != View.GONE) {
                    setClipChildrenRecursive(child);
                }
            }
        }
    }

    public final void refreshScrollState(View scrollView, boolean fromInterject, boolean isInPadded) {
        isScrollActive();
    }

    public final void emitOffsetEvent(View anchorView, double offset, double progress) {
        Map<String, Double> target = new HashMap<>();
        target.put("offset", offset);
        target.put("progress", progress);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout child,
                                 @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(coordinator, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout child,
                                    @NonNull View target, float velocityX, float velocityY) {
        if (!customScrollEnabled && velocityY > 0.0f && getTopAndBottomOffset() <= 0) {
            refreshScrollState(target, false, false);
        }
        return super.onNestedPreFling(coordinator, child, target, velocityX, velocityY);
    }

    @Override
    public void onViewFound(View view) {
        // Stores the view ReactFindViewUtil reports for the id returned by getNativeId.
        nativeView = view;
        ReactFindViewUtil.addViewListener(this);
    }

    @Override
    public String getNativeId() {
        return nativeConfig != null ? nativeConfig.viewNativeId : "";
    }

    /**
     * Scrolls the last nested scroll target to the top through the registered provider and
     * directly; does nothing before any nested scroll has started.
     */
    public void resetNestedScroll() {
        if (nestedScrollTarget != null) {
            ((IKrnMultiTabNestedScrollView) ProviderRegistry.getProvider(1027933327)).scrollViewTo(nestedScrollTarget, 0, 0);
            nestedScrollTarget.scrollTo(0, 0);
        }
    }

    @Override
    public boolean canDragView(AppBarLayout appBar) {
        if (dragCallback != null) {
            return dragCallback.canDrag(appBar);
        } else if (scrollTargetRef == null) {
            return true;
        } else {
            View targetView = scrollTargetRef.get();
            if (targetView == null) {
                scrollTargetRef = null;
                return true;
            } else {
                return targetView.isShown() && !targetView.canScrollVertically(-1);
            }
        }
    }

    public void setIgnoreScroll(boolean ignoreScroll) {
        this.ignoreScroll = ignoreScroll;
    }

    public void setDragCallback(@Nullable AppBarLayout.BaseBehavior.BaseDragCallback callback) {
        dragCallback = callback;
    }

    public void setCustomScrollEnabled(boolean enabled) {
        customScrollEnabled = enabled;
    }

    public void setOffsetListener(KrnMultiTabBehavior.HeaderTopBottomOffsetChangeListener listener) {
        headerOffsetListener = listener;
    }

    /**
     * Ignores null. Converts targetPosition and stickyOffset from dp to pixels, applies the sticky
     * offset at once if a tab fragment is attached, and registers again as a view listener after
     * removing the old registration.
     */
    public void bindNativeConfig(ScrollTarget config) {
        if (config == null) return;
        nativeConfig = config;
        screenHeight = ResourceUtils.dpToPx((float) config.targetPosition);
        bottomOffset = ResourceUtils.dpToPx((float) config.stickyOffset);
        if (tabFragment != null) {
            tabFragment.setStickyOffset(bottomOffset);
            bottomPadding = bottomOffset;
        }
        ReactFindViewUtil.removeViewListener(this);
        ReactFindViewUtil.addViewListener(this);
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    @Override
    public int getTopBottomOffsetForScrollingSibling() {
        // Sibling views and W read this corrected value instead of the raw offset.
        return getTopAndBottomOffset() + offsetCorrection;
    }

    /**
     * Clipping in the view's subtree is turned off only if custom scroll is enabled at the time of
     * this call.
     */
    public void setExpandableView(@NonNull View expandableView, int baseHeight) {
        this.expandableView = expandableView;
        this.expandableBaseHeight = baseHeight;
        if (this.customScrollEnabled) {
            setClipChildrenRecursive(expandableView);
        }
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    /**
     * The list is created on first use; applyOffset calls the latest-added callback first.
     */
    public void addReboundCallback(ReboundOffsetCallback callback) {
        if (reboundCallbacks == null) {
            reboundCallbacks = new ArrayList<>();
        }
        reboundCallbacks.add(callback);
    }
}
