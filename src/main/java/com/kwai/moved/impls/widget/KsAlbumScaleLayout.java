/*
 * Scales the whole frame to 95% on touch down and back to full size on up or cancel, each over 100
 * ms through the view's property animator.
 */
package com.kwai.moved.impls.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Frame of a selected-media thumbnail; it shrinks slightly while pressed to show the touch. */
public class KsAlbumScaleLayout extends FrameLayout {

    private static final float PRESSED_SCALE = 0.95f;

    public KsAlbumScaleLayout(Context context) {
        this(context, null);
    }

    public KsAlbumScaleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KsAlbumScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The animation only decorates the touch: every event still goes on to the normal dispatch
        // below, so children get their clicks. A new animate() call takes over the running scale,
        // so a quick tap reverses mid-way.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
