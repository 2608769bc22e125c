/*
 * Hosts React children away from the normal React view tree by forwarding child operations to an
 * inner root group, which a UI block later places inside a wrapper FrameLayout found by tag in the
 * current activity's decor view. The host itself starts GONE and lays nothing out. Setters store
 * margins, size, color and visibility as pixel fields. attachToUIManager runs on resume and after
 * each prop update, and queues attachToWindow to rebuild the wrapper's content from those fields.
 * The inner group reports its size to the JS layout side and dispatches touches as a React root.
 * Lifecycle destroy and window detach take the inner group out of its parent.
 */
package com.kuaishou.base_rn.bridges.dynamic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStructure;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.JSTouchDispatcher;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.RootView;
import com.facebook.react.uimanager.StateWrapper;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.views.view.ReactViewGroup;
import com.google.android.material.bottomsheet.KrnBottomSheetBehavior2;
import com.kuaishou.base_rn.bridges.bottomsheet.FixedBottomSheetBehavior;

import display.ScreenUtils;

import java.util.ArrayList;
import java.util.Objects;

import app.resource2.ResourceUtils;

import app.layout2.ViewModifier;

public class KrnDynamicHostView extends ViewGroup implements LifecycleEventListener, ViewModifier {

    /**
     * Set by casting the constructor's context, so building the host with a context that is not a
     * ReactContext throws ClassCastException.
     */
    public ReactContext reactContext;
    public String type;
    /**
     * Fallback content height in pixels, used whenever layoutHeight is not positive; it starts at
     * 50 dp and setHeight replaces it.
     */
    public int containerHeight;
    /**
     * Applied to the wrapper (the inner group's grandparent) by setVisible and apply, not to the
     * host itself.
     */
    public boolean visible = true;

    /**
     * 用于容纳子View
     */
    public KrnRootViewGroup rootViewGroup;

    /**
     * These pixel values are read only when content is rebuilt. A layoutWidth of 0 or less means
     * MATCH_PARENT, and a layoutHeight of 0 or less means containerHeight.
     */
    public int backgroundColor;
    public int marginLeft;
    public int marginTop;
    public int layoutWidth;
    public int layoutHeight;
    /**
     * Handed to the bottom-sheet behavior of the tagged container view during attachToWindow.
     */
    public int containerMarginTop;


    /**
     * Registers as a lifecycle listener so that resume re-attaches and destroy detaches. The host
     * stays GONE because its children are shown through rootViewGroup.
     */
    public KrnDynamicHostView(Context context) {
        super(context);
        this.reactContext = (ReactContext) context;
        this.reactContext.addLifecycleEventListener(this);
        setVisibility(View.GONE);
        rootViewGroup = new KrnRootViewGroup(context);
        containerHeight = ScreenUtils.dpToPx(context, 50);
    }


    /**
     * A React view group that acts as a root for its children: it sends their touches to JS itself
     * and pushes its own pixel size to the layout side.
     */
    public static class KrnRootViewGroup extends ReactViewGroup implements RootView {

        /**
         * Once sendScreenSize stores a callback, later size changes go through this state instead
         * of updateNodeSize.
         */
        @Nullable
        public StateWrapper screenSizeCallback;
        public int screenWidth;
        public int screenHeight;
        /**
         * Set when a size arrived while there was no child to report it for; the next addView
         * retries the report.
         */
        public boolean needsLayout = false;
        public final JSTouchDispatcher touchHelper = new JSTouchDispatcher(this);

        public KrnRootViewGroup(Context context) {
            super(context);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The new size is stored before reporting because the queued updateNodeSize reads
            // these fields when it runs.
            screenWidth = w;
            screenHeight = h;
            notifyLayoutSize();
        }

        @Override
        public void addView(View child, int index, LayoutParams params) {
            super.addView(child, index, params);
            if (needsLayout) {
                notifyLayoutSize();
            }
        }

        @Override
        public void handleException(Throwable e) {
            // Wraps the throwable in a RuntimeException and passes it to the React context's
            // handler.
            getReactContext().handleException(new RuntimeException(e));
        }

        /**
         * 重写 {@link #onInterceptTouchEvent(MotionEvent)} 方法，再分发 touch 事件
         */
        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Each event goes to the JS touch dispatcher first; interception itself is still
            // decided by the superclass.
            touchHelper.e(ev, getEventDispatcher(), isMultiRootDispatch());
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            touchHelper.e(ev, getEventDispatcher(), isMultiRootDispatch());
            super.onTouchEvent(ev);
            // Returning true keeps the rest of the gesture coming to this group even when no
            // native child consumes it.
            return true;
        }

        @Override
        public void onChildStartedNativeGesture(MotionEvent ev) {
            // A child starting a native gesture is reported to the same touch dispatcher, together
            // with the event dispatcher.
            touchHelper.f(ev, getEventDispatcher());
        }

