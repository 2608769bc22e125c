/*
 * Refresh layout that tracks the first pointer of each gesture and does not intercept moves that
 * are mainly horizontal, leaving them to children that scroll sideways. It records
 * requestDisallowInterceptTouchEvent calls and honours them for move events until the next down
 * event clears the flag. Events these checks do not settle go to the parent class. Pointer
 * coordinates are found by pointer id, with -1 returned when the event does not contain that id.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.kuaishou.merchant.core.monitor.drawloggerwidget.WatchDispatchDrawCustomRefreshLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MerchantHomeRefreshLayout extends WatchDispatchDrawCustomRefreshLayout {
    /**
     * Id of the pointer from the last down event, or -1 after up or cancel, which skips the move
     * check.
     */
    public int activePointerId;
    public boolean disallowIntercept;
    public float downX;
    public float downY;
    /**
     * System touch slop scaled to pixels, read once at construction.
     */
    public float touchSlop;

    public MerchantHomeRefreshLayout(Context context) {
        this(context, null);
    }

    public MerchantHomeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchSlop();
    }

    public final void initTouchSlop() {
        if (!PatchProxy.applyVoid(null, this, MerchantHomeRefreshLayout.class, "1")) {
            this.touchSlop = (float) ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Object result = PatchProxy.applyOneRefs(event, this, MerchantHomeRefreshLayout.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Boolean) result).booleanValue();
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture clears any disallow request a child made during the previous one.
            this.disallowIntercept = false;
            int pointerId = event.getPointerId(0);
            this.activePointerId = pointerId;
            if (pointerId != -1) {
                this.downX = getPointerX(event, pointerId);
                this.downY = getMotionEventY(event, this.activePointerId);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // While a child has asked not to be intercepted, moves are never intercepted and super
            // is not consulted.
            if (this.disallowIntercept) {
                return false;
            }
            int pointerId = this.activePointerId;
            if (pointerId != -1) {
                float x = getPointerX(event, pointerId);
                float y = getMotionEventY(event, this.activePointerId);
                // -1 means the pointer is missing from this event, in which case the parent class
                // decides.
                if (x != -1.0f && y != -1.0f) {
                    // With a slop of 24 px, dx 30 and dy 10 returns false; dx 20 and dy 5 goes on
                    // to super, because 20 is within the slop.
                    float deltaX = Math.abs(x - this.downX);
                    float deltaY = Math.abs(y - this.downY);
                    // A mostly horizontal drag past the touch slop is left to the children.
                    if (deltaX > this.touchSlop && deltaX > deltaY) {
                        return false;
                    }
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.activePointerId = -1;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept2) {
        if (!PatchProxy.isSupport(MerchantHomeRefreshLayout.class) || !PatchProxy.applyVoidOneRefs(Boolean.valueOf(disallowIntercept2), this, MerchantHomeRefreshLayout.class, "3")) {
            // The flag is stored before the request is passed on, so the next move event sees it.
            this.disallowIntercept = disallowIntercept2;
            super.requestDisallowInterceptTouchEvent(disallowIntercept2);
        }
    }

    public final float getPointerX(MotionEvent motionEvent, int pointerId) {
        if (PatchProxy.isSupport(MerchantHomeRefreshLayout.class)) {
            Object result = PatchProxy.applyTwoRefs(motionEvent, Integer.valueOf(pointerId), this, MerchantHomeRefreshLayout.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        // A missing id gives a negative index, and -1 is returned instead of reading coordinates.
        int pointerIndex = motionEvent.findPointerIndex(pointerId);
        if (pointerIndex < 0) {
            return -1.0f;
        }
        return motionEvent.getX(pointerIndex);
    }

    @Override
    public float getMotionEventY(MotionEvent motionEvent, int pointerId) {
        if (PatchProxy.isSupport(MerchantHomeRefreshLayout.class)) {
            Object result = PatchProxy.applyTwoRefs(motionEvent, Integer.valueOf(pointerId), this, MerchantHomeRefreshLayout.class, "5");
            if (result != PatchProxyResult.class) {
                return ((Number) result).floatValue();
            }
        }
        int pointerIndex = motionEvent.findPointerIndex(pointerId);
        if (pointerIndex < 0) {
            return -1.0f;
        }
        return motionEvent.getY(pointerIndex);
    }
}
