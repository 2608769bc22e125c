/*
 * Routes touches either to a separately set foreground view or through this frame layout's normal
 * child dispatch. On ACTION_DOWN it collects descendants whose React nativeID contains consumeTag.
 * If the touch lands inside one of them, or none exist, it latches gestureConsumed so the rest of
 * the gesture stays with the children. Otherwise each event is copied, moved to raw screen
 * coordinates and sent to foregroundView. Hit tests compare raw screen coordinates with each
 * view's on-screen bounds.
 */
package com.kuaishou.base_rn.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.uimanager.util.ReactFindViewUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.utility.SystemUtil;

import java.util.ArrayList;
import java.util.List;

// 将触摸事件转交给前置View处理，命中带消费标记的View时由自身分发
public class KrnMultiTabGestureEventFgLayout
        extends KrnMultiTabFrameLayout {

    /**
     * Matched as a substring of a view's nativeID, so any ID containing this text marks a view
     * whose touches stay inside this layout.
     */
    public static final String consumeTag = "krn_gesture_event_consume_tag";

    /**
     * While null, dispatchTouchEvent only does the proxy check and then defers to the parent
     * layout.
     */
    public View foregroundView;

    /**
     * Set by a claimed ACTION_DOWN and held until ACTION_UP or ACTION_CANCEL, so later events of
     * that gesture skip the tag search and the hit tests.
     */
    public boolean gestureConsumed = false;

    public KrnMultiTabGestureEventFgLayout(@NonNull Context context) {
        super(context);
    }

    public KrnMultiTabGestureEventFgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KrnMultiTabGestureEventFgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setForegroundView(View view) {
        foregroundView = view;
    }

    // 判断触点是否在控件的屏幕范围内
    public final boolean isTouchInside(View view, MotionEvent ev) {
        // A result other than the PatchProxyResult.class marker replaces the method body; every
        // method below opens with the same early return.
        Object result = PatchProxy.applyTwoRefs(view, ev, this, KrnMultiTabGestureEventFgLayout.class, "2");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (view == null) {
            return false;
        }

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        int viewX = loc[0];
        int viewY = loc[1];

        // Edges are inclusive: a view at screen (100, 200) sized 50 by 40 accepts raw x from 100
        // to 150 and raw y from 200 to 240.
        return ev.getRawX() >= viewX && ev.getRawX() <= viewX + view.getWidth()
                && ev.getRawY() >= viewY && ev.getRawY() <= viewY + view.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Object result = PatchProxy.applyOneRefs(ev, this, KrnMultiTabGestureEventFgLayout.class, "1");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (foregroundView == null) {
            return super.dispatchTouchEvent(ev);
        }

        // 把事件复制一份下面坐标会改变
        MotionEvent newEv = MotionEvent.obtain(ev);
        // The copy's local coordinates become the raw screen position, and that is what
        // foregroundView receives; ev keeps its own coordinates for super dispatch.
        newEv.setLocation(newEv.getRawX(), newEv.getRawY());

        // Once the gesture is claimed, every event up to and including ACTION_UP or ACTION_CANCEL
        // goes through normal child dispatch. ACTION_UP or ACTION_CANCEL clears the flag.
        if (gestureConsumed) {
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                gestureConsumed = false;
            }
            // Every return path recycles the obtained copy, including the paths that never use it.
            newEv.recycle();
            return super.dispatchTouchEvent(ev);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Searched only on ACTION_DOWN, and the outcome decides who owns the whole
                // gesture.
                List<View> consumeViews = findViewsByTag(this, consumeTag);
                // With no tagged views at all, the gesture is claimed for normal dispatch, so
                // foregroundView only gets events while at least one tagged view exists.
                if (consumeViews.size() <= 0) {
                    gestureConsumed = true;
                    newEv.recycle();
                    return super.dispatchTouchEvent(ev);
                }

                // A hit on a tagged view, or on the debug handler view (see hitsAnyView), also
                // claims the gesture; a miss falls through and the DOWN goes to foregroundView.
                if (hitsAnyView(consumeViews, ev)) {
                    gestureConsumed = true;
                    newEv.recycle();
                    return super.dispatchTouchEvent(ev);
                }
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                gestureConsumed = false;
            }
        }

        // 具体事件交给这个View去处理
        if (foregroundView != null) {
            // The value returned is the foreground view's own handled flag, not the children's.
            boolean handled = foregroundView.dispatchTouchEvent(newEv);
            newEv.recycle();
            return handled;
        }

        newEv.setLocation(newEv.getRawX(), newEv.getRawY());
        newEv.recycle();
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Tests tagged views in list order and returns on the first hit. Only when none hit and
     * needsFallbackHitTest is false does it also test the first view findHandlerView finds.
     */
    public final boolean hitsAnyView(List<View> consumeViews, MotionEvent ev) {
        Object result = PatchProxy.applyTwoRefs(consumeViews, ev, this, KrnMultiTabGestureEventFgLayout.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        if (consumeViews != null && consumeViews.size() > 0) {
            for (View v : consumeViews) {
                if (isTouchInside(v, ev)) {
                    return true;
                }
            }
        }

        if (!needsFallbackHitTest()) {
            View hookView = findHandlerView(this);
            if (hookView != null) {
                return isTouchInside(hookView, ev);
            }
        }

        return false;
    }

    public final boolean needsFallbackHitTest() {
        Object result = PatchProxy.apply(null, this, KrnMultiTabGestureEventFgLayout.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Returns the negation of SystemUtil.isDebugMode(), so the handler-view test in
        // hitsAnyView runs only when that call reports debug mode.
        return !SystemUtil.isDebugMode();
    }

    // 查找调试信息面板对应的View
    public final View findHandlerView(View view) {
        Object result = PatchProxy.applyOneRefs(view, this, KrnMultiTabGestureEventFgLayout.class, "5");
        if (result != PatchProxyResult.class) {
            return (View) result;
        }
        // Matches any class whose runtime name contains KrnDebugInfoHandler$, which is how nested
        // or anonymous classes of such an outer class are named. The parent is checked before its
        // children, and the first match wins.
        if (view != null && view.getClass().getName().contains("KrnDebugInfoHandler$")) {
            return view;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View foundView = findHandlerView(viewGroup.getChildAt(i));
                if (foundView != null) {
                    return foundView;
                }
            }
        }

        return null;
    }

    public final List<View> findViewsByTag(View view, String tag) {
        Object result = PatchProxy.applyTwoRefs(view, tag, this, KrnMultiTabGestureEventFgLayout.class, "6");
        if (result != PatchProxyResult.class) {
            return (List<View>) result;
        }
        // Children are searched before the view itself, so the list is in post-order: descendants
        // in child-index order, then the parent. The starting view, this layout included, can
        // match too.
        List<View> tagViews = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int count = viewGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                List<View> foundViews = findViewsByTag(viewGroup.getChildAt(i), tag);
                tagViews.addAll(foundViews);
            }
        }

        if (view != null) {
            // The React nativeID set on the view; views without one return null and are skipped.
            String viewTag = ReactFindViewUtil.getNativeId(view);
            if (viewTag != null && viewTag.contains(tag)) {
                tagViews.add(view);
            }
        }

        return tagViews;
    }
}
