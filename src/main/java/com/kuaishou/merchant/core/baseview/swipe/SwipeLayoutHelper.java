/*
 * Builds a SwipeLayout for an activity and slots it into the window's decor view so that it wraps
 * the existing content. create delegates to createWithListener. createWithListener inflates the
 * layout, installs a listener adapter through bindSwipeListener and then reparents views in
 * attachToDecorView. The adapter forwards each swipe to the caller's optional listener; for right
 * swipes with no listener, it finishes the activity. Each public method first asks PatchProxy for
 * a result and runs its own body only when PatchProxyResult.class comes back.
 */
package com.kuaishou.merchant.core.baseview.swipe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.gifshow.log.utils.ExceptionHandler;

import inflater.ViewInflater;

import res.LayoutIds;

public class SwipeLayoutHelper {
    public static SwipeLayout create(Activity activity) {
        Object result = PatchProxy.applyOneRefs(activity, null, SwipeLayoutHelper.class, "2");
        if (result != PatchProxyResult.class) {
            return (SwipeLayout) result;
        }

        // Passing null means right swipes finish the activity and left swipes do nothing.
        return createWithListener(activity, null);
    }

    public static SwipeLayout createWithListener(Activity activity, @Nullable SwipeLayout.OnSwipedListener onSwipedListener) {
        Object result = PatchProxy.applyTwoRefs(activity, onSwipedListener, null, SwipeLayoutHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (SwipeLayout) result;
        }

        // The cast assumes the root of LayoutIds.swipeLayout is a SwipeLayout; any other root type
        // throws ClassCastException here.
        SwipeLayout swipeLayout = (SwipeLayout) ViewInflater.inflate(activity, LayoutIds.swipeLayout);
        bindSwipeListener(activity, swipeLayout, onSwipedListener);
        // If attaching bails out (no activity, no window, or a decor view that is not a
        // ViewGroup), the layout is still returned but sits outside any view tree.
        attachToDecorView(activity, swipeLayout);
        return swipeLayout;
    }

    public static void bindSwipeListener(Activity activity, SwipeLayout swipeLayout, SwipeLayout.OnSwipedListener onSwipedListener) {
        if (PatchProxy.applyVoidThreeRefs(activity, swipeLayout, onSwipedListener, null, SwipeLayoutHelper.class, "5")) {
            return;
        }

        swipeLayout.setOnSwipedListener(new SwipeLayout.SimpleOnSwipedListener() {
            @Override
            public void onLeftSwiped() {
                if (PatchProxy.applyVoid(null, this, getClass(), "2")) {
                    return;
                }

                if (onSwipedListener != null) {
                    onSwipedListener.onLeftSwiped();
                }
            }

            @Override
            public void onLeftSwipedFromEdge() {
                if (PatchProxy.applyVoid(null, this, getClass(), "4")) {
                    return;
                }

                if (onSwipedListener != null) {
                    onSwipedListener.onLeftSwipedFromEdge();
                }
            }

            @Override
            public void onRightSwiped() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }

                // A caller-supplied listener fully replaces the default, so the activity is
                // finished only when no listener was given.
                if (onSwipedListener != null) {
                    onSwipedListener.onRightSwiped();
                    return;
                }
                activity.finish();
            }

            @Override
            public void onRightSwipedFromEdge() {
                if (PatchProxy.applyVoid(null, this, getClass(), "3")) {
                    return;
                }

                if (onSwipedListener != null) {
                    onSwipedListener.onRightSwipedFromEdge();
                    return;
                }
                activity.finish();
            }
        });
    }

    public static void attachToDecorView(@Nullable Activity activity, @NonNull ViewGroup viewGroup) {
        if (PatchProxy.applyVoidTwoRefs(activity, viewGroup, null, SwipeLayoutHelper.class, "6")) {
            return;
        }

        if (activity == null || activity.getWindow() == null) return;

        View decorView;
        // Any RuntimeException from getDecorView is printed, passed to ExceptionHandler and ends
        // the attach. NullPointerException is a subclass of RuntimeException, so its catch has to
        // come first.
        try {
            decorView = activity.getWindow().getDecorView();
        } catch (NullPointerException exception) {
            exception.printStackTrace();
            ExceptionHandler.handleCaughtException(exception);
            return;
        } catch (RuntimeException runtimeException) {
            runtimeException.printStackTrace();
            ExceptionHandler.handleCaughtException(runtimeException);
            return;
        }

        if (!(decorView instanceof ViewGroup)) {
            return;
        }

        ViewGroup parentViewGroup = (ViewGroup) decorView;
        // An empty decor has no content to wrap, so the layout simply becomes its only child.
        if (parentViewGroup.getChildCount() <= 0) {
            parentViewGroup.addView(viewGroup, 0);
            return;
        }

        View decorChildView = parentViewGroup.getChildAt(0);
        // 华为的子 View：在其内部插入 SwipeLayout；其余情况替换 DecorView 的第一个子 View
        if (isHuaweiView(decorChildView)) {
            if (!(decorChildView instanceof ViewGroup)) {
                return;
            }

            ViewGroup decorChildViewGroup = (ViewGroup) decorChildView;
            if (decorChildViewGroup.getChildCount() <= 0) {
                return;
            }

            // Only the first child of that inner container is wrapped. It is removed before being
            // added to the swipe layout because a view can have only one parent. The swipe layout
            // then takes index 0 inside the container.
            View childView = decorChildViewGroup.getChildAt(0);
            decorChildViewGroup.removeView(childView);
            viewGroup.addView(childView);

            decorChildViewGroup.addView(viewGroup, 0);
        } else {
            // Example: decor [content, x] becomes decor [swipeLayout[content], x]; later decor
            // children keep their order after it.
            parentViewGroup.removeView(decorChildView);
            viewGroup.addView(decorChildView);

            parentViewGroup.addView(viewGroup, 0);
        }
    }

    public static boolean isHuaweiView(View view) {
        Object result = PatchProxy.applyOneRefs(view, null, SwipeLayoutHelper.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }

        // Classes with no package give null and count as not matching. Otherwise this is a plain
        // prefix test on the view's own class package, not on its superclasses.
        Package aPackage = view.getClass().getPackage();
        if (aPackage == null) return false;

        return aPackage.getName().startsWith("com.huawei.");
    }
}
