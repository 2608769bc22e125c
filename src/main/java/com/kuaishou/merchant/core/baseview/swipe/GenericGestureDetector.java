/*
 * Decides whether a touch stream becomes a directional swipe and, once it does, forwards moves and
 * the release to the SwipeAction registered for that direction in actions. checkIntercept and
 * checkTouch both record the down point, edge flags and area hits on ACTION_DOWN, run
 * shouldStartSwipe on moves until it accepts, and reset on up or cancel. checkTouch also feeds a
 * GestureDetector whose onFling stores the velocity passed on at release. Ignore views, the start
 * view, scrollable children, action state and registered interceptors can each veto the swipe.
 */
package com.kuaishou.merchant.core.baseview.swipe;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.IntDef;
import androidx.core.view.ViewCompat;

import com.kuaishou.merchant.core.baseview.swipe.action.SwipeAction;
import com.velbeno.utility.KLogger;

import util.StatusBarUtils;

import app.touch2.TouchHandler;
import app.touch2.TouchInterceptor;

import ignore.IgnoreAreaView;

import scroll.ViewScrollChecker;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import swipe.touch.BaseTouchInterceptor;

public class GenericGestureDetector extends BaseTouchInterceptor {

    @IntDef(flag = true, value = {
            EdgeFlag.EDGE_TOP,
            EdgeFlag.EDGE_BOTTOM,
            EdgeFlag.EDGE_LEFT,
            EdgeFlag.EDGE_RIGHT,

    })
    public @interface EdgeFlag {
        int EDGE_TOP = 1;
        int EDGE_BOTTOM = 1 << 1;
        int EDGE_LEFT = 1 << 2;
        int EDGE_RIGHT = 1 << 3;
    }

    public static final float MAX_DIRECTION_RATIO = 3.0f;
    //规则2，限定了 x > y <=> tanA_1 > 1.0
    public static final float DEFAULT_DIRECTION_RATIO = 1.0f;
    public static final boolean DEBUG = false;

    /**
     * Horizontal wins when |dx| > |dy| * ratio and vertical when |dy| >= |dx| * ratio; with 2.0,
     * dx=30 and dy=20 match neither (30 > 40 and 20 >= 60 both fail).
     */
    public float directionRatio = DEFAULT_DIRECTION_RATIO;

    public GestureDetector gestureDetector;
    /**
     * Direction bit accepted for the current gesture, 0 until shouldStartSwipe succeeds.
     */
    public int currentDirection;
    /**
     * Set once a move passes the slop, direction, start-view and scroll checks; later moves then
     * reuse the verdict instead of re-deciding.
     */
    public boolean directionLocked;
    public View startView;
    /**
     * Filled by onFling; velocities are in screen pixels per second because checkTouch moves the
     * event to raw coordinates first.
     */
    public boolean flinged;
    public float velocityX;
    public float velocityY;
    /**
     * Raw screen coordinates of ACTION_DOWN; every dx and dy is measured from here.
     */
    public float downX;
    public float downY;
    public int viewWidth;
    public int viewHeight;
    /**
     * Filled lazily by updateMetrics; edgeSize is the status bar height and bounds the edge zones
     * in getEdgeFlags.
     */
    public float touchSlop;
    public float edgeSize;
    public boolean intercepted = false;
    /**
     * True once the current action has received onMove; onRelease is only sent after that.
     */
    public boolean actionStarted = false;
    @EdgeFlag
    public int edgeFlags = 0;
    public boolean inIgnoreArea;
    public boolean inStartView;
    public SwipeAction currentAction;
    /**
     * Weak keys, so registered views can still be collected; only the key set is read.
     */
    public final Map<View, Boolean> ignoreViews = new WeakHashMap<>();

    /**
     * Consulted for non-edge or disabled horizontal swipes.
     */
    public final Set<TouchHandler> swipeInterceptors = new HashSet<>();
    /**
     * Consulted for non-edge or disabled vertical swipes.
     */
    public final Set<TouchInterceptor> touchInterceptors = new HashSet<>();

