/*
 * Message row layout that can take every touch away from its children while still leaving touches
 * on registered, visible buttons to those buttons. Button ids are kept in a set, and
 * onInterceptTouchEvent checks each one against the touch point with isTouchInside before
 * deciding.
 */
package com.kuaishou.merchant.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.HashSet;

public class MessageItemLinearLayout extends LinearLayout {

    /**
     * Ids are looked up with findViewById on each intercept check, and ids with no matching view
     * are skipped.
     */
    public final HashSet<Integer> buttonIds = new HashSet<>();
    public boolean interceptAll = false;

    public MessageItemLinearLayout(Context context) {
        super(context);
    }

    public MessageItemLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageItemLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean addButtonId(int buttonId) {
        if (PatchProxy.isSupport(MessageItemLinearLayout.class)) {
            Object r = PatchProxy.applyOneRefs(buttonId, this, MessageItemLinearLayout.class, "2");
            if (r != PatchProxyResult.class) {
                return (boolean) r;
            }
        }

        // Returns false when the id was already registered, since the set keeps one copy.
        return buttonIds.add(buttonId);
    }

    public void setInterceptAll(boolean interceptAll) {
        this.interceptAll = interceptAll;
    }

    public final boolean isTouchInside(View target, MotionEvent ev) {
        Object r = PatchProxy.applyTwoRefs(target, ev, this, MessageItemLinearLayout.class, "3");
        if (r != PatchProxyResult.class) {
            return (boolean) r;
        }

        if (target == null) {
            return false;
        }

        float x = ev.getRawX();
        float y = ev.getRawY();

        int[] location = {0, 0};
        // Screen coordinates are used on both sides, matching getRawX and getRawY, so scrolling
        // and nesting do not shift the comparison.
        target.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        int right = left + target.getMeasuredWidth();
        int bottom = top + target.getMeasuredHeight();

        // Bounds are exclusive: with left 100 and width 50, x 120 is inside but x 100 and x 150
        // are not.
        return x > left && x < right && y > top && y < bottom;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Object r = PatchProxy.applyOneRefs(ev, this, MessageItemLinearLayout.class, "1");
        if (r != PatchProxyResult.class) {
            return (boolean) r;
        }

        // touches on a registered visible button are left to the button
        for (int id : buttonIds) {
            Button button = findViewById(id);
            if (button != null &&
                    button.getVisibility() == VISIBLE &&
                    isTouchInside(button, ev)) {
                return false;
            }
        }

        // When interceptAll is false, LinearLayout's default decides.
        return interceptAll || super.onInterceptTouchEvent(ev);
    }
}
