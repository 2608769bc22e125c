/*
 * A ViewPager that swallows exceptions thrown by the superclass's touch handling, reporting the
 * event as unhandled instead. It also replays a cancel event as a release before normal handling.
 */
package com.kuaishou.biz_home.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class SensitiveViewPager extends ViewPager {

    public int touchSensitivity;
    public int touchCount = 0;

    public SensitiveViewPager(@NonNull Context context) {
        super(context);
    }

    public SensitiveViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A patch hook may supply the return value itself.
        Object proxy = PatchProxy.applyOneRefs(ev, this, SensitiveViewPager.class, "2");
        if (proxy != PatchProxyResult.class) {
            return (Boolean) proxy;
        }
        // An exception during interception is ignored, and the event is reported as not
        // intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception ignore) {
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Object proxy = PatchProxy.applyOneRefs(ev, this, SensitiveViewPager.class, "1");
        if (proxy != PatchProxyResult.class) {
            return (Boolean) proxy;
        }
        try {
            // Masking with 0xff drops the pointer-index bits and leaves the bare action code.
            int action = ev.getAction() & 0xff;
            // 取消事件先按抬起处理一次
            if (action == MotionEvent.ACTION_CANCEL) {
                // The event is rewritten to ACTION_UP and fed back through this method so the
                // pager settles as on a release; the same event, now an up, then also reaches
                // super.onTouchEvent below.
                ev.setAction(MotionEvent.ACTION_UP);
                onTouchEvent(ev);
            }
            return super.onTouchEvent(ev);
        } catch (Exception ignore) {
        }
        return false;
    }
}
