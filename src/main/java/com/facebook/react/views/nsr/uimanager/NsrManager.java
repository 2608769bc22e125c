/*
 * Restores a tree of native views built ahead of the real shadow-node tree, then hands it over to
 * that tree once it exists. Before the handover, createView, addViewsToParent, updateLayout,
 * manageChildren and updateProperties work only on the local tag-to-view and tag-to-manager maps,
 * under a root view registered by attachRootView. notifyNsrMatch and notifyNsrBindInfo first pass
 * those maps to the NativeViewHierarchyManager and then call updateViewRecursive. That call walks
 * the shadow tree against the recorded NsrNode tree, reuses and renames views whose class and tag
 * match, rebuilds the rest, and runs the collected layout operations at the end. State shared
 * across calls (nsrActive, matchPending, the two NsrType fields and perfData) decides whether a
 * match runs now or waits, and finishNsr resets it. Bind data is serialized with Gson on one
 * background thread.
 */
package com.facebook.react.views.nsr.uimanager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Process;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.RootViewManager;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.nsr.NsrPerfData;
import com.facebook.react.views.nsr.views.KdsNsrView;
import com.facebook.react.views.scroll.ReactHorizontalScrollView;
import com.facebook.react.views.scroll.ReactScrollView;
import com.facebook.systrace.Systrace;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.log6.Logger2;
import nsrconfig.NsrRuntimeConfig;
import nsrconfig.NsrStateListener;
import nsr.uimanager.LayoutOperation;
import nsr.uimanager.NsrBundle;
import nsr.uimanager.NsrExtraData;
import nsr.uimanager.NsrNodeRegistry;
import nsr.uimanager.ViewManagerRegistry;
import nsrdelegate.NsrListener;
import nsrdelegate.ViewManagerContext;
import nsrpackages.NsrViewPackage;
import app.zenvolio.ChildLocation;
import zenvolio.HitTestHelper;
import zenvolio.LayoutParent;
import app.zenvolio.PropsReader;
import app.zenvolio.ReactContext2;
import app.zenvolio.ShadowNode;
import app.zenvolio.ShadowNodeRef;
import zenvolio.ViewManagerWithChildren;
import app.zenvolio.ViewOptions;
import app.remoteconfig.RemoteFlags;
import threading.NamedThreadFactory;
import tracing.TraceSection;

/**
 * 负责页面首屏的node还原和view视图更新，及view的录制
 */
public abstract class NsrManager {

    public Context context;

    public String bundleId;

    public String componentName;

    /**
     * Holds -1 until setNsrInfo stores the real value, which it also copies into perfData.
     */
    public int versionCode = -1;

    /**
     * Written on the cache executor thread by serializeNsrData, which then calls onSerialized on
     * that same thread.
     */
    public String json;

    /**
     * Prefix for logInfo and the debug logs; manageChildren writes the same text literally instead
     * of reading this field.
     */
    public String logTag = "KdsNsr";
    /**
     * Lookup of recorded NsrNode objects by tag, used by updateLayout (template controllers) and
     * manageChildren; finishNsr empties it and then drops it.
     */
    public NsrNodeRegistry nodeCache;
    /**
     * When true, shouldMatch holds regardless of matchPending, and notifyNsrBindInfo applies bind
     * data at once instead of queuing it.
     */
    public boolean nsrActive = false;//是否存在NSR首屏
    /**
     * Set when a match is asked for before shouldMatch holds, and again by finishNsr. While it is
     * true, shouldMatch depends only on nsrActive, and cancelNsr sends no report.
     */
    public boolean matchPending = false;
    /**
     * The four fields from here are stored by notifyNsrBindInfo; findNodeWrapper and getViewByTag
     * read this one and viewHierarchy.
     */
    public ViewOptions nodeWrapperTree;
    /**
     * serializeBindInfo posts data only while this and rootView are both set.
     */
    public ShadowNodeRef bindNodeWrapper;
    public NativeViewHierarchyManager viewHierarchy;
    public ReactContext2 nsrWrapper;
    public List<NsrViewPackage> reactPackages;
    /**
     * Parallel to managersByTag under the same keys. attachRootView and createView fill both;
     * updateNsrViewsAndManagers hands every entry over and empties both.
     */
    public SparseArray<View> viewsByTag = new SparseArray<>();
    public SparseArray<ViewManager> managersByTag = new SparseArray<>();
    /**
     * Built lazily by getManagerRegistry from reactPackages and nsrDelegate.
     */
    public ViewManagerRegistry managerRegistry;
    public NsrListener exceptionHandler;
    public ViewManagerContext nsrDelegate;

    /**
     * Collects timestamps, counters and match results. Reports sent through the root view carry
     * it.
     */
    public NsrPerfData perfData;
    /**
     * Latched by the first of reportNsrPerf(true), cancelNsr or nothing else, so K on the root
     * view is reached through those two paths at most once.
     */
    public boolean reported;
    /**
     * Together with nsrTypeUi it feeds isNsrRunning; finishNsr puts both back to DEFAULT.
     */
    public NsrType nsrTypeWorker = NsrType.DEFAULT;//工作线程中的状态
    public NsrType nsrTypeUi = NsrType.DEFAULT;//UI线程中的状态
    public boolean debugMode;
    public boolean failOnError;
    /**
     * First recorded node handed to updateViewRecursive; it is paired with bindNodeWrapper at
     * position 0 of rootView.
     */
    public NsrNode rootNode;
    public ReactRootView rootView;//作为还原的父node
    public NsrStateListener nsrListener;//状态监听
    /**
     * Drained by flushExtraUiData. Each entry's tag must have a view and a manager in the local
     * maps.
     */
    public ArrayList<NsrExtraData> pendingExtraData;
    /**
     * Receives one NsrBundle per bind notification that arrives while nsrActive is false; only
     * appended to here.
     */
    public ArrayList<NsrBundle> pendingBinds;

    //异步线程池,只有一个线程
    public static Executor cacheExecutor;
    /**
     * Shared by every instance and created on first use by getGson.
     */
    public static Gson gson;