        /**
         * Left empty, so children cannot stop onInterceptTouchEvent from forwarding touches to JS.
         */
        @Override
        public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        public final boolean isMultiRootDispatch() {
            // True only when a catalyst instance exists and its multi-root dispatcher filter is
            // on.
            return getReactContext().hasCatalystInstance()
                    && getReactContext().getCatalystInstance().getMultiReactRootViewDispatcherFilter();
        }

        public final ReactContext getReactContext() {
            return (ReactContext) getContext();
        }

        public final EventDispatcher getEventDispatcher() {
            return getReactContext()
                    .getNativeModule(UIManagerModule.class)
                    .getEventDispatcher();
        }

        /**
         * With no child, this only sets needsLayout. Otherwise it reports through the stored state
         * callback, or it queues updateNodeSize for the first child's id on the native-modules
         * thread. The id is captured now, but width and height are read when the runnable runs.
         */
        public final void notifyLayoutSize() {
            if (getChildCount() > 0) {
                needsLayout = false;
            } else {
                needsLayout = true;
                return;
            }
            final int viewId = getChildAt(0).getId();
            if (screenSizeCallback != null) {
                sendScreenSize(screenSizeCallback, screenWidth, screenHeight);
            } else {
                final ReactContext context = getReactContext();
                if (context != null && context.hasActiveCatalystInstance()) {
                    context.runOnNativeModulesQueueThread(new GuardedRunnable(context) {
                        @Override
                        public void runGuarded() {
                            KrnRootViewGroup.this.getReactContext()
                                    .getNativeModule(UIManagerModule.class)
                                    .updateNodeSize(viewId, KrnRootViewGroup.this.screenWidth, KrnRootViewGroup.this.screenHeight);
                        }

                    });
                }
            }
        }

