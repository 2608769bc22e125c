/*
 * Snap helper that picks the child nearest a reference point supplied by a SnapStrategy. When
 * snapFraction is not the default, it can move that pick one item ahead or back depending on the
 * direction of the last drag. attachToRecyclerView adds a scroll listener that records dragging
 * and direction. When a drag ends and scrolling goes idle, the listener posts dispatchSnap, which
 * reports a newly snapped adapter position to the OnSnapListener. findSnapView and
 * calculateDistanceToFinalSnap are the library hooks that choose the target and the distance, and
 * both pass extraOffset to the strategy. onDestroy detaches and stops any pending report.
 */
package com.zalnedex.component.listview.snap;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.render.ScreenInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import snapping.MediaSourceManager;

import snapstrategy.BundleConfig;
import snapstrategy.MediaSourceBinder;
import snapstrategy.PictureController;
import snapstrategy.SnapStrategy;

public class TKLinearSnapHelper extends LinearSnapHelper implements MediaSourceManager {

    /** 默认样式*/
    public static final int SNAP_TYPE_DEFAULT = 1;
    /** 第二种样式*/
    public static final int SNAP_TYPE_SECOND = 2;
    /** 第三种样式*/
    public static final int SNAP_TYPE_THIRD = 3;

    /** 偏移量，默认为0不偏移*/
    public static final float DEFAULT_EXTRA_OFFSET = 0f;

    /** 判定滚动事件的阈值*/
    public static final int FLING_THRESHOLD_PX = ScreenInfo.dpToPx(3);

    /** 判断view是否在中心点的比例，默认为0.5*/
    public static final float DEFAULT_SNAP_FRACTION = 0.5f;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SnapType {}

    /**
     * Supplies all coordinate and distance calculations; it is chosen once in the constructor and
     * never replaced.
     */
    public final SnapStrategy strategy;

    /** 对齐样式*/
    public final int snapType;

    /** 是否正在拖动*/
    public boolean dragging;

    /** 正在滚动的方向*/
    public boolean forward = true;

    /** 用来横向测量view的结构体 */
    @Nullable
    public OrientationHelper horizontalHelper;

    /** 用来纵向测量view的结构体 */
    @Nullable
    public OrientationHelper verticalHelper;

    /** 视图尺寸的判定比例*/
    public float snapFraction = DEFAULT_SNAP_FRACTION;

    /** 目标对齐坐标点的偏移量*/
    public float extraOffset = DEFAULT_EXTRA_OFFSET;

    /** 记录上一个对齐的位置*/
    public int lastSnapPosition = -1000;

    @Nullable
    public RecyclerView recyclerView;

    @Nullable
    public OnSnapListener snapListener;

    /**
     * Set by onDestroy; a dispatch already posted to the RecyclerView checks it and does nothing.
     */
    public boolean destroyed;

    public TKLinearSnapHelper(@SnapType int snapType) {
        this.snapType = snapType;
        // Unknown snap types fall through to the same strategy as SNAP_TYPE_DEFAULT.
        switch (snapType) {
            case SNAP_TYPE_SECOND:
                this.strategy = new PictureController();
                break;
            case SNAP_TYPE_THIRD:
                this.strategy = new BundleConfig();
                break;
            case SNAP_TYPE_DEFAULT:
            default:
                this.strategy = new MediaSourceBinder();
                break;

        }
    }

