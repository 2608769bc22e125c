/*
 * Turns touch gestures into drag callbacks. onInterceptTouchEvent only acts when a DragInterceptor
 * is set. It sorts a move into horizontal or vertical and asks the interceptor whether this layout
 * should take over the gesture. onTouchEvent then reports throttled drag offsets and a final
 * release with vertical velocity to the OnDragListener. Both methods share the down point, the
 * velocity tracker and the dragging flag, so offsets are measured from the last ACTION_DOWN seen
 * by either method.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.resource2.ResourceUtils;

public class DraggedConstraintLayout extends ConstraintLayout {

    /**
     * Used as the velocity cap, so the reported vy stays within ±2000 px/s.
     */
    public static final int MAX_VELOCITY = 2000;
    public OnDragListener dragListener;
    public DragInterceptor interceptor;
    public VelocityTracker velocityTracker;
    public int downX, downY;
    public long lastDragTime;
    /**
     * Minimum movement in pixels before a direction is recognised, e.g. 9 px at density 3.
     */
    public int touchSlop = ResourceUtils.dip2px(3);
    public boolean dragging;

    public DraggedConstraintLayout(Context context) {
        super(context);
    }

    public DraggedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the tracker on first use, so moves still register if onTouchEvent never saw
     * ACTION_DOWN.
     */
    public final void addMovement(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, DraggedConstraintLayout.class, "4")) {
            return;
        }
        if (velocityTracker == null) {
            initVelocityTracker();
        }
        velocityTracker.addMovement(event);
    }

    public final float getVerticalVelocity() {
        Object apply = PatchProxy.apply(null, this, DraggedConstraintLayout.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (velocityTracker == null) {
            return 0;
        }
        // Units of 1000 give pixels per second; a swipe faster than 2000 px/s is reported as 2000.
        velocityTracker.computeCurrentVelocity(1000, MAX_VELOCITY);
        return velocityTracker.getYVelocity();
    }

    public final void initVelocityTracker() {
        if (PatchProxy.applyVoid(null, this, DraggedConstraintLayout.class, "3")) {
            return;
        }
        // An existing tracker is cleared and reused for the new gesture instead of obtaining
        // another.
        if (velocityTracker != null) {
            velocityTracker.clear();
        } else {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public final void releaseVelocityTracker() {
        if (PatchProxy.applyVoid(null, this, DraggedConstraintLayout.class, "6")) {
            return;
        }
        if (velocityTracker != null) {
            velocityTracker.clear();
            // After recycle the tracker returns to the pool, so the field is nulled to keep it
            // from being used again.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, DraggedConstraintLayout.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (interceptor == null) {
            return super.onInterceptTouchEvent(event);
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
        switch (event.getActionMasked()) {
            case 0:
                downX = x;
                downY = y;
                initVelocityTracker();
                break;
            case 1:
                return false;
            case 2:
                int difX = Math.abs(x - downX);
                int difY = Math.abs(y - downY);
                boolean result = false;
                // One axis must exceed twice the other and the slop. Example: down (100,100), move
                // to (120,105) gives difX 20 > 10 and > 9, so the move is horizontal with isRight
                // true.
                if (difX > difY * 2 && difX > touchSlop) {//识别为水平滑动事件
                    result = interceptor.interceptHorizontal(x - downX > 0 ? true : false);
                } else if (difY > difX * 2 && difY > touchSlop) { //识别为垂直滑动事件
                    result = interceptor.interceptVertical(y - downY > 0 ? true : false);
                }
                // Returning true takes the gesture from the children, and later events go to
                // onTouchEvent; near-diagonal moves return false.
                return result;
            case 3:
                return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object applyOneRefs = PatchProxy.applyOneRefs(event, this, DraggedConstraintLayout.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        // Without a listener, returning false lets the event pass back to the parent.
        if (dragListener == null) {
            return false;
        }
        int action = event.getActionMasked();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Offsets are taken from the stored down point before the switch; on ACTION_DOWN they are
        // stale but unused.
        int dx = x - downX;
        int dy = y - downY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                initVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                long currentTimeMillis = System.currentTimeMillis();
                // onDrag fires at most once per dragInterval() ms, and onPreDrag only before the
                // first onDrag of a gesture. The tracker still records every move, even throttled
                // ones.
                if (currentTimeMillis - lastDragTime > dragListener.dragInterval()) {//控制事件消息频率
                    if (!dragging) {
                        dragListener.onPreDrag();
                    }
                    dragListener.onDrag(dx, dy);
                    lastDragTime = currentTimeMillis;
                    dragging = true;
                }
                addMovement(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:  //取消事件
                float velocity = getVerticalVelocity();//要在release前调用
                dragListener.onRelease(dx, dy, velocity);
                releaseVelocityTracker();
                // Resetting the flag makes the next gesture call onPreDrag again.
                dragging = false;
                break;
        }
        // Consuming every action keeps the rest of the gesture coming to this layout after
        // ACTION_DOWN.
        return true;
    }

    public void setDragListener(OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setInterceptor(DragInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public interface DragInterceptor {

        boolean interceptVertical(boolean isDown);

        boolean interceptHorizontal(boolean isRight);
    }

    public interface OnDragListener {

        long dragInterval();

        void onPreDrag();

        void onDrag(int dx, int dy);

        void onRelease(int dx, int dy, float vy);
    }
}