        @UiThread
        public void sendScreenSize(StateWrapper callback, int screenWidth, int screenHeight) {
            // Stores the callback so later onSizeChanged calls reuse it. Pixels become dp, for
            // example 1080 px at density 3 is sent as 360.
            screenSizeCallback = callback;
            WritableMap map = new WritableNativeMap();
            map.putDouble("screenWidth", PixelUtil.toDIPFromPixel(screenWidth));
            map.putDouble("screenHeight", PixelUtil.toDIPFromPixel(screenHeight));
            callback.updateState(map);
        }
    }

    /**
     * Removes index 0 of the inner group's parent. Inside the FrameLayout built by getContentView,
     * the inner group is that parent's only child.
     */
    public final void detachRootView() {
        UiThreadUtil.assertOnUiThread();
        ViewGroup vg = (ViewGroup) rootViewGroup.getParent();
        if (vg != null) {
            vg.removeViewAt(0);
        }
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Returns false without populating anything, since the children live in the inner group.
        return false;
    }

    @Override
    public void onHostResume() {
        // Each resume queues the window attachment again.
        attachToUIManager();
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        destroy();
    }

    /**
     * The listener is removed first so that a later resume cannot re-attach a destroyed host.
     */
    public void destroy() {
        ((ReactContext) getContext()).removeLifecycleEventListener(this);
        detachRootView();
    }

    @Override
    public void addChildrenForAccessibility(ArrayList<View> outChildren) {

    }

    @Override
    public void addView(View child, int index) {
        UiThreadUtil.assertOnUiThread();
        rootViewGroup.addView(child, index);
    }

    @Override
    public int getChildCount() {
        return rootViewGroup.getChildCount();
    }

    @Override
    public View getChildAt(int index) {
        return rootViewGroup.getChildAt(index);
    }

    @Override
    public void removeView(View view) {
        UiThreadUtil.assertOnUiThread();
        rootViewGroup.removeView(view);
    }

    @Override
    public void removeViewAt(int index) {
        UiThreadUtil.assertOnUiThread();
        // The index is resolved through getChildAt, so it refers to the inner group's children.
        View child = getChildAt(index);
        rootViewGroup.removeView(child);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachRootView();
    }

    @TargetApi(23)
    @Override
    public void dispatchProvideStructure(ViewStructure structure) {
        // View-structure requests are answered by the inner group, where the real children are.
        rootViewGroup.dispatchProvideStructure(structure);
    }

    /**
     * Each call builds a new FrameLayout. The inner group is first removed from any old parent,
     * because adding a view that already has a parent throws IllegalStateException.
     */
    public View getContentView() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        if(rootViewGroup != null && rootViewGroup.getParent() != null) {
            ((ViewGroup) rootViewGroup.getParent()).removeView(rootViewGroup);
        }
        frameLayout.addView(rootViewGroup);
        return frameLayout;

    }

    @Nullable
    public final Activity getCurrentActivity() {
        return ((ReactContext) getContext()).getCurrentActivity();
    }


    /**
     * Does nothing without an activity or without a view tagged as the wrapper in its decor view.
     * Any host found first depth-first in the decor is detached, the wrapper is cleared, its
     * margins are set on its existing params (which must be MarginLayoutParams), and fresh content
     * is added.
     */
    private void attachToWindow(NativeViewHierarchyManager nativeViewHierarchyManager) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        View rootView = activity.getWindow().getDecorView();
        FrameLayout frameLayout = rootView.findViewWithTag("krn_dynamic_host_wrapper_view");
        if (frameLayout != null) {
            View hosView = findHostView(rootView);
            if (hosView != null && hosView.getParent() != null) {
                ((ViewGroup) hosView.getParent()).removeView(hosView);
            }
            frameLayout.removeAllViews();
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
            layoutParams.leftMargin = marginLeft;
            layoutParams.topMargin = marginTop;
            View contentView = getContentView();
            contentView.setBackgroundColor(backgroundColor);
            contentView.setAlpha(getAlpha());
            // For example, with width and height still 0 and the default 50 dp at density 3,
            // content is MATCH_PARENT wide and 150 px high.
            frameLayout.addView(contentView, new ViewGroup.LayoutParams(layoutWidth > 0 ? layoutWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    layoutHeight > 0 ? layoutHeight : containerHeight));
            View contentWrapperView = findContentView(rootView);
            if (contentWrapperView != null) {
                // The bottom-sheet behavior of the tagged container view receives
                // containerMarginTop through C.
                KrnBottomSheetBehavior2 bottomSheetBehavior = (KrnBottomSheetBehavior2) FixedBottomSheetBehavior.from(contentWrapperView);
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.C(containerMarginTop);
                }
            }

        }

    }


    /**
     * Queued as a UI block, so it runs when the UI manager executes its next batch rather than
     * now. Nothing is queued if there is no UIManagerModule.
     */
    public void attachToUIManager() {
        UiThreadUtil.assertOnUiThread();
        UIManagerModule uiManager = reactContext.getNativeModule(UIManagerModule.class);
        if (uiManager != null) {
            uiManager.addUIBlock(this::attachToWindow);
        }
    }

    @UiThread
    public void reportScreenSize(StateWrapper callback, int screenWidth, int screenHeight) {
        rootViewGroup.sendScreenSize(callback, screenWidth, screenHeight);
    }


    @Override
    public String getType() {
        return type;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only changes the wrapper's visibility if the inner group is currently nested two levels
     * deep. Otherwise the flag waits for the next apply.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        ViewGroup view = getParentView();
        if (view != null) {
            view.setVisibility(this.visible ? VISIBLE : GONE);
        }
    }


    @Override
    public void apply(ViewGroup parent) {
        UiThreadUtil.assertOnUiThread();
        if (parent == null) {
            return;
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)parent.getLayoutParams();
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;

        View contentView = getContentView();
        contentView.setBackgroundColor(backgroundColor);
        contentView.setAlpha(getAlpha());
        parent.addView(contentView,new ViewGroup.LayoutParams(layoutWidth > 0 ? layoutWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                layoutHeight > 0 ? layoutHeight : containerHeight));
        parent.setVisibility(visible ? VISIBLE : GONE);
    }

    @Nullable
    public static View findHostView(View root) {
        if (root instanceof KrnDynamicHostView) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup)root).getChildCount(); index++) {
                View view = findHostView(((ViewGroup)root).getChildAt(index));
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    @Nullable
    public static View findContentView(View root) {
        if (Objects.equals(root.getTag(), "krn_container_view_tag")) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup)root).getChildCount(); index++) {
                View view = findContentView(((ViewGroup)root).getChildAt(index));
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    public void setHeight(int height) {
        // Takes dp, stores pixels, and is used only at the next rebuild.
        this.containerHeight = ScreenUtils.dpToPx(getContext(), height);
    }

    public void setBgColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Converts four dp values to pixels. If the inner group is already attached, it re-applies
     * right away; otherwise the values wait for the next attachToWindow.
     */
    public void setLayout(double x, double y, double width, double height) {
        float containHostViewX = (float) x;
        float containHostViewY = (float) y;
        marginLeft = ResourceUtils.dpToPx(containHostViewX);
        marginTop = ResourceUtils.dpToPx(containHostViewY);
        layoutWidth = ResourceUtils.dpToPx((float) width);
        layoutHeight = ResourceUtils.dpToPx((float) height);
        ViewGroup parentView = getParentView();
        if (parentView != null) {
            apply(parentView);
        }


    }

    /**
     * Returns the inner group's grandparent, which is the wrapper or apply's parent around the
     * FrameLayout from getContentView. It returns null when either level is missing or the
     * grandparent is not a ViewGroup.
     */
    public final ViewGroup getParentView() {
        if (rootViewGroup == null) {
            return null;
        }

        ViewParent parent = rootViewGroup.getParent();
        if (parent == null || parent.getParent() == null || !(parent.getParent() instanceof ViewGroup)) {
            return null;
        }

        return (ViewGroup) parent.getParent();
    }


    public void setContainerMarginTop(int margin) {
        // Stored in pixels and read only at the next attachToWindow.
        this.containerMarginTop = ScreenUtils.dpToPx(getContext(), margin);
    }
}