    /**
     * 手指拖动滚动控件或者自动滚动事件监听，根据滚动方向配合滚动距离标记滚动方向
     */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        /** 累计滚动距离*/
        private int accumulatedScroll;
        /** 是否向底部或者右侧方向滚动*/
        private boolean scrollingForward;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 判断拖动的状态，如果开始拖动了，标记一下
            if (!dragging && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                dragging = true;
            }
            // 滚动停止后通知对齐的位置
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 滑动停止，重置累计滚动距离
                accumulatedScroll = 0;
                // 未拖动过则不处理
                if (!dragging) {
                    // An idle state reached without a drag, such as after a programmatic scroll,
                    // reports nothing.
                    return;
                }
                // 执行标记结束的逻辑
                dragging = false;
                // Posted rather than run now, so the snapped child is looked up after the idle
                // callback returns; the destroyed check covers onDestroy running in between.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(destroyed) {
                            return;
                        }
                        dispatchSnap(recyclerView);
                    }
                });
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // 判断开始拖动，并且滚动中
            if (!dragging) {
                return;
            }
            // 判断纵向或者横向滚动
            int dt = dy != 0 ? dy : dx;
            // 标记目前是往底部或者右侧方向滚动
            boolean forward = dt > 0;
            // A zero delta counts as not forward. Example with a 9 px threshold: deltas -4 then -6
            // while forward give accumulatedScroll -4 then -10, so only the second one flips
            // forward to false.
            if (scrollingForward != forward) {
                // 方向发生变化，重置滚动距离
                accumulatedScroll = dt;
            } else {
                // 方向未发生变化，累计滚动距离
                accumulatedScroll += dt;
            }
            scrollingForward = forward;
            // Jitter below the threshold leaves the helper's direction, which findCenterView
            // reads, unchanged.
            if ((TKLinearSnapHelper.this.forward != forward) && Math.abs(accumulatedScroll) > FLING_THRESHOLD_PX) {
                TKLinearSnapHelper.this.forward = forward;
            }
        }
    };

    @Override
    public void setExtraOffset(float extraOffset) {
        this.extraOffset = extraOffset;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // Re-attaching the same view returns early, so the scroll listener is never added twice.
        if(this.recyclerView == recyclerView) {
            return; // nothing to do
        }
        // The library call moves its own callbacks to the new view and throws
        // IllegalStateException if that view already has another fling listener.
        super.attachToRecyclerView(recyclerView);
        // The field still holds the old view here, so its listener is removed before the field is
        // replaced.
        if(this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }

        this.recyclerView = recyclerView;
        if(this.recyclerView != null) {
            this.recyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void setOnSnapListener(OnSnapListener listener) {
        this.snapListener = listener;
    }

    @Override
    public void setSnapFraction(float fraction) {
        this.snapFraction = fraction;
    }

    @NonNull
    private OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // The cached helper is rebuilt when the layout manager changes, since an OrientationHelper
        // measures through the manager it was created for.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager){
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    @NonNull
    private OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager){
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * Calculate snap offset
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // out[0] is the x distance and out[1] the y distance; an axis that cannot scroll gets 0.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToSnap(layoutManager, targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToSnap(layoutManager, targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // The library calls this to choose the child to settle on; a null result means nothing is
        // snapped.
        return findCenterView(layoutManager, getOrientationHelper(layoutManager));
    }

    @Nullable
    public final OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layout) {
        // Vertical is checked first, so a manager that scrolls both ways is measured vertically;
        // one that scrolls neither way yields null.
        if (layout.canScrollVertically()) {
            return getVerticalHelper(layout);
        } else if (layout.canScrollHorizontally()) {
            return getHorizontalHelper(layout);
        }
        return null;
    }

    public final void dispatchSnap(RecyclerView recyclerView) {
        if(snapListener == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager == null) {
            return;
        }
        OrientationHelper orientationHelper = getOrientationHelper(layoutManager);
        if(orientationHelper == null) {
            return;
        }
        View snapped = findCenterView(layoutManager, orientationHelper);
        if(snapped == null) {
            return;
        }
        int snapPosition = recyclerView.getChildAdapterPosition(snapped);
        // Positions outside 0..itemCount-1, including NO_POSITION, are not reported.
        if(snapPosition < 0 || snapPosition >= layoutManager.getItemCount()) {
            return;
        }
        // Only changes are reported; lastSnapPosition starts at -1000, which no adapter position
        // equals, so the first valid snap is always reported.
        if(lastSnapPosition != snapPosition) {
            lastSnapPosition = snapPosition;
            snapListener.onSnap(snapPosition);
        }
    }

    public final int distanceToSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper horizontalHelper) {
        // calculateDistanceToFinalSnap calls this once per scrollable axis with that axis's
        // helper; the result is what the strategy computes from the view and extraOffset.
        return strategy.snapDistance(layoutManager, targetView, horizontalHelper, extraOffset);
    }

    public final View findNextView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper, View targetView) {
        int pos = strategy.viewCoordinate(layoutManager, orientationHelper, targetView);
        // closestDistance holds the smallest coordinate seen above pos. Example: a target at 100
        // and other children at 50, 300 and 200 give 200; with no child above 100 the target
        // itself is returned.
        int closestDistance = Integer.MAX_VALUE;
        View closestView = targetView;
        for (int i=0 ; i < layoutManager.getChildCount(); i++ ) {
            View view = layoutManager.getChildAt(i);
            if(view == null || view == targetView) {
                continue;
            }
            int newPos = strategy.viewCoordinate(layoutManager, orientationHelper, view);
            if(pos < newPos && newPos < closestDistance) {
                closestDistance = newPos;
                closestView = view;
            }
        }
        return closestView;
    }

    public final View findPreviousView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper, View targetView) {
        int pos = strategy.viewCoordinate(layoutManager, orientationHelper, targetView);
        // Mirrors findNextView by keeping the largest coordinate below pos, so the same numbers
        // give 50.
        int closestDistance = Integer.MIN_VALUE;
        View closestView = targetView;
        for (int i=0 ; i < layoutManager.getChildCount(); i++ ) {
            View view = layoutManager.getChildAt(i);
            if(view == null || view == targetView) {
                continue;
            }
            int newPos = strategy.viewCoordinate(layoutManager, orientationHelper, view);
            if(pos > newPos && newPos > closestDistance) {
                closestDistance = newPos;
                closestView = view;
            }
        }
        return closestView;
    }

    /**
     * Lets findCenterView subtract decoration space from the decorated size, so the snap fraction
     * is measured against the view without its decorations.
     */
    public static int getDecorationSize(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View view) {
        int decorationSize;
        if (layoutManager.canScrollHorizontally()) {
            decorationSize = layoutManager.getRightDecorationWidth(view) + layoutManager.getLeftDecorationWidth(view);
        } else {
            decorationSize = layoutManager.getBottomDecorationHeight(view) + layoutManager.getTopDecorationHeight(view);
        }
        return decorationSize;
    }

    @Nullable
    public final View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        if(orientationHelper == null) {
            return null;
        }
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        // The reference coordinate is computed once and compared with every child; the strict
        // less-than keeps the earliest child on ties.
        int targetDistance = strategy.referenceCoordinate(layoutManager, orientationHelper, extraOffset);
        // 距离参考点最近的view
        int closestDistance = Integer.MAX_VALUE;
        View closestChild = null;

        // find the child closest to the reference coordinate
        for (int i=0 ; i < childCount ; i++ ) {
            final View child = layoutManager.getChildAt(i);
            if(child == null) {
                continue;
            }

            int distance = Math.abs(strategy.distanceFromReference(layoutManager, child, orientationHelper, targetDistance));
            if (distance < closestDistance) {
                closestDistance = distance;
                closestChild = child;
            }
        }

        if(closestChild == null) {
            return null;
        }

        // Exactly 0.5, the default, returns the nearest child with no direction adjustment.
        if (snapFraction == DEFAULT_SNAP_FRACTION) {
            return closestChild;
        }

        int decorationSize = getDecorationSize(layoutManager, closestChild);
        int size = orientationHelper.getDecoratedMeasurement(closestChild) - decorationSize;
        // A zero size would leave the ratio below undefined, so the nearest child is kept.
        if(size == 0) {
            return closestChild;
        }
        // 记录目标view距离参考点的距离
        int newDistance = strategy.distanceFromReference(layoutManager, closestChild, orientationHelper, targetDistance);
        if(newDistance == 0) {
            return closestChild;
        }
        // Example going forward with snapFraction 0.3: size 200 and newDistance -120 give ratio
        // 0.6, which is above 0.3, so the next child is chosen; newDistance -40 gives 0.2 and
        // keeps the nearest child.
        if(forward) {
            // 向下或者向右滑动
            if(newDistance > 0) {
                // 已经是最小的目标，无需继续偏移
                return closestChild;
            }
            // 偏移距离占view尺寸的比例
            float ratio = Math.abs((float) newDistance / size);
            if(!(ratio <= snapFraction)) {
                // 超过判定比例，则取下一个view
                closestChild = findNextView(layoutManager, orientationHelper, closestChild);
            }
        } else {
            // Going backward the signs swap: a negative distance keeps the child, and a positive
            // one beyond the fraction moves to the previous child.
            if(newDistance < 0) {
                // 已经是最大的目标，无需继续偏移
                return closestChild;
            }
            // 偏移距离占view尺寸的比例
            float ratio = Math.abs((float) newDistance) / size;
            if(!(ratio <= snapFraction)) {
                // 超过判定比例，则取上一个view
                closestChild = findPreviousView(layoutManager, orientationHelper, closestChild);
            }
        }

        return closestChild;
    }

    @Override
    public void onDestroy() {
        // Set first so a dispatch already posted by the scroll listener returns without calling
        // anything.
        destroyed = true;
        setOnSnapListener(null);
        // Detaching removes this helper's scroll listener and the library's own listeners from the
        // current view.
        attachToRecyclerView(null);
        recyclerView = null;
    }
}