    /**
     * Copies the package list into a new list, so later changes to the caller's list do not reach
     * the registry. Builds the delegate with this manager and the remote config. The view manager
     * registry is not built here but on the first getManagerRegistry call.
     */
    public NsrManager(Context context, List<NsrViewPackage> packages, NsrRuntimeConfig remoteKvMap, boolean debugMode, NsrListener nsrErrorListener, boolean failOnError) {
        reactPackages = new ArrayList<>();
        reactPackages.addAll(packages);
        this.context = context;
        nodeCache = new NsrNodeRegistry();
        perfData = new NsrPerfData();
        nsrDelegate = new ViewManagerContext(context, this, remoteKvMap);
        this.debugMode = debugMode;
        exceptionHandler = nsrErrorListener;
        this.failOnError = failOnError;
    }

    public void attachActivity(Activity activity) {
        nsrDelegate.setActivity(activity);
    }

    public void setNsrListener(final NsrStateListener nsrListener) {
        this.nsrListener = nsrListener;
    }

    /**
     * bundlePath is only logged. The other three values are stored both here and in perfData, so
     * performance reports name the bundle.
     */
    public void setNsrInfo(String bundleId, String componentName, int versionCode, String bundlePath) {
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.versionCode = versionCode;
        perfData.mBundleID = bundleId;
        perfData.mComponentName = componentName;
        perfData.mVersionCode = versionCode;
        logInfo("setNsrInfo bundleId:" + bundleId + " componentName:" + componentName +
                " versionCode:" + versionCode + " bundlePath:" + bundlePath);
    }

    /**
     * rootView作为首次创建view的父容器view
     */
    public void attachRootView(ReactRootView rootView) {
        // A null argument leaves any earlier root and its map entries in place.
        if (rootView == null) {
            return;
        }
        this.rootView = rootView;
        // Registering the root under getRootTag lets addViewsToParent, manageChildren and
        // updateLayout use it as a parent by tag. Its manager is stored under the same key as the
        // view.
        viewsByTag.put(getRootTag(), rootView);
        managersByTag.put(getRootTag(), new RootViewManager());
    }

    // 根视图对应的tag
    public int getRootTag() {
        // Equals toNsrTag(1) = 1 + 1000000. Because 1000001 % 10 == 1, updateLayout lays out
        // children of this parent directly.
        return 1000001;
    }

    /**
     * Returning null makes postSerialize drop the request, so serializeBindInfo does nothing
     * unless this is overridden.
     */
    public Object buildNsrData(ShadowNodeRef nodeWrapper) {
        return null;
    }

