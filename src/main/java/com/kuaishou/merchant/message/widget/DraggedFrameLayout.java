/*
 * Lets a DragInterceptor decide whether a clearly horizontal or vertical drag is taken away from
 * the children, then reports that drag to an OnDragListener. onInterceptTouchEvent and
 * onTouchEvent share downX and downY, the raw screen position of the last ACTION_DOWN, so offsets
 * keep their origin when a gesture moves from a child to this layout. ACTION_MOVE feeds the
 * velocity tracker and sends rate-limited onDrag calls. ACTION_UP or ACTION_CANCEL reports the
 * offset and vertical velocity through onRelease, then recycles the tracker and clears isDragging.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.FrameLayout;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.resource2.ResourceUtils;

public class DraggedFrameLayout extends FrameLayout {

    public static final int MAX_VELOCITY = 2000;

    public int downX;
    public int downY;
    public DragInterceptor interceptor;
    public int touchSlop = ResourceUtils.dpToPx(3f);
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    /**
     * Wall-clock time in milliseconds of the last onDrag call, used to space those calls by
     * dragListener.dragInterval().
     */
    public long lastDragTime;
    public DraggedFrameLayout.OnDragListener dragListener;

    public DraggedFrameLayout(Context context) {
        super(context);
    }

    public DraggedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void trackMovement(MotionEvent event) {
        if (PatchProxy.applyVoidOneRefs(event, this, DraggedFrameLayout.class, "4")) {
            return;
        }

        // The tracker is null after recycleVelocityTracker, so a fresh one is obtained instead of
        // failing on addMovement.
        if (velocityTracker == null) {
            ensureVelocityTracker();
        }
        velocityTracker.addMovement(event);
    }

    public final float computeVelocityY() {
        Object r = PatchProxy.apply(null, this, DraggedFrameLayout.class, "5");
        if (r != PatchProxyResult.class) {
            return ((Number) r).floatValue();
        }

        if (velocityTracker == null) {
            return 0;
        }
        // Units of 1000 give pixels per second, and the result is clamped to plus or minus
        // MAX_VELOCITY.
        velocityTracker.computeCurrentVelocity(1000, MAX_VELOCITY);
        return velocityTracker.getYVelocity();
    }

    public final void ensureVelocityTracker() {
        if (PatchProxy.applyVoid(null, this, DraggedFrameLayout.class, "3")) {
            return;
        }

        if (velocityTracker != null) {
            velocityTracker.clear();
        } else {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    public final void recycleVelocityTracker() {
        if (PatchProxy.applyVoid(null, this, DraggedFrameLayout.class, "6")) {
            return;
        }

        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            // Nulling the field is what makes computeVelocityY return 0 and trackMovement obtain a
            // new tracker later.
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object r = PatchProxy.applyOneRefs(ev, this, DraggedFrameLayout.class, "1");
        if (r != PatchProxyResult.class) {
            return (boolean) r;
        }

        if (interceptor == null) {
            return super.onInterceptTouchEvent(ev);
        }

        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                ensureVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: with touchSlop at 9 pixels, a move of dx 30 and dy 10 passes 30 > 20
                // and 30 > 9, so onHorizontalDrag(true) is asked; dx 30 and dy 20 fails both tests
                // and nothing is intercepted.
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);
                // only a clearly horizontal or vertical drag beyond the slop is offered to the interceptor
                if (dx > dy * 2 && dx > touchSlop) {
                    // The interceptor's answer is returned as it is, so it alone decides whether
                    // the rest of the gesture comes to onTouchEvent.
                    return interceptor.onHorizontalDrag(x - downX > 0);
                } else if (dy > dx * 2 && dy > touchSlop) {
                    return interceptor.onVerticalDrag(y - downY > 0);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Object r = PatchProxy.applyOneRefs(event, this, DraggedFrameLayout.class, "2");
        if (r != PatchProxyResult.class) {
            return (boolean) r;
        }

        // Without a listener every event is declined, so the touch goes back up to the parent.
        if (dragListener == null) {
            return false;
        }

        int action = event.getActionMasked();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Offsets are measured from the down point recorded by either handler; when a drag is
        // intercepted this view never sees ACTION_DOWN, so the values from onInterceptTouchEvent
        // are used.
        int dx = x - downX;
        int dy = y - downY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                ensureVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE:
                long currentTimeMillis = System.currentTimeMillis();
                // Example: with an interval of 16 ms and the last call at 1000, a move at 1010 is
                // skipped and one at 1017 is reported; onPreDrag runs only before the first report
                // of a gesture.
                if (currentTimeMillis - lastDragTime > dragListener.dragInterval()) {
                    if (!isDragging) {
                        dragListener.onPreDrag();
                    }
                    dragListener.onDrag(dx, dy);
                    lastDragTime = currentTimeMillis;
                    isDragging = true;
                }
                // Every move is sampled, throttled or not, so the release velocity uses the full
                // path.
                trackMovement(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float vy = computeVelocityY();
                dragListener.onRelease(dx, dy, vy);
                recycleVelocityTracker();
                isDragging = false;

                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public interface DragInterceptor {
        boolean onHorizontalDrag(boolean toRight);
        boolean onVerticalDrag(boolean toBottom);
    }

    public interface OnDragListener {
        void onPreDrag();
        void onDrag(int transX, int transY);
        void onRelease(int transX, int transY, float yVelocity);
        long dragInterval();
    }


    public void setDragListener(DraggedFrameLayout.OnDragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setInterceptor(DragInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
