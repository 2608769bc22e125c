/*
 * Refresh layout that starts animating the content back from its current offset to the start
 * position when a finger lifts or a gesture is cancelled.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;

import com.kwai.library.widget.refresh.CustomRefreshLayout;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class MessageRefreshLayout extends CustomRefreshLayout {

    public MessageRefreshLayout(Context context) {
        super(context);
    }

    public MessageRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object r = PatchProxy.applyOneRefs(ev, this, MessageRefreshLayout.class, "1");
        if (r != PatchProxyResult.class) {
            return (boolean) r;
        }

        int action = MotionEventCompat.getActionMasked(ev);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The offset is truncated to int, and dispatch to the superclass still follows, so its
            // own handling of the same event runs too.
            animateOffsetToStartPosition((int) mTargetOrRefreshViewOffsetY, mResetListener);
        }
        return super.dispatchTouchEvent(ev);
    }
}