    /**
     * With bind=true the walk only renames and binds matching views. A mismatch returns early
     * instead of rebuilding views, and bindNodeToView writes the shadow tag back into each
     * recorded node.
     */
    public void notifyNsrBindInfo(ReactContext2 nsrWrapper, ShadowNodeRef nodeWrapper, ViewOptions nodeWrapperTree, NativeViewHierarchyManager viewHierarchy, ArrayList<Integer> nsrNodeIds) {
        if (nodeWrapper == null) {
            return;
        }

        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag, "notifyNsrBindInfo tag:" + nodeWrapper.getShadowNode().getReactTag() + " list：" + nsrNodeIds);
        }
        // These references are stored even when the id list is empty, so findNodeWrapper and
        // getViewByTag can use them afterwards.
        bindNodeWrapper = nodeWrapper;
        this.nodeWrapperTree = nodeWrapperTree;
        this.viewHierarchy = viewHierarchy;
        this.nsrWrapper = nsrWrapper;
        // A null or empty id list stops here, after the references are stored.
        if (nsrNodeIds != null && nsrNodeIds.size() > 0) {
            if (nsrActive) {
                // Hand the views over first; the walk then finds them by tag through
                // viewHierarchy.
                updateNsrViewsAndManagers(this.viewHierarchy);
                updateViewRecursive(nsrWrapper, rootNode, bindNodeWrapper, viewHierarchy, true);
            } else {
                if (pendingBinds == null) {
                    pendingBinds = new ArrayList<>();
                }
                NsrBundle binderInfo = new NsrBundle(nodeWrapper, nodeWrapperTree);
                pendingBinds.add(binderInfo);
            }
        }
    }

    public void notifyNsrMatch(ReactContext2 nsrWrapper, NativeViewHierarchyManager viewHierarchy) {
        // Outside debug mode, failOnError turns this into a no-op, so no match and no matchPending
        // change happen.
        if (!debugMode && failOnError) {
            return;
        }

        perfData.mJsNsrMatchStartTimeStamp = System.currentTimeMillis();
        logInfo("notifyNsrMatch mHasNsrPage:" + nsrActive
                + " mNsrTypeInUIThread:" + nsrTypeUi
                + " mNsrTypeInWorkerThread:" + nsrTypeWorker);
        // Example: nsrActive false, matchPending false and nsrTypeUi NSR_END makes shouldMatch
        // true. With matchPending true the same state makes it false.
        if (shouldMatch()) {
            perfData.mFullMatch = true;
            perfData.mNsrMatchStartTimeStamp = System.currentTimeMillis();
            try {
                // Must precede updateViewRecursive, because reuseViewRecursive finds recorded
                // views by tag through the manager they are handed to here.
                updateNsrViewsAndManagers(viewHierarchy);
                updateViewRecursive(nsrWrapper, rootNode, bindNodeWrapper, viewHierarchy, false);
                perfData.mNsrMatchEndTimeStamp = System.currentTimeMillis();
                // Reached only when the whole walk succeeds. After an exception the state stays as
                // it was for onNsrFailed.
                finishNsr();
            } catch (Exception e) {
                logInfo("notifyNsrMatch Exception Stack:" + Arrays.toString(e.getStackTrace()));
                // The listener sees the exception only in debug mode; onNsrFailed is called in
                // both modes.
                if (debugMode) {
                    exceptionHandler.handleException(e);
                }
                onNsrFailed("notifyNsrMatch failed:" + e, e);
            }
        } else {
            // After this, shouldMatch returns nsrActive alone, so a later call matches only once
            // nsrActive is true.
            matchPending = true;
        }
    }

    /**
     * Called from notifyNsrMatch's catch block after the stack has been logged; it does nothing in
     * this class.
     */
    public void onNsrFailed(String debugInfo, Exception e) {

    }

    /**
     * Reports with the one-time flag before anything is cleared, so rootView and perfData are
     * still set for the report.
     */
    public void finishNsr() {
        nsrDelegate.release();
        reportNsrPerf(true);
        nsrActive = false;
        // Together with nsrActive = false, this makes shouldMatch false until nsrActive is set
        // again.
        matchPending = true;
        rootNode = null;
        // The registry's node list is emptied before the registry itself is dropped a few lines
        // below.
        nodeCache.nodes.clear();
        nsrListener = null;
        managerRegistry = null;
        pendingExtraData = null;
        reactPackages = null;
        viewsByTag = null;
        managersByTag = null;

        rootNode = null;
        nodeCache = null;
        nsrTypeWorker = NsrType.DEFAULT;
        nsrTypeUi = NsrType.DEFAULT;

    }

    // 类名和tag一致时复用已有view并更新其属性与布局；
    // 若不能复用，则移除多余的子view，重新createView 并还原其布局
    public final void reuseViewRecursive(ReactContext2 nsrWrapper, ViewGroup parentView, NativeViewHierarchyManager viewHierarchyManager,
                                    ShadowNodeRef parentNodeWrapper, NsrNode parentNode,
                                    NsrNode currentNode, @NonNull ShadowNodeRef currentNodeWrapper,
                                    int currentOrder, boolean bind, String currentMonitorName, HashSet<LayoutOperation> operations) {
        // Virtual shadow nodes have no view, so neither they nor their children are matched here.
        if (parentView == null || currentNodeWrapper.getShadowNode().isVirtual()) {
            return;
        }
        // The result is true only when parentView sits directly in a scroll view. There the
        // recorded view is found by its recorded tag instead of by child position.
        boolean isListView = isInScrollView(parentView);
        View uiView = null;
        if (currentNode != null && isListView) {
            uiView = viewHierarchyManager.b(currentNode.mTag);
        } else {
            uiView = parentView.getChildAt(currentOrder);
        }

        // A match needs a recorded node, equal class names, and b(mTag) returning non-null.
        // Outside a scroll parent, the view at currentOrder must also have the recorded tag as its
        // id. Example: shadow class A against recorded class B fails even when the tags agree.
        if (!(currentNode != null && currentNodeWrapper.getShadowNode().getViewClass().equals(currentNode.mClassName)
                && (uiView != null && uiView.getId() == currentNode.mTag || isListView)
                && viewHierarchyManager.b(currentNode.mTag) != null)) {
            // In bind mode a mismatch changes nothing in the view tree.
            if (bind) {
                return;
            }
            //不匹配
            if (!debugMode) {
                // The mismatch is reported with both trees' nodes before any view is removed.
                perfData.notifyNsrMatchFailed(parentNodeWrapper, parentNode, currentNode, currentNodeWrapper);
            }
            // The cast needs the parent's registered manager to be a ViewGroupManager.
            ViewGroupManager viewGroupManager = (ViewGroupManager) viewHierarchyManager.R(parentView.getId());
            int nativeChildCount = viewGroupManager.getChildCount(parentView);
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag, "reUseUIView failed " +
                        "fromTag:" + currentNodeWrapper.getShadowNode().getReactTag() + " " +
                        "fromName:" + currentNodeWrapper.getShadowNode().getViewClass() + " " +
                        "toTag:" + (currentNode != null ? currentNode.mTag : 0) +
                        "toName:" + (currentNode != null ? currentNode.mClassName : "null") + " " +
                        "nativeChildCount:" + currentNodeWrapper.getChildCount() +
                        " parentChildCount:" + parentView.getChildCount() +
                        " childViewCount:" + nativeChildCount);
            }
            int[] indices = new int[1];
            // Removes from the last index down to currentOrder so that earlier indices stay valid.
            // Example: 5 children and currentOrder 2 remove indices 4, 3 and 2. Later siblings
            // then find no view at their position and take this path as well.
            for (int i = nativeChildCount - 1; i >= currentOrder; i--) {
                if (RemoteFlags.DEBUG) {
                    Logger2.error(logTag, "reUseUIView reUse failure removeTag = " + parentView.getChildAt(i).getId() + " index:" + i);
                }
                indices[0] = i;
                viewHierarchyManager.t(parentView.getId(), indices, null, null, null);
            }
            // Rebuilds this shadow subtree and inserts it at currentOrder in parentView.
            dealReUseFailure(parentView, currentNodeWrapper, currentOrder, viewHierarchyManager, operations);
            //不全匹配
            if (!currentNodeWrapper.getShadowNode().isSkipNsrShadowNode()) {
                // Shadow nodes flagged to be skipped do not count against a full match.
                perfData.mFullMatch = false;
            }

            // The name may come from an ancestor, because a child without its own monitor name
            // gets its parent's.
            if (currentMonitorName != null) {
                perfData.notifyViewOrSubViewRemoved(currentMonitorName, currentNode);
            }
            return;
        }

        //匹配到
        if (!currentNode.mHasBind) {
            // mHasBind keeps a recorded node from being renamed twice, for example on a second
            // walk from notifyNsrBindInfo. The child walk below still runs for bound nodes.
            updateSingleViewRecursive(parentNodeWrapper, currentNode, currentNodeWrapper, viewHierarchyManager, currentMonitorName, operations);
            // Must follow updateSingleViewRecursive, which renames from the old mTag; in bind mode
            // this call overwrites mTag with the shadow tag.
            bindNodeToView(nsrWrapper, viewHierarchyManager, currentNode, currentNodeWrapper, bind);
        }
        // Only view groups have children to walk; a matched leaf view ends here.
        if (uiView instanceof ViewGroup) {
            ViewGroup uiViewGroup = (ViewGroup) uiView;
            ViewManager viewGroupManager = viewHierarchyManager.R(uiViewGroup.getId());
            if (viewGroupManager instanceof ViewGroupManager) {
                int nativeChildCount = ((ViewGroupManager) viewGroupManager).getChildCount(uiViewGroup);
                // Native children beyond the shadow child count are removed from the end. Example:
                // 4 native and 2 shadow children remove indices 3 and 2.
                if (currentNodeWrapper.getChildCount() < nativeChildCount) {
                    // the UI view has more subViews than JS nodes, remove subViews
                    int[] indices = new int[1];
                    // Each removed index is reported both as a removal under the recorded child's
                    // monitor name and as a match failure (outside debug mode).
                    for (int i = nativeChildCount - 1; i >= currentNodeWrapper.getChildCount(); i--) {
                        if (RemoteFlags.DEBUG) {
                            Logger2.error(logTag, "reUseUIView reUse success " +
                                    "removeTag = " + currentNode.getChildAt(i) + " index:" + i);
                        }
                        NsrNode jsNode = currentNode.getChildAt(i);
                        if (jsNode != null) {
                            perfData.notifyViewOrSubViewRemoved(jsNode.mMonitorName, jsNode);
                        }

                        if (!debugMode) {
                            perfData.notifyNsrMatchFailed(parentNodeWrapper, parentNode, currentNode, currentNodeWrapper);
                        }
                        indices[0] = i;
                        viewHierarchyManager.t(uiViewGroup.getId(), indices, null, null, null);
                    }
                }
            }

            // Shadow and recorded children are paired by index. Where the recorded node has fewer
            // children, nsrNode stays null and the recursive call goes down the rebuild path.
            for (int index = 0; index < currentNodeWrapper.getChildCount(); index++) {
                ShadowNode node = currentNodeWrapper.getChildAt(index).getShadowNode();
                if (node == null || node.isVirtual()) {
                    continue;
                }
                NsrNode nsrNode = null;
                if (currentNode.getChildCount() > index) {
                    nsrNode = currentNode.getChildAt(index);
                }
                String subMonitorName = null;
                if (nsrNode != null) {
                    subMonitorName = nsrNode.mMonitorName;
                }
                if (subMonitorName == null) {
                    subMonitorName = currentMonitorName;
                }
                // currentMonitorName is not overwritten here, so a later sibling without its own
                // name takes the parent's name.
                ShadowNodeRef childNodeWrapper = currentNodeWrapper.getChildAt(index);
                // The child's index becomes currentOrder, which is its position in uiViewGroup
                // unless the container sits in a scroll view.
                reuseViewRecursive(nsrWrapper, uiViewGroup, viewHierarchyManager, currentNodeWrapper, currentNode,
                        nsrNode, childNodeWrapper, index, bind, subMonitorName, operations);
            }
        }
    }

    /**
     * 更新 oldId 到 newId 的映射关系
     */
    public final void replaceViewId(int oldId, int newId, NativeViewHierarchyManager viewHierarchyManager) {
        // Equal ids need no remapping, which also spares the UI-thread assertion.
        if (oldId == newId) {
            return;
        }
        UiThreadUtil.assertOnUiThread();
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag, "synchronouslyReplaceId " + " oldId:" + oldId + "=> newId:" + newId);
        }
        // The delegate and the hierarchy manager both get the same old-to-new pair, delegate
        // first.
        nsrDelegate.replaceId(oldId, newId);
        viewHierarchyManager.W(oldId, newId);
    }

    public final void updateViewProps(int newId, PropsReader updateProps, NativeViewHierarchyManager viewHierarchyManager) {
        UiThreadUtil.assertOnUiThread();
        // Must run after replaceViewId, because the props are applied under the new id.
        viewHierarchyManager.V(newId, updateProps, true, false);
    }

    /**
     * Returns true only when this group is a KdsNsrView that handles the touch itself. A true
     * result from a child only stops this group from handling it. Example: in nested KdsNsrViews,
     * the inner one handles the touch and the outer one skips it.
     */
    public final boolean hitTestNsrView(ViewGroup rootViewGroup, float rawX, float rawY) {
        if (rootViewGroup == null) {
            return false;
        }
        boolean isHit = false;
        // Children that are not view groups are never tested.
        for (int index = 0; index < rootViewGroup.getChildCount(); index++) {
            View childView = rootViewGroup.getChildAt(index);
            if (childView instanceof ViewGroup) {
                PointF currentLoc = new PointF();
                //触点在子元素内时，currentLoc为相对子元素的坐标
                if (HitTestHelper.isTouchPointInView(rawX, rawY, rootViewGroup, childView, currentLoc)) {
                    //touch命中位置可能在子元素的子元素上，需要递归
                    if (hitTestNsrView((ViewGroup) childView, currentLoc.x, currentLoc.y)) {
                        isHit = true;
                    }
                }
            }
        }
        // The group's own handling is tried only when no descendant group handled the touch and
        // the manager is still active.
        if (!isHit && rootViewGroup instanceof KdsNsrView) {
            if (isNsrActive()) {
                KdsNsrView NSRView = (KdsNsrView) rootViewGroup;
                if (NSRView.canHandleNsrTouch()) {
                    // The handler gets the root view, not the group that was hit.
                    NSRView.handleNsrTouch(rootView);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs the UI thread and an attached root; without a root the call returns before the
     * registry is touched.
     */
    public void createView(int fromTag, String className, @Nullable PropsReader styles, PropsReader uiManagerUpdates) {
        UiThreadUtil.assertOnUiThread();
        if (rootView == null) {
            return;
        }

        // The first call builds the registry from reactPackages.
        ViewManager viewManager = getManagerRegistry().getViewManager(className);

        TraceSection.begin(0L, "NsrManager_createView")
                .putInt("tag", fromTag)
                .putString("className", className)
                .end();

        // An unknown class creates nothing. Later addViewsToParent calls with this tag then find
        // no view and skip it.
        if (viewManager == null) {
            logInfo("KdsNsr Trying to get ViewManager with tag:" + fromTag + " className:" + className + ", but its Manager is null!");
            return;
        }
        View view = viewManager.createView(nsrDelegate, null, null, null);
        this.nsrDelegate.onViewCreated(fromTag);
        Systrace.h(0L, "NsrManager_createView");
        // The view is registered in both maps under fromTag, and its id is set to fromTag, so id
        // and map key agree.
        viewsByTag.put(fromTag, view);
        managersByTag.put(fromTag, viewManager);
        view.setId(fromTag);
        TraceSection.begin(0L, "NsrManager_updateProperties")
                .putInt("tag", fromTag)
                .putString("className", className)
                .end();

        // styles are applied between the start and end notifications; uiManagerUpdates follow
        // outside them. A key present in both is therefore set last from uiManagerUpdates.
        if (styles != null) {
            viewManager.updateViewFromNativeStart(view);
            viewManager.updateProperties(view, styles);
            viewManager.updateViewFromNativeEnd(view);
        }
        if (uiManagerUpdates != null) {
            viewManager.updateProperties(view, uiManagerUpdates);
        }
        Systrace.h(0L, "NsrManager_updateProperties");
    }

    public void addViewsToParent(int parentTag, ReadableArray toTags) {
        UiThreadUtil.assertOnUiThread();

        // An unknown parent, or one without a manager, makes the call a no-op.
        View parentView = viewsByTag.get(parentTag);
        if (parentView == null) {
            return;
        }

        // The cast needs the parent to be a ViewGroup with a ViewGroupManager, as the root
        // registered by attachRootView is.
        ViewGroup parentViewGroup = ((ViewGroup) parentView);
        ViewGroupManager viewManager = (ViewGroupManager) managersByTag.get(parentTag);

        if (viewManager == null) {
            return;
        }

        // Indices start at 0 whatever the parent already holds. Example: tags [5, 9, 7] with 9
        // unknown put 5 at 0 and 7 at 1, ahead of any existing children.
        int addIndex = 0;
        for (int index = 0; index < toTags.size(); index++) {
            View viewToAdd = this.viewsByTag.get(toTags.getInt(index));
            if (viewToAdd == null) {
                if (RemoteFlags.DEBUG) {
                    Logger2.error(logTag, "Trying to add unknown view tag: " + toTags.getInt(index));
                }
            } else {
                // The insertion index counts only the views actually added; skipped unknown tags
                // take no position.
                viewManager.addView(parentViewGroup, viewToAdd, addIndex++);
            }
        }
    }

    public final void setChildren(int parentTag, ReadableArray toTags, NativeViewHierarchyManager viewHierarchyManager) {
        // An empty child list is not forwarded.
        if (toTags.size() != 0) {
            viewHierarchyManager.g(parentTag, toTags);
        }
    }

    public final void createNodeView(ShadowNode nodeWrapper, NativeViewHierarchyManager viewHierarchyManager) {
        // Virtual nodes get no view. For others, the sync-update styles are applied after creation
        // through a JavaOnlyMap copy wrapped in a PropsReader.
        if (!nodeWrapper.isVirtual()) {
            viewHierarchyManager.e(nodeWrapper.getThemedContext(), nodeWrapper.getReactTag(),
                    nodeWrapper.getViewClass(), nodeWrapper.getStylesMap(), true);

            if (nodeWrapper.getSyncUpdateStylesMap() != null) {
                JavaOnlyMap map = new JavaOnlyMap(nodeWrapper.getSyncUpdateStylesMap());
                PropsReader styles = new PropsReader(map);
                viewHierarchyManager.o(nodeWrapper.getReactTag(), styles);
            }
        }
    }

    public void removeViewFromParent(View iView, NativeViewHierarchyManager viewHierarchyManager) {
        // Views without a parent are left alone, and Q is not called for them.
        if (iView != null && iView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) iView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(iView);
            }
            viewHierarchyManager.Q(iView.getId());
        }
    }

    public void updateViewRecursive(ReactContext2 nsrWrapper, NsrNode currentNode, ShadowNodeRef topNodeWrapper, NativeViewHierarchyManager viewHierarchyManager, boolean bind) {
        // Does nothing without a top shadow node or an attached root.
        if (topNodeWrapper == null) {
            return;
        }

        if (rootView == null) {
            return;
        }
        if (RemoteFlags.DEBUG) {
            if (currentNode != null) {
                Logger2.error(logTag, "updateViewRecursive " + currentNode.mTag + "(" + currentNode.mClassName + ") =>" + topNodeWrapper.getShadowNode().getReactTag() + "（" + topNodeWrapper.getShadowNode().getViewClass() + ")");
            } else {
                Logger2.error(logTag, "updateViewRecursive toNodeWrapper = null " + topNodeWrapper.getShadowNode().getReactTag() + "（" + topNodeWrapper.getShadowNode().getViewClass() + ")");
            }
        }
        String monitorName = null;
        // With no recorded node, the monitor name stays null and the walk takes the mismatch path
        // (or returns, in bind mode).
        if (currentNode != null) {
            monitorName = currentNode.mMonitorName;
            // Any view already registered under the top shadow tag is detached first. The walk
            // then compares only the recorded views at position 0 of rootView.
            View iView = viewHierarchyManager.b(topNodeWrapper.getShadowNode().getReactTag());
            if (iView != null) {
                removeViewFromParent(iView, viewHierarchyManager);
            }
        }
        // Layout operations are gathered over the whole walk, so all renames and view creations
        // finish before any layout runs. A HashSet gives no fixed execution order.
        HashSet<LayoutOperation> multiOperations = new HashSet<>();
        reuseViewRecursive(nsrWrapper, rootView, viewHierarchyManager, null, null,
                currentNode, topNodeWrapper, 0, bind,
                monitorName, multiOperations);
        for (LayoutOperation operation : multiOperations) {
            operation.execute();
        }
        // One layout request on the root after all operations have run.
        rootView.requestLayout();
    }

    public final boolean isInScrollView(View iView) {
        // The test is on the view's own parent. In reuseViewRecursive it asks whether the
        // container being matched into is itself a direct child of a scroll view.
        return iView != null && iView.getParent() != null && (iView.getParent() instanceof ReactScrollView || iView.getParent() instanceof ReactHorizontalScrollView);
    }

    public final void dealReUseFailure(ViewGroup parentView, ShadowNodeRef nodeWrapper, int index, NativeViewHierarchyManager viewHierarchyManager, HashSet<LayoutOperation> operations) {
        // The view registered under the shadow tag is detached, the subtree is rebuilt, and the
        // new view is inserted at index.
        if (parentView == null || nodeWrapper == null) {
            return;
        }
        int fromNode = nodeWrapper.getShadowNode().getReactTag();
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag, "dealReUseFailure fromNode = " + fromNode + " parent:" + parentView.getId() + " index:" + index);
        }
        View iView = viewHierarchyManager.b(fromNode);
        if (iView != null) {
            removeViewFromParent(iView, viewHierarchyManager);
        }

        createViewRecursive(nodeWrapper, viewHierarchyManager, operations);
        // If b still returns null after the rebuild, nothing is inserted.
        iView = viewHierarchyManager.b(fromNode);
        if (iView == null) {
            return;
        }

        // Inside a scroll container the insert goes through t with a ChildLocation; elsewhere the
        // view is added to parentView directly.
        boolean isListView = isInScrollView(parentView);
        if (isListView) {
            ChildLocation[] locations = {new ChildLocation(fromNode, index)};
            viewHierarchyManager.t(parentView.getId(), null, locations, null, null);
        } else {
            parentView.addView(iView, index);
        }
    }

    /**
     * 递归创建节点及其子节点对应的view，并收集布局操作
     */
    public final void createViewRecursive(ShadowNodeRef rootNodeWrapper, NativeViewHierarchyManager viewHierarchyManager, HashSet<LayoutOperation> operations) {
        if (rootNodeWrapper == null) {
            return;
        }
        if (rootView == null) {
            return;
        }
        int newNodeId = rootNodeWrapper.getShadowNode().getReactTag();
        ShadowNode newNode = rootNodeWrapper.getShadowNode();
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag, "createViewRecursive tag:" + newNodeId + " "
                    + "class:" + newNode.getViewClass() + " props:" + newNode.getSyncUpdateStylesMap());
        }
        WritableNativeArray children = new WritableNativeArray();
        // Any view already registered under this tag is detached before it is created again.
        View removeNative = viewHierarchyManager.b(newNodeId);
        if (removeNative != null) {
            removeViewFromParent(removeNative, viewHierarchyManager);
        }

        // Children are created before setChildren so that their tags exist when the parent takes
        // them.
        createNodeView(newNode, viewHierarchyManager);
        int layoutParentTag = 0;
        // Virtual children are logged and left out of both creation and the child tag list, so the
        // list holds only non-virtual tags, in order.
        for (int index = 0; index < rootNodeWrapper.getChildCount(); index++) {
            ShadowNodeRef sn = rootNodeWrapper.getChildAt(index);
            if (sn.getShadowNode().isVirtual()) {
                Logger2.error(logTag, "createViewRecursive isVirtual 1 tag:" + sn.getShadowNode().getReactTag() + " class:" + sn.getShadowNode().getViewClass());
            } else {
                createViewRecursive(sn, viewHierarchyManager, operations);
                children.pushInt(sn.getShadowNode().getReactTag());
            }
        }
        // Reached after the children are processed, so children of a virtual node are still
        // created.
        if (newNode.isVirtual()) {
            Logger2.error(logTag, "createViewRecursive isVirtual 2 tag:" + newNode.getReactTag() + " class:" + newNode.getViewClass());
            return;
        }
        // setChildren is skipped when there are no non-virtual children.
        if (children.size() != 0) {
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag, "createViewRecursive setChildren tag:" + newNodeId + " " + Arrays.toString(children.toArrayList().toArray()));
            }
            setChildren(newNodeId, children, viewHierarchyManager);
        }
        {
            // The layout parent's tag is used unless this is an NSR shadow node, which is laid out
            // against the root view's tag.
            ShadowNode layoutParent = newNode.getLayoutParent();
            if (layoutParent != null) {
                layoutParentTag = layoutParent.getReactTag();
            }
            if (newNode.isNsrShadowNode()) {
                layoutParentTag = rootView.getRootViewTag();
            }
            // A tag of 0 means no layout parent, so no layout operation is queued for this node.
            if (layoutParentTag == 0) {
                //根节点
                return;
            }
        }

        // Self-laid-out nodes refresh their layout info from their manager and view before the
        // operation reads their screen geometry.
        if (newNode.getSelfLayoutFlag()) {
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag, "createViewRecursive SelfLayout tag:" + newNode.getReactTag());
            }
            newNode.synchronouslyUpdateLayoutInfoForEvtaLio(viewHierarchyManager.R(newNode.getReactTag()), viewHierarchyManager.b(newNode.getReactTag()));
        }

        // The operation is only queued here; updateViewRecursive runs it after the whole walk.
        LayoutOperation op = new LayoutOperation(layoutParentTag, newNode.getReactTag(), newNode.getScreenXToUI(), newNode.getScreenYToUI(), newNode.getScreenWidth(), newNode.getScreenHeight(),
                viewHierarchyManager);
        operations.add(op);
    }

    public void updateLayout(int parentTag, int tag, int x, int y, int width, int height) {
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag, "updateLayout tag:" + tag + " parentTag:" + parentTag + " width:" + width + " height:" + height);
        }
        // Template controllers store the new geometry in the cached node.
        // updateSingleViewRecursive later compares the new layout against those values.
        if (this instanceof TemplateNsrController) {
            NsrNode node = nodeCache.getNode(tag);
            node.mX = x;
            node.mY = y;
            node.mWidth = width;
            node.mHeight = height;
        }
        // The UI-thread check comes after the cache update, so the cache is written even when the
        // check fails.
        UiThreadUtil.assertOnUiThread();
        View view = viewsByTag.get(tag);

        // Exact specs pin the size. Example: width 300 and height 200 measure to 300x200, and
        // x=10, y=20 then lay out at (10, 20, 310, 220).
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));

        // A LayoutParent container is asked to lay out again after its child is measured.
        ViewParent parent = view.getParent();
        if (parent instanceof LayoutParent) {
            parent.requestLayout();
        }

        // 根视图的tag以1结尾，直接布局
        if (parentTag % 10 != 1) {
            // Any parent tag not ending in 1 must have a ViewManagerWithChildren, or an exception
            // is thrown before layout.
            ViewManager mViewManager = managersByTag.get(parentTag);
            if (!(mViewManager instanceof ViewManagerWithChildren)) {
                throw new IllegalViewOperationException(
                        "Trying to use view with tag "
                                + parentTag
                                + " as a parent, but its Manager doesn't implement IViewManagerWithChildren");
            }
            ViewManagerWithChildren viewManager = (ViewManagerWithChildren) mViewManager;

            // When the parent manager lays its children out itself, this view is measured but not
            // laid out here.
            if (viewManager != null && !viewManager.needsCustomLayoutForChildren()) {
                // Check if the parent of the view has to layout the view, or the child has to lay itself out.
                view.layout(x, y, x + width, y + height);
            }
        } else {
            // Example: parent tag 1000001 gives 1000001 % 10 == 1, so the view is laid out
            // directly.
            view.layout(x, y, x + width, y + height);
        }
    }

    public void updateNsrViewsAndManagers(NativeViewHierarchyManager newViewHierarchyManager) {
        // With no target manager, the local maps are kept.
        if (newViewHierarchyManager == null) {
            logInfo("updateNsrViewsAndManagers error!");
            return;
        }
        for (int index = 0; index < viewsByTag.size(); index++) {
            int key = viewsByTag.keyAt(index);
            // Each view is handed over with the manager stored under the same key; a key with no
            // manager passes null.
            newViewHierarchyManager.U(key, viewsByTag.get(key), managersByTag.get(key));
        }
        // Once emptied, local lookups miss, and getViewByTag falls back to viewHierarchy.
        viewsByTag.clear();
        managersByTag.clear();
    }

    public void onRootViewDestroyed() {
        if (rootView != null) {
            rootView.J();
        }
    }

    public void reportNsrPerf(boolean onlyDrawFirstFrameReport) {
        // Without a root nothing is sent, and reported stays false.
        if (rootView != null) {
            rootView.H(perfData);
            // H runs on every call; K runs only on the first call with the flag set.
            if (onlyDrawFirstFrameReport && !reported) {// 只上报一次
                reported = true;
                rootView.K(perfData);
            }
        }
    }

    public void serializeBindInfo() {
        // The data is built on the calling thread and serialized on the cache executor.
        if (bindNodeWrapper != null && rootView != null) {
            postSerialize(buildNsrData(bindNodeWrapper));
        }
    }

    public void onTouch(MotionEvent event) {
        // check touch target
        if (rootView != null && isNsrActive()) {
            // getX and getY are relative to the root view, and they are passed on as the rawX and
            // rawY coordinates.
            hitTestNsrView(rootView, event.getX(), event.getY());
        }
        // Counts touches made after mNsrEndTimeStamp is set and before mNsrMatchEndTimeStamp is
        // set.
        if (perfData.mNsrEndTimeStamp != 0L&&perfData.mNsrMatchEndTimeStamp == 0L) {
            perfData.mClickTimes++;
        }
    }

    public void cancelNsr() {
        // The wrapper is dropped even when no report is sent.
        nsrWrapper = null;
        // Reports only for an active manager with no pending match and no earlier report; the
        // cancel time is stamped first so the report carries it.
        if (!reported && rootView != null && nsrActive && !matchPending) {
            perfData.mCancelStartTimeStamp = System.currentTimeMillis();
            reported = true;
            rootView.K(perfData);
        }
    }

    public void onHookClick() {
        perfData.mHookClickTimes++;
        perfData.mLastHookClickTimeStamp = System.currentTimeMillis();
    }

    public boolean isNsrActive() {
        return nsrActive;
    }

    public boolean isNsrStarted() {
        // Only the UI-thread state is consulted.
        return nsrTypeUi == NsrType.NSR_START;
    }

    public void onViewSizeChanged(int newWidth, int newHeight) {

    }

    public void onNsrReset() {

    }

    public void onExtraDataReady(Map<String, Object> map) {

    }

    public void flushExtraUiData() {
        // With no pending entries this returns at once; after a flush the list is dropped, so a
        // second call does nothing.
        if (pendingExtraData == null) {
            return;
        }
        // Entries are applied in list order to the view and manager found under each entry's tag.
        for (NsrExtraData entry : pendingExtraData) {
            ViewManager viewManager = managersByTag.get(entry.tag);
            viewManager.updateExtraUIData(viewsByTag.get(entry.tag), entry.extraData);
        }
        pendingExtraData = null;
    }

    public String getComponentName() {
        return componentName;
    }

    public void onActivityCreate(Bundle savedInstanceState) {
    }

    public final void bindNodeToView(ReactContext2 nsrWrapper, NativeViewHierarchyManager viewHierarchyManager, NsrNode currentNode, ShadowNodeRef nodeWrapper, boolean bind) {
        // Marking the node bound stops reuseViewRecursive from renaming it again.
        currentNode.mHasBind = true;
        viewHierarchyManager.E(nsrWrapper, nodeWrapper.getShadowNode().getReactTag());
        this.nsrDelegate.bindReactContext(nsrWrapper, nodeWrapper.getShadowNode().getReactTag());
        // Only bind mode writes the shadow tag into the recorded node, so later lookups by mTag
        // find the renamed view.
        if (bind) {
            currentNode.mTag = nodeWrapper.getShadowNode().getReactTag();
        }
    }

    /**
     * 将复用的view替换为新的tag，更新属性，并记录新旧布局的差异
     */
    public final void updateSingleViewRecursive(ShadowNodeRef parentNodeWrapper, NsrNode currentNode, ShadowNodeRef currentNodeWrapper,
                                                NativeViewHierarchyManager viewHierarchyManager, String currentMonitorName,
                                                HashSet<LayoutOperation> operations) {
        if (rootView == null) {
            return;
        }
        ShadowNode node = currentNodeWrapper.getShadowNode();
        int newTag = node.getReactTag();
        // The rename must come first, because the manager and view below are looked up under
        // newTag.
        replaceViewId(currentNode.mTag, newTag, viewHierarchyManager);
        ViewManager viewManager = viewHierarchyManager.R(newTag);
        View view = viewHierarchyManager.b(newTag);
        // The manager gets both ids; currentNode.mTag still holds the old one here.
        viewManager.updateViewReuseTag(view, currentNode.mTag, newTag);
        updateViewProps(newTag, node.getStylesMap(), viewHierarchyManager);
        if (node.getSelfLayoutFlag()) {
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag, "updateSingleViewRecursive selfLayout" + currentNode.mTag + "=> newId:" + newTag);
            }
            node.synchronouslyUpdateLayoutInfoForEvtaLio(viewManager, view);
        }
        // The top call has no parent wrapper and uses the root view's id as the layout parent.
        int parentTag = parentNodeWrapper == null ? rootView.getId() : parentNodeWrapper.getShadowNode().getReactTag();
        int x = node.getScreenXToUI();
        int y = node.getScreenYToUI();
        int width = node.getScreenWidth();
        int height = node.getScreenHeight();
        if (RemoteFlags.DEBUG) {
            Logger2.error(logTag, "updateSingleViewRecursive " + currentNode.mTag + "(" + currentNode.mClassName + ") =>"
                    + node.getReactTag() + "（" + node.getViewClass() + ") props:"
                    + (node.getStylesMap() != null ? node.getStylesMap().toString() : "")
                    + " newLayout(" + x + ", " + y + ", " + width + ", " + height
                    + " => oldLayout(" + currentNode.mX + ", " + currentNode.mY + ", "
                    + currentNode.mWidth + ", " + currentNode.mHeight);
        }
        // Example: recorded (0, 0, 100, 50) against new (0, 0, 100, 60) differs in height. The
        // change is reported under the monitor name, and outside debug mode the mismatch details
        // are also collected.
        if (currentMonitorName != null && (currentNode.mX != x || currentNode.mY != y
                || currentNode.mWidth != width || currentNode.mHeight != height)) {
            perfData.notifyViewOrSubViewSizeChanged(currentMonitorName, currentNode, x, y, width, height);
            if (!debugMode) {
                perfData.collectSizeNotMatchInfo(currentNodeWrapper, currentNode, x, y, width, height);
            }
        }
        // Matched views always get a layout operation, whether or not the geometry changed.
        operations.add(new LayoutOperation(parentTag, node.getReactTag(), x, y, width, height, viewHierarchyManager));
    }

    public synchronized Executor getCacheExecutor() {
        if (cacheExecutor == null) {
            // One thread and an unbounded LinkedBlockingQueue, so serializations run one at a time
            // in submission order.
            cacheExecutor = new ThreadPoolExecutor(1, 1, 180L, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new NamedThreadFactory(Process.THREAD_PRIORITY_BACKGROUND, "NsrCacheExecutor", true));
        }
        return cacheExecutor;
    }

    public synchronized Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public final void postSerialize(Object obj) {
        // A null object, as the base buildNsrData returns, posts nothing.
        if (obj == null) {
            return;
        }
        getCacheExecutor().execute(() -> serializeNsrData(obj));
    }

    private void serializeNsrData(Object jsInfo) {
        try {
            // json is assigned before onSerialized runs, on the executor thread.
            json = getGson().toJson(jsInfo);
            onSerialized();
        } catch (Exception e) {
            // The flag is set before K is called, so the report carries it.
            perfData.mSerializeException = true;
            rootView.K(perfData);
            logInfo("serializeNsrData toJson ex:" + e);
        }
    }

    /**
     * Runs on the cache executor thread right after json is set; it does nothing in this class.
     */
    public void onSerialized() {

    }

    public NsrStateListener getNsrListener() {
        return nsrListener;
    }

    /**
     * Size 0 with UNSPECIFIED lets the view pick its own width; the height spec below is built the
     * same way.
     */
    public int getUnspecifiedWidthSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public int getUnspecifiedHeightSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public final ShadowNodeRef findNodeWrapper(int tag) {
        // Returns null until notifyNsrBindInfo has stored a tree.
        ViewOptions tree = this.nodeWrapperTree;
        if (tree == null) {
            return null;
        }
        return tree.getNodeWrapper(tag);
    }

    public NsrPerfData getPerfData() {
        return perfData;
    }

    public ViewManagerRegistry getManagerRegistry() {
        // Built once and kept until finishNsr drops it.
        if (managerRegistry == null) {
            managerRegistry = new ViewManagerRegistry(reactPackages, nsrDelegate);
        }
        return managerRegistry;
    }

    public void logInfo(String log) {
        Logger2.error(logTag, log);
    }

    public View getViewByTag(int tag) {
        View view = viewsByTag.get(tag);
        // Local views win. After the handover, or for tags never created locally, the lookup falls
        // back to viewHierarchy once bind data exists.
        if (view == null && viewHierarchy != null) {
            view = viewHierarchy.b(tag);
        }
        return view;
    }

    public void onNsrEvent(int eventId, Object data) {

    }

    public void updateProperties(int tag, PropsReader props) {
        View view = viewsByTag.get(tag);
        ViewManager viewManager = managersByTag.get(tag);
        // A missing view or manager is only logged in debug builds; no exception is thrown.
        if (view == null || viewManager == null) {
            if (RemoteFlags.DEBUG) {
                Logger2.error(logTag, "updateProperties Failed! tag: " + tag + " props:" + props.toString());
            }
        } else {
            viewManager.updateProperties(view, props);
        }
    }

    public void manageChildren(int parentTag, @Nullable int[] indicesToRemove, @Nullable ChildLocation[] addChildrenAtIndex) {
        // Does nothing for an unknown parent or one without a manager. The cast needs the parent
        // to be a ViewGroup.
        View parentView = viewsByTag.get(parentTag);
        if (parentView == null) {
            return;
        }

        if (indicesToRemove != null) {
            nodeCache.getNode(parentTag);
        }
        ViewGroup parentViewGroup = ((ViewGroup) parentView);
        ViewGroupManager viewManager = (ViewGroupManager) managersByTag.get(parentTag);

        if (viewManager == null) {
            return;
        }
        // Each index to remove must be below the count, and after each removal the bound shrinks
        // to that index.
        int currentAttachedViewCount = viewManager.getChildCount(parentViewGroup);
        if (indicesToRemove != null) {
            // Walking the array from its end means ascending indices are removed highest first.
            // Example: [1, 3] with 5 children removes 3 and then 1. [3, 1] removes 1 and then
            // throws on 3, because 3 >= 1.
            for (int index = indicesToRemove.length - 1; index >= 0; index--) {
                int indexToRemove = indicesToRemove[index];
                if (indexToRemove >= currentAttachedViewCount) {
                    throw new IllegalViewOperationException(
                            "Trying to remove an out of order view index:"
                                    + indexToRemove
                                    + " view tag: "
                                    + parentTag
                    );
                }
                if (RemoteFlags.DEBUG) {
                    Logger2.error("KdsNsr", "manageChildren remove from parent:" + parentTag + " childTag:" + parentViewGroup.getChildAt(indexToRemove).getId() + " index:" + indexToRemove);
                }
                viewManager.removeViewAt(parentViewGroup, indexToRemove);
                currentAttachedViewCount = indexToRemove;
            }
        }
        // Additions run in array order at their given indices, after all removals; unknown tags
        // are skipped.
        if (addChildrenAtIndex != null) {
            for (int i = 0; i < addChildrenAtIndex.length; i++) {
                ChildLocation childLocation = addChildrenAtIndex[i];
                int indexToAdd = childLocation.index;
                View viewToAdd = viewsByTag.get(childLocation.tag);
                if (viewToAdd == null) {
                    continue;
                }
                if (RemoteFlags.DEBUG) {
                    Logger2.error("KdsNsr", "manageChildren parent:" + parentTag + " child:" + childLocation.tag + " index:" + indexToAdd);
                }
                viewManager.addView(parentViewGroup, viewToAdd, indexToAdd);
            }
        }
    }

    public boolean shouldMatch() {
        // True while active, or while a build or render is in progress and no match is waiting.
        return nsrActive || (!matchPending && isNsrRunning());
    }

    public boolean isNsrRunning() {
        // Two worker states (build start and end) and three UI states (start, failed and end)
        // count as running.
        return nsrTypeWorker == NsrType.BUILD_NSR_NODE_START
                || nsrTypeWorker == NsrType.BUILD_NSR_NODE_END
                || nsrTypeUi == NsrType.NSR_START
                || nsrTypeUi == NsrType.NSR_FAILED
                || nsrTypeUi == NsrType.NSR_END;
    }

    // NSR视图使用的tag区间
    public int toNsrTag(int tag) {
        // Moves a tag into the NSR range. Example: toNsrTag(1) = 1000001, the root tag.
        return tag + 1000000;
    }
}
