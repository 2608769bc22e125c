/*
 * Wraps a container whose content view is created lazily: setData and invokeMethod queue work in
 * pendingRunnables and call createView, and createViewListener.onSuccess runs that queue in order,
 * clears it and posts the one-shot height callback. setData always replaces the whole queue with a
 * single data dispatch, while invokeMethod queues only when no child exists yet. Padding is kept
 * in fields and applied to the first child on setPadding and again after creation succeeds or
 * fails, when pendingTask also runs once. In pure-component mode, setJsonData skips a JsonElement
 * equal to the last one.
 */
package com.kuaishou.render.engine.tk.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.kuaishou.tk.api.export.sdk.TKViewContainerWrapView;

import session.ReloadSession;
import jsbridge.BundleInfo;
import jsbridge.ContinuationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bowl.log.SuperBowlLog;
import app.util5.MapUtils;

/**
 * Android UI View类
 */
public class TKWrapView extends TKViewContainerWrapView {

    /**
     * Filled by setData and invokeMethod and drained only by createViewListener.onSuccess.
     */
    public final List<Runnable> pendingRunnables = Collections.synchronizedList(new ArrayList<>());
    public String viewKey = "";
    public String bundleId = "";
    /**
     * When true, an exception from a queued runnable is rethrown after logging; setData sets it
     * only if the view was already created.
     */
    public boolean rethrowErrors = false;
    public boolean isPreCreateView = false;
    public final Map<String, Object> viewParams = new HashMap<>();

    /**
     * With pureComponent on, setJsonData compares each new JsonElement to lastData via equals and
     * skips unchanged data.
     */
    public boolean pureComponent = false;
    public Object lastData;

    /**
     * These values are stored because setPadding pads the first child rather than this container,
     * and they are reapplied after creation.
     */
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    /**
     * Recorded only while the container has no child; see setCacheComponent.
     */
    public Object cacheComponent;
    public int cachePosition;

    /**
     * Chooses in dispatchSetData between invokeFunction with PAGE_DY_SET_DATA and the plain
     * super.setData; set from setJsonData's newEngine argument.
     */
    public boolean supportsSuperSetData = false;

    public static final String PAGE_DY_SET_DATA = "evroZa$setData";

    /**
     * Run at most once, after creation succeeds or fails, then cleared.
     */
    public Runnable pendingTask;
    public HeightCallback heightCallback;

    // 视图创建成功后依次执行挂起的任务，rethrowErrors 为 true 时继续抛出任务中的异常
    public TKViewContainerWrapView.ICreateViewListener createViewListener = new TKViewContainerWrapView.ICreateViewListener() {
        @Override
        public void onSuccess() {
            // If rethrowErrors is set, a thrown exception leaves this loop at once, so the clear
            // and the height callback below are skipped.
            for (Runnable runnable : pendingRunnables) {
                try {
                    runnable.run();
                } catch (Exception e) {
                    SuperBowlLog.criticalWithData("invoke error", MapUtils.toMap(new String[]{}, new String[]{}), "zhangsan");
                    if (rethrowErrors) {
                        throw e;
                    }
                }
            }
            // Clearing stops the next createView success from running the same work twice.
            pendingRunnables.clear();
            scheduleHeightCallback();
        }

        @Override
        public void onFailed(@Nullable Throwable e, @Nullable BundleInfo bundleInfo) {

        }

        @Override
        public void onListenerCancel() {

        }
    };

    public TKWrapView(@NonNull Context context, String bundleId, String viewKey) {
        super(context);
        this.viewKey = viewKey;
        this.bundleId = bundleId;
    }

    /**
     * Returns true when the data was skipted as unchanged, otherwise false after storing it and
     * calling setData; e.g. with pureComponent on, passing the same element twice makes the second
     * call return true with no setData.
     */
    public boolean setJsonData(JsonElement jel, boolean newEngine, Object... data) {
        if (pureComponent && lastData != null && jel != null && lastData.equals(jel)) {
            return true;
        }
        this.lastData = jel;
        this.supportsSuperSetData = newEngine;
        setData(data);
        return false;
    }