    public final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flinged = true;
            GenericGestureDetector.this.velocityX = velocityX;
            GenericGestureDetector.this.velocityY = velocityY;
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    };
    /**
     * Keyed by a single Direction bit.
     */
    public final SparseArray<SwipeAction> actions = new SparseArray<>();

    /**
     * Intercept pass: tracks the gesture without feeding the fling detector or any action, and
     * returns true from the first move that shouldStartSwipe accepts.
     */
    @Override
    public boolean checkIntercept(View view, MotionEvent ev) {
        updateMetrics(view);
        final float currentX = ev.getRawX();
        final float currentY = ev.getRawY();
        final float dx = currentX - downX;
        final float dy = currentY - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!intercepted) {
                    // Once accepted, later moves skip re-evaluation.
                    intercepted = shouldStartSwipe(view, dx, dy, ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        KLogger.f("SwipeTouchLogs", this + "通用手势拦截" + intercepted + "，" + ev.getAction());
        return intercepted;
    }

    /**
     * Handling pass: same gesture tracking as checkIntercept, plus fling detection, forwarding
     * moves to the accepted action and reporting the release.
     */
    @Override
    public boolean checkTouch(View view, MotionEvent event) {
        updateMetrics(view);
        // fling 速度按屏幕坐标计算
        final MotionEvent e = MotionEvent.obtain(event);
        e.setLocation(event.getRawX(), event.getRawY());

        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), gestureListener);
        }
        gestureDetector.onTouchEvent(e);
        e.recycle();

        // The detector has already run for this event, so on ACTION_UP flinged and the velocities
        // are current when onActionUp reads them.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onMove(view, event);
                break;
            case MotionEvent.ACTION_UP:
                onActionUp(false, event);
                // reset comes after onActionUp so the release still sees currentAction and
                // actionStarted.
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                onActionUp(true, event);
                reset();
                break;
        }
        KLogger.f("SwipeTouchLogs", this + "通用手势消费" + intercepted + "，" + event.getAction());
        return intercepted;
    }

    @Override
    public String getLogName() {
        return "GenericGestureDetector";
    }

    /**
     * Uses view-local coordinates, unlike the raw down point; with width 1080 and edgeSize 60,
     * x=30 gives EDGE_LEFT and x=1050 gives EDGE_RIGHT (1050 > 1020), and a corner touch gets two
     * flags.
     */
    @EdgeFlag
    public final int getEdgeFlags(MotionEvent event) {
        @EdgeFlag int edgeFlags = 0;
        final float downX = event.getX();
        final float downY = event.getY();
        if (downX < edgeSize) {
            edgeFlags |= EdgeFlag.EDGE_LEFT;
        }
        if (downX > viewWidth - edgeSize) {
            edgeFlags |= EdgeFlag.EDGE_RIGHT;
        }
        if (downY < edgeSize) {
            edgeFlags |= EdgeFlag.EDGE_TOP;
        }
        if (downY > viewHeight - edgeSize) {
            edgeFlags |= EdgeFlag.EDGE_BOTTOM;
        }
        return edgeFlags;
    }

    /**
     * Ordered checks: ignore area, lock, slop, axis, start view and scrolling are tried before
     * locking, so a rejection there lets a later move try again; after the lock, a rejection
     * sticks for the whole gesture because currentDirection stays 0.
     */
    public final boolean shouldStartSwipe(View view, float dx, float dy, MotionEvent ev) {
        if (inIgnoreArea) {
            log2("return false -- InIgnoreArea");
            return false;
        }

        if (directionLocked) {
            //本次手势方向已判定过，只有匹配成功时才继续拦截
            return currentDirection != 0;
        }

        final float absX = Math.abs(dx);
        final float absY = Math.abs(dy);
        // Rejects only when both axes are inside the slop; dx=5, dy=15 with slop 8 continues.
        if (absX < touchSlop && absY < touchSlop) {
            log2("return false -- slop not match");
            return false;
        }

        @Direction int swipeDirection = 0;

        // With ratio 1.0, dx=-20 and dy=10 give LEFT, and dx=10 and dy=10 tie toward the vertical
        // branch, giving DOWN.
        if (absX > absY * directionRatio) {
            if (dx > 0) {
                swipeDirection = Direction.RIGHT;
            } else {
                swipeDirection = Direction.LEFT;
            }
        } else {
            if (absY >= absX * directionRatio) {
                if (dy > 0) {
                    swipeDirection = Direction.DOWN;
                } else {
                    swipeDirection = Direction.UP;
                }
            }
        }
        if (swipeDirection == 0) {
            log2("return false -- not match Direction");
            return false;
        }

        // Returns before the lock, so a later move in another direction can still be accepted.
        if (swipeDirection == Direction.LEFT && inStartView) {
            //起点模块禁止左滑，但不阻断其他方向
            return false;
        }

        // A view under the finger that can scroll this way keeps the gesture; this check is also
        // repeated on each move until the lock.
        if (ViewScrollChecker.canScroll(view, false, swipeDirection, (int) ev.getX(), (int) ev.getY())) {
            return false;
        }

        directionLocked = true;
        SwipeAction swipeAction = actions.get(swipeDirection);
        if (swipeAction == null || !swipeAction.isAvailable()) {
            log2("return false -- " + (swipeAction == null ? "swipeActionNull" : "swipeActionValid"));
            return false;
        }

        // The start must lie on the edge the swipe moves away from, as isEdgeMatch defines.
        boolean swipeNotFromEdge = !isEdgeMatch(swipeDirection, edgeFlags);

        if (swipeAction.isConsumed() && swipeNotFromEdge) {
            //如果不在边缘，不做拦截
            log2("return false -- swipeNotFromEdge");
            return false;
        }

        // An off-edge start or a disabled action gives the interceptors a chance to claim the
        // gesture; if none claims it, the swipe is accepted anyway.
        if (swipeNotFromEdge || !swipeAction.isEnabled()) {
            if (swipeDirection == Direction.LEFT || swipeDirection == Direction.RIGHT) {
                //因为只有两种水平滑动，因此主动触发
                boolean isRight = swipeDirection == Direction.RIGHT;
                // HashSet order is unspecified, so with several interceptors it is arbitrary which
                // one claims first.
                for (TouchHandler swipeInterceptor : swipeInterceptors) {
                    if (swipeInterceptor.handleTouch(ev, isRight)) {
                        log2("return false -- intercept by " + swipeInterceptor.toString());
                        return false;
                    }
                }
            } else {
                boolean isDown = swipeDirection == Direction.DOWN;
                for (TouchInterceptor touchInterceptor : touchInterceptors) {
                    //因为只有两种垂直滑动，因此主动触发
                    if (touchInterceptor.intercept(ev, isDown)) {
                        log2("return false -- intercept by " + touchInterceptor.toString());
                        return false;
                    }
                }
            }
        }
        currentAction = swipeAction;
        currentDirection = swipeDirection;
        return true;
    }

    /**
     * Maps a travel direction to its starting edge: RIGHT needs EDGE_LEFT, LEFT needs EDGE_RIGHT,
     * DOWN needs EDGE_TOP and UP needs EDGE_BOTTOM; any other value, including combined bits,
     * returns false.
     */
    public final boolean isEdgeMatch(@Direction int direction, @EdgeFlag int edgeFlags) {
        boolean match = false;
        switch (direction) {

            case Direction.RIGHT:
                match = (edgeFlags & EdgeFlag.EDGE_LEFT) > 0;
                break;
            case Direction.LEFT:
                match = (edgeFlags & EdgeFlag.EDGE_RIGHT) > 0;
                break;
            case Direction.DOWN:
                match = (edgeFlags & EdgeFlag.EDGE_TOP) > 0;
                break;
            case Direction.UP:
                match = (edgeFlags & EdgeFlag.EDGE_BOTTOM) > 0;
                break;
            default:
                break;
        }
        return match;
    }

    /**
     * Passes the raw down point so the action can measure the offset itself.
     */
    public final void notifyActionMove(MotionEvent event) {
        final SwipeAction swipeSession = this.currentAction;
        if (swipeSession != null) {
            swipeSession.onMove(downX, downY, event);
            actionStarted = true;
        }
    }

    /**
     * Skipped when no move reached the action, as when a swipe was accepted in checkIntercept but
     * no onMove followed in checkTouch.
     */
    public final void notifyActionEnd(boolean cancel, MotionEvent event, boolean flinged, float velocityX, float velocityY) {
        final SwipeAction swipeSession = this.currentAction;
        if (swipeSession != null && actionStarted) {
            swipeSession.onRelease(cancel, downX, downY, event, flinged, velocityX, velocityY);
        }
    }

    /**
     * reset runs first so nothing carries over from an unfinished earlier gesture.
     */
    public final void onActionDown(MotionEvent event) {
        reset();
        downX = event.getRawX();
        downY = event.getRawY();
        edgeFlags = getEdgeFlags(event);
        inIgnoreArea = isInIgnoreArea(event);
        inStartView = isInStartView(event);
    }

    /**
     * edgeSize of 0 stands for not yet measured, so if the status bar height is 0 both values are
     * queried again on every event; the size is refreshed every time because the view can change.
     */
    public final void updateMetrics(View view) {
        if (edgeSize == 0) {
            this.edgeSize = StatusBarUtils.getStatusBarHeight(view.getContext());
            this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        }
        viewWidth = view.getWidth();
        viewHeight = view.getHeight();
    }

    /**
     * Returns the verdict of the first attached, visible view whose on-screen rect holds the
     * touch; an IgnoreAreaView can turn itself off, and any other view always ignores. Map order
     * is unspecified.
     */
    @Deprecated
    public final boolean isInIgnoreArea(MotionEvent event) {
        Rect rect = new Rect();
        final Set<View> views = ignoreViews.keySet();
        for (View view : views) {
            if (ViewCompat.isAttachedToWindow(view) && view.getVisibility() == View.VISIBLE) {
                view.getGlobalVisibleRect(rect);
                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    return view instanceof IgnoreAreaView ? ((IgnoreAreaView) view).isIgnoreEnabled() : true;
                }
            }
        }
        return false;
    }

    /**
     * Hit-tests raw coordinates against the start view's visible screen rect; false if it is
     * unset, detached or not visible.
     */
    @Deprecated
    public final boolean isInStartView(MotionEvent event) {
        Rect rect = new Rect();
        if (startView != null && ViewCompat.isAttachedToWindow(startView) && startView.getVisibility() == View.VISIBLE) {
            startView.getGlobalVisibleRect(rect);
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return false;
    }

    /**
     * Once accepted, every move is forwarded, including the one that caused the acceptance.
     */
    public final void onMove(View view, MotionEvent event) {
        final float currentX = event.getRawX();
        final float currentY = event.getRawY();
        final float dx = currentX - downX;
        final float dy = currentY - downY;

        if (!intercepted) {
            intercepted = shouldStartSwipe(view, dx, dy, event);
        }
        if (!intercepted) {
            return;
        }

        notifyActionMove(event);
    }

    /**
     * A gesture that was never accepted gets no release callback.
     */
    public final void onActionUp(boolean cancel, MotionEvent event) {
        if (!intercepted) {
            return;
        }
        notifyActionEnd(cancel, event, flinged, velocityX, velocityY);
    }

    /**
     * Leaves the down point, edge flags, area hits and velocities in place; ACTION_DOWN overwrites
     * all but the velocities, which are passed on together with flinged.
     */
    public final void reset() {
        intercepted = false;
        actionStarted = false;
        flinged = false;
        currentAction = null;
        currentDirection = 0;
        directionLocked = false;
    }

    public final void log2(String reason) {
    }
}
