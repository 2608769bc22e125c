// Stand-in for the React-Native UI manager module: resolves React tags to views and runs UI blocks; with no JS runtime it only serves the views registered with it.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerModule {

    private final NativeViewHierarchyManager mNativeViewHierarchyManager = new NativeViewHierarchyManager();
    private final EventDispatcher mEventDispatcher = new EventDispatcher() {
        @Override
        public void dispatchEvent(Event event) {
        }
    };
    private Object mViewHierarchyUpdateDebugListener;
    private final UIImplementation mUIImplementation = new UIImplementation();

    public View resolveView(int tag) {
        UiThreadUtil.assertOnUiThread();
        return mNativeViewHierarchyManager.resolveView(tag);
    }

    /** Runs [block] on the UI thread with the native view hierarchy. */
    public void addUIBlock(final UIBlock block) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                block.execute(mNativeViewHierarchyManager);
            }
        });
    }

    /** Answers x, y, width, height of the view in window coordinates, in pixels. */
    public void measureInWindow(final int tag, final Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = mNativeViewHierarchyManager.resolveView(tag);
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    callback.invoke(location[0], location[1], view.getWidth(), view.getHeight());
                } catch (IllegalViewOperationException e) {
                    callback.invoke();
                }
            }
        });
    }

    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    public void setViewHierarchyUpdateDebugListener(Object listener) {
        mViewHierarchyUpdateDebugListener = listener;
    }

    /** Sets the size of the root node [nodeViewTag] for layout; without a JS runtime only the view is sized. */
    public void updateNodeSize(final int nodeViewTag, final int newWidth, final int newHeight) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = mNativeViewHierarchyManager.resolveView(nodeViewTag);
                    view.setMinimumWidth(newWidth);
                    view.setMinimumHeight(newHeight);
                } catch (IllegalViewOperationException e) {
                    // the node is gone: nothing to size
                }
            }
        });
    }

    /** The UI implementation (shadow tree) of this module. */
    public UIImplementation getUIImplementation() {
        return mUIImplementation;
    }
}