    /**
     * With no child yet, the call is queued and null is returned, because its result is only
     * available after creation.
     */
    @Override
    public Object invokeMethod(String method, @Nullable String params, @Nullable ContinuationCallback callback) {
        if (getChildCount() == 0) {
            pendingRunnables.add((Runnable) () -> invokeSuperLoad(method, params, callback));
            createView(createViewListener);
            return null;
        }
        return super.invokeMethod(method, params, callback);
    }

    /**
     * Calls super directly so the queued call does not pass through the override again, which
     * would queue it anew while the child count is still zero.
     */
    private void invokeSuperLoad(String method, String params, ContinuationCallback callback) {
        super.invokeMethod(method, params, callback);
    }

    @Override
    public void onCreateFailed(Throwable throwable, @Nullable BundleInfo bunbleInfo) {
        super.onCreateFailed(throwable, bunbleInfo);
        applyPadding();
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    @Override
    public void onCreateSuccess(ReloadSession session) {
        super.onCreateSuccess(session);
        applyPadding();
        // Turning off clipping lets the content draw outside its own bounds and into its padding.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ((ViewGroup) getChildAt(0)).setClipChildren(false);
            ((ViewGroup) getChildAt(0)).setClipToPadding(false);
        }
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }

    /**
     * Clearing first means only the latest data is dispatched when creation completes;
     * rethrowErrors is decided before createView, from whether creation had already finished.
     */
    @Override
    public void setData(Object... arguments) {
        rethrowErrors = false;
        pendingRunnables.clear();
        pendingRunnables.add(() -> dispatchSetData(arguments));
        if (isCreated()) {
            rethrowErrors = true;//执行出错时抛出异常
        }
        createView(createViewListener);
    }

    /**
     * Forwards only the first two arguments, so callers must pass at least two or indexing fails.
     */
    private void dispatchSetData(Object[] arguments) {
        if (supportsSuperSetData) {
            super.invokeFunction(PAGE_DY_SET_DATA, new Object[]{arguments[0], arguments[1]});
        } else {
            super.setData(new Object[]{arguments[0], arguments[1]});
        }
    }

    public void setIsPreCreateView(boolean value) {
        isPreCreateView = value;
    }

    public boolean isPreCreateView() {
        return isPreCreateView;
    }


    /**
     * True only while creation is in progress and not yet finished.
     */
    public boolean isLoaded() {
        return !isCreated() && isCreating();
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getViewKey() {
        return viewKey;
    }


    /**
     * Does not call super, so this container keeps its own padding and the values go to the first
     * child instead.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingRight = right;
        paddingTop = top;
        paddingBottom = bottom;
        applyPadding();
    }

    /**
     * Does nothing without a child; the creation callbacks call it again once the child exists.
     */
    public final void applyPadding() {
        if (getChildCount() > 0) {
            getChildAt(0).setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    public void setPureComponent(boolean pureComponent) {
        this.pureComponent = pureComponent;
    }

    public Object getCacheComponent() {
        return cacheComponent;
    }

    public int getCachePosition() {
        return cachePosition;
    }

    /**
     * True when creation has neither started nor finished.
     */
    public boolean isStandby() {
        return !isCreated() && !isCreating();
    }

    /**
     * A container that already holds a child drops any cached component instead of storing a new
     * one.
     */
    public void setCacheComponent(Object cacheComponent, int cachePosition) {
        if (getChildCount() == 0) {
            this.cacheComponent = cacheComponent;
            this.cachePosition = cachePosition;
        } else {
            /**
             * 如果已经被使用，则清空缓存
             */
            clearCache();
        }
    }

    public void clearCache() {
        cacheComponent = null;
        cachePosition = 0;
    }

    /**
     * Reports the current height and then clears the callback, so each callback fires once.
     */
    private void invokeHeightCallback() {
        if (heightCallback != null) {
            heightCallback.onSuccess(getHeight());
        }
        heightCallback = null;
    }

    /**
     * Posting reads the height on the UI thread after pending layout work, instead of right after
     * the queued runnables ran.
     */
    public final void scheduleHeightCallback() {
        if (heightCallback == null) {
            return;
        }
        post(this::invokeHeightCallback);
    }

    public interface HeightCallback {
        void onSuccess(int height);
    }

}
