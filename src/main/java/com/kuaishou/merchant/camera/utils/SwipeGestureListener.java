/*
 * Turns fling gestures into horizontal swipe callbacks for subclasses. onFling treats a fling as a
 * swipe only when its horizontal travel is at least twice its vertical travel, longer than
 * mSwapMinDistance, and faster than 200 in velocityX. A leftward swipe calls onSwipeNext and a
 * rightward one calls onSwipePrevious. Other flings with both events present go to onNormalFling,
 * which returns false unless overridden.
 */
package com.kuaishou.merchant.camera.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.resource2.ResourceUtils;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int SWIPE_THRESHOLD_VELOCITY = 200;
    /**
     * Minimum horizontal travel for a swipe: 60 dp converted to pixels when the listener is
     * created.
     */
    public int mSwapMinDistance = ResourceUtils.dpToPx(60.0f);

    public abstract boolean onSwipeNext();

    public abstract boolean onSwipePrevious();

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (PatchProxy.isSupport(SwipeGestureListener.class)) {
            Object result = PatchProxy.applyFourRefs(motionEvent1, motionEvent2, Float.valueOf(velocityX), Float.valueOf(velocityY), this, SwipeGestureListener.class, "1");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // A missing start or end event leaves the fling unhandled.
        if (motionEvent1 != null && motionEvent2 != null) {
            // A mostly vertical fling is not a swipe: moving 100 px across and 60 px down fails,
            // because 100 < 60 × 2.
            if (Math.abs(motionEvent1.getX() - motionEvent2.getX()) < Math.abs(motionEvent1.getY() - motionEvent2.getY()) * 2.0f) {
                return onNormalFling();
            }
            // Start x minus end x is positive for a finger moving left; velocityX is in pixels per
            // second, and only its magnitude is checked.
            if (motionEvent1.getX() - motionEvent2.getX() > ((float) this.mSwapMinDistance) && Math.abs(velocityX) > 200.0f) {
                return onSwipeNext();
            }
            if (motionEvent2.getX() - motionEvent1.getX() > ((float) this.mSwapMinDistance) && Math.abs(velocityX) > 200.0f) {
                return onSwipePrevious();
            }
            return onNormalFling();
        }
        return false;
    }

    public boolean onNormalFling() {
        return false;
    }
}
