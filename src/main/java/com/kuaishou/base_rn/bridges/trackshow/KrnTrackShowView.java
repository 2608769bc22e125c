/*
 * Wraps React children in a view that reports once, per data identifier, when its whole on-screen
 * rectangle lies inside the screen minus configurable insets. On attach it walks up to the React
 * root and collects the supported scroll containers it finds. It registers itself with the
 * ScrollTrackManager singleton for each one and posts a single visibility check. After that,
 * scroll callbacks from those containers call checkVisibility again. On detach it unregisters from
 * the same containers and cancels a check that is still pending. The reported flag limits
 * sendVisibleEvent to one call until setDataIdentifier receives a different identifier.
 */
package com.kuaishou.base_rn.bridges.trackshow;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.view.ReactViewGroup;
import com.kuaishou.base_rn.bridges.scrollview.KrnHorizontalScrollView;
import com.kuaishou.base_rn.bridges.scrollview.KrnScrollView;
import com.kuaishou.krn.widget.react.KrnReactRootView;
import com.kwai.framework.krn.bridges.viewmanager.scrollview.ReactNestedScrollView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import screen.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class KrnTrackShowView extends ReactViewGroup {
    /**
     * Set to true after onVisible is sent, and while it is true checkVisibility returns at once.
     * Only setDataIdentifier with a new identifier clears it.
     */
    public boolean reported = false;
    /**
     * Pixel margins cut from each screen edge before the containment test. The manager's
     * checkInsets prop replaces this object.
     */
    public Rect checkInsets = new Rect();
    /**
     * Screen width and height are read once in the constructor and are not refreshed afterwards.
     */
    public int screenWidth; // 屏幕宽度
    public int screenHeight; // 屏幕高度
    /**
     * Compared by equals in setDataIdentifier to decide whether reporting is re-armed.
     */
    @Nullable
    public String dataIdentifier; // 绑定的数据标识

    /**
     * Kept as one shared instance so that onDetachedFromWindow can remove the same runnable that
     * onAttachedToWindow posted.
     */
    public Runnable visibilityCheck = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                return;
            }
            KrnTrackShowView.this.checkVisibility(KrnTrackShowView.this);
        }
    };

    /**
     * Filled on attach and reused on detach, so unbinding goes to the same containers that binding
     * used. It is null until the first attach.
     */
    @Nullable
    public List<View> scrollParents; // 绑定的滚动容器

    public KrnTrackShowView(Context context) {
        super(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
    }

    /**
     * Gets the event dispatcher through the UIManagerModule of the view's context. The cast relies
     * on the view having been built with a ThemedReactContext, which is a ReactContext, as
     * createViewInstance does.
     */
    public final void sendVisibleEvent() {
        if (PatchProxy.applyVoid(null, this, KrnTrackShowView.class, "5")) {
            return;
        }
        ReactContext context = (ReactContext) getContext();
        EventDispatcher eventDispatcher = context.getNativeModule(UIManagerModule.class)
                .getEventDispatcher();
        KrnTrackShowEvent event = new KrnTrackShowEvent(getId());
        eventDispatcher.dispatchEvent(event);
    }

    /**
     * Returns the matching ancestors from nearest to farthest. With nested containers, each one
     * appears once, so the view binds to all of them. An empty list means no supported container
     * lies between this view and the root.
     */
    @NonNull
    public final List<View> findScrollParents() {
        Object applyResult = PatchProxy.apply(null, this, KrnTrackShowView.class, "6");
        if (applyResult != PatchProxyResult.class) {
            return (List<View>) applyResult;
        }
        List<View> parents = new ArrayList<>();
        ViewParent holder = this;
        // The walk stops at a KrnReactRootView, or where the chain of View parents ends (a null
        // parent or a window root that is not a View).
        while (holder instanceof View && !(holder instanceof KrnReactRootView)) {
            holder = ((View) holder).getParent();
            if (holder instanceof KrnScrollView || holder instanceof KrnHorizontalScrollView
                    || holder instanceof ReactNestedScrollView || holder instanceof RecyclerView) {
                parents.add((View) holder);
            }
        }
        return parents;
    }

    /**
     * Returns true only when the view is VISIBLE, has alpha of at least 0.1, is attached, has a
     * positive size, and lies entirely inside the inset screen area. A view that is only partly on
     * screen counts as not visible.
     */
    public final boolean isViewVisible(@Nullable View scrollView) {
        Object viewVisibleResult = PatchProxy.applyOneRefs(scrollView, this, KrnTrackShowView.class, "4");
        if (viewVisibleResult != PatchProxyResult.class) {
            return (boolean) viewVisibleResult;
        }
        // 判断透明度可见性
        if (getVisibility() != View.VISIBLE) {
            return false;
        }

        // A view fading in at alpha 0.05, for example, is treated as hidden and is not reported
        // yet.
        if (getAlpha() < .1f) {
            return false;
        }

        if (!isAttachedToWindow()) {
            return false;
        }

        if (getWidth() <= 0 || getHeight() <= 0) {
            return false;
        }

        // 检测区域：屏幕去除 insets 后的范围
        Rect scrollViewRect = new Rect(checkInsets.left, checkInsets.top,
                screenWidth - checkInsets.right,
                screenHeight - checkInsets.bottom);
        // 判断自身在屏幕位置
        int[] location = new int[2];
        // Uses screen coordinates, so the test is against the inset screen, not against the bounds
        // of the scroll container.
        getLocationOnScreen(location);
        Rect currentRect = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        // Example: on a 1080x2340 screen with top 200 and bottom 300 insets, the area is
        // (0,200)-(1080,2040). A 200px-tall view at y=1900 ends at 2100, so it fails until it
        // scrolls up at least 60px more.
        return scrollViewRect.contains(currentRect);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.applyVoid(null, this, KrnTrackShowView.class, "1")) {
            return;
        }
        super.onAttachedToWindow();
        // Looked up again on every attach, because a reattached view may sit under different
        // containers.
        scrollParents = findScrollParents();
        if (scrollParents.size() > 0) {
            // Each container type goes to its own bind method, because the manager keeps one map
            // per type and hooks each type's scroll callbacks differently.
            for (View scrollView : scrollParents) {
                Rect viewportRect = new Rect();
                scrollView.getDrawingRect(viewportRect);
                if (scrollView instanceof KrnScrollView) {
                    ScrollTrackManager.getInstance().bindScrollView((KrnScrollView) scrollView, this);
                } else if (scrollView instanceof KrnHorizontalScrollView) {
                    ScrollTrackManager.getInstance().bindHorizontalScrollView((KrnHorizontalScrollView) scrollView, this);
                } else if (scrollView instanceof ReactNestedScrollView) {
                    ScrollTrackManager.getInstance().bindNestedScrollView((ReactNestedScrollView) scrollView, this);
                } else if (scrollView instanceof RecyclerView) {
                    ScrollTrackManager.getInstance().bindRecyclerView((RecyclerView) scrollView, this);
                }
            }
        }
        // 挂载后主动检查一次可见性
        post(visibilityCheck);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.applyVoid(null, this, KrnTrackShowView.class, "2")) {
            return;
        }
        super.onDetachedFromWindow();
        // The null check covers a detach with no earlier attach, in which case scrollParents was
        // never filled.
        if (scrollParents != null && scrollParents.size() > 0) {
            for (View scrollView : scrollParents) {
                if (scrollView instanceof KrnScrollView) {
                    ScrollTrackManager.getInstance().unbindScrollView((KrnScrollView) scrollView, this);
                } else if (scrollView instanceof KrnHorizontalScrollView) {
                    ScrollTrackManager.getInstance().unbindHorizontalScrollView((KrnHorizontalScrollView) scrollView, this);
                } else if (scrollView instanceof ReactNestedScrollView) {
                    ScrollTrackManager.getInstance().unbindNestedScrollView((ReactNestedScrollView) scrollView, this);
                } else if (scrollView instanceof RecyclerView) {
                    ScrollTrackManager.getInstance().unbindRecyclerView((RecyclerView) scrollView, this);
                }
            }
        }
        // 移除挂载时 post 的检查任务
        removeCallbacks(visibilityCheck);
    }

    /**
     * Called by the posted runnable and by every scroll callback. The first time the view passes
     * isViewVisible, this sends onVisible and latches reported, so later scrolls over the same
     * visible view send nothing.
     */
    public void checkVisibility(@NonNull View view) {
        if (PatchProxy.applyVoidOneRefs(view, this, KrnTrackShowView.class, "3")) {
            return;
        }
        // 已上报过则不再检查
        if (reported) {
            return;
        }
        // 可见时上报曝光事件
        if (isViewVisible(view)) {
            sendVisibleEvent();
            // 记录结果
            reported = true;
        }
    }

    /**
     * A null argument keeps the current insets. The manager always passes a non-null Rect, using
     * zeros for missing sides.
     */
    public void setCheckInsets(@Nullable Rect insets) {
        if (insets != null) {
            this.checkInsets = insets;
        }
    }

    /**
     * A non-null identifier that differs from the current one clears reported, so a reused view
     * can report again for new data. For example, "a" then "a" reports once, while "a" then "b"
     * allows a second report. A null or equal identifier changes nothing. No check runs here; the
     * next scroll callback or attach runs it.
     */
    public void setDataIdentifier(@Nullable String identifier) {
        if (PatchProxy.applyVoidOneRefs(identifier, this, KrnTrackShowView.class, "7")) {
            return;
        }
        if (identifier == null) {
            return;
        }
        if (dataIdentifier == null || !identifier.equals(dataIdentifier)) {
            reported = false;
            dataIdentifier = identifier;
        }
    }
}
