/*
 * Registers a root event subscriber, a sync and an async native method, and a page refresh
 * subscriber for one dynamic page fragment. It keeps their ids so that release can remove them.
 * Sync calls go to a MethodHandler, async calls to an AsyncMethodHandler and root events to an
 * EventHandler, each fed from the shared DynamicPageCenter. A refresh event reloads the whole page
 * through PagedyManager.
 */
package com.kuaishou.pagedy.manager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.bridge8.NativeMethodBridge;

import collection.CollectionUtils2;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.PagedyManager;
import com.kuaishou.pagedy.callback.PageDyCallback;
import com.kuaishou.render.engine.communication.SPB;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import helper.GsonHelper;

import java.util.HashMap;
import java.util.Map;

import app.bowl.log.SuperBowlLog;

import method.AsyncMethodCallback;
import method.SyncMethodCallback;

import app.config2.SwitchConfigManagerImpl;

import app.troubleshoot.log.TroubleshootLogger;

import app.util5.MapUtils;

public class PageSubscriptions {

    public static final String ROOT_EVENT_KEY  = "page_dy_root_event";
    public static final String SYNC_METHOD_KEY = "page_dy_sync_method";
    public static final String ASYNC_METHOD_KEY = "page_dy_async_method";

    public final DynamicPageCenter        pageCenter;
    /**
     * Ids returned by the registrations; release nulls each one after removing it, so a second
     * release does nothing.
     */
    public       String                   rootEventId;
    public       String                   syncMethodId;
    public       String                   asyncMethodId;
    public       String                   pageRefreshId;

    /**
     * Java runs field initializers before the constructor body, so the three listener fields
     * already exist when they are registered here.
     */
    public PageSubscriptions(DynamicPageCenter pageCenter, Fragment fragment) {
        this.pageCenter = pageCenter;
        rootEventId = SPB.Event.addSubscriber(fragment, ROOT_EVENT_KEY, rootEventListener);
        syncMethodId = NativeMethodBridge.addPageSyncMethod(fragment, SYNC_METHOD_KEY, syncMethodListener);
        asyncMethodId = NativeMethodBridge.addPageAsyncMethod(fragment, ASYNC_METHOD_KEY, asyncMethodListener);
        pageRefreshId = subscribePageRefresh(pageCenter, fragment);
    }

    public String subscribePageRefresh(DynamicPageCenter pageCenter, Fragment fragment) {
        Object proxyResult = PatchProxy.applyTwoRefs(pageCenter, fragment, this,
                PageSubscriptions.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // The subscriber captures this fragment and page center, so each refresh works on the page
        // it was registered for.
        return SPB.Event.addPageSubscriber(fragment, "#EVROZA_REFRESH_PAGE#",
                data -> refreshEntirePage(fragment, pageCenter, data));
    }

    private void refreshEntirePage(Fragment fragment, DynamicPageCenter pageCenter, String data) {
        // The switch defaults to true; when it is on, a null fragment or one without an activity
        // skips the refresh, and when it is off the refresh goes ahead anyway.
        boolean enableRelease = SwitchConfigManagerImpl.getInstance().getBooleanValue("enablePageReleaseRefreshEntirePage", true);
        if (fragment == null || fragment.getActivity() == null) {
            if (enableRelease) {
                SuperBowlLog.info("page release, refreshEntirePage ignore");
                return;
            }
        }
        // isErrorRetry counts only when it is present as a Boolean; for example, a JSON true gives
        // true, while the string "true" or a missing key leaves false.
        Map<String, Object> refreshMap = GsonHelper.fromJson(data, Map.class);
        boolean isErrorRetry = false;
        if (!CollectionUtils2.isEmpty(refreshMap) && refreshMap.get("isErrorRetry") != null && refreshMap.get("isErrorRetry") instanceof Boolean) {
            isErrorRetry = (Boolean) refreshMap.get("isErrorRetry");
        }
        String pageKey = pageCenter.getPageKey();
        PageDyCallback pageCallback = pageCenter.getCallback();
        // The page's own callback is kept only when it exists and either this is an error retry or
        // the switch is off; otherwise a callback that only logs errors and successes is used.
        if (pageCallback == null || (!isErrorRetry && enableRelease)) {
            pageCallback = new PageDyCallback() {
                @Override
                public void onRequestError(Component component, int isResponseError, Throwable throwable) {
                    if (PatchProxy.isSupport(getClass())) {
                        boolean proxyResult = PatchProxy.applyVoidThreeRefs(component, isResponseError, throwable, this,
                                getClass(), "2");
                        if (proxyResult) {
                            return;
                        }
                    }
                    SuperBowlLog.errorWithData("dynamic refresh entire page error", MapUtils.toMap(
                            new String[]{}, new String[]{}
                    ));
                }

                @Override
                public void onComponentSuccess(Component component, boolean isLocal, boolean hasData) {
                    if (PatchProxy.isSupport(getClass())) {
                        boolean proxyResult = PatchProxy.applyVoidThreeRefs(component, isLocal, hasData, this,
                                getClass(), "1");
                        if (proxyResult) {
                            return;
                        }
                    }
                    TroubleshootLogger.INSTANCE.addEnvLog(
                            pageKey,
                            "COMPONENT_GLOBAL_LOG",
                            "dynamic refreshEntirePage Successful",
                            new HashMap<String, Object>()
                    );
                }
            };
        }
        TroubleshootLogger.INSTANCE.addEnvLog(
                pageKey,
                "COMPONENT_GLOBAL_LOG",
                "dynamic refreshEntirePage begin",
                new HashMap<String, Object>()
        );
        // The retry flag is passed on unchanged together with the chosen callback.
        PagedyManager.getInstance().refreshPage(fragment, pageCallback, isErrorRetry);
    }

    public void release() {
        if (PatchProxy.applyVoid(null, this,
                PageSubscriptions.class, "2")) {
            return;
        }
        if (rootEventId != null) {
            SPB.Event.removeSubscriber(rootEventId);
            rootEventId = null;
        }
        if (syncMethodId != null) {
            NativeMethodBridge.removeMethod(syncMethodId);
            syncMethodId = null;
        }
        if (asyncMethodId != null) {
            NativeMethodBridge.removeMethod(asyncMethodId);
            asyncMethodId = null;
        }
        if (pageRefreshId != null) {
            SPB.Event.removeSubscriber(pageRefreshId);
            pageRefreshId = null;
        }
    }

    /**
     * One MethodHandler per subscription; each call reads the page config from the page center at
     * call time.
     */
    public final SyncMethodCallback syncMethodListener = new SyncMethodCallback() {
        public final MethodHandler syncHandler = new MethodHandler();

        @Nullable
        @Override
        public String call(@Nullable String data) {
            Object proxyResult = PatchProxy.applyOneRefs(data, this,
                    getClass(), "1");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
            return syncHandler.dispatch(pageCenter.getPageConfig(), data);
        }
    };

    /**
     * The listener cb is passed through so that the async handler can reply after this method
     * returns.
     */
    public final AsyncMethodCallback asyncMethodListener = new AsyncMethodCallback() {
        public final AsyncMethodHandler asyncHandler = new AsyncMethodHandler();

        @Override @Nullable
        public void callAsync(@Nullable String data, IListener cb) {
            if (PatchProxy.applyVoidTwoRefs(data, cb, this,
                    getClass(), "1")) {
                return;
            }
            asyncHandler.handleCall(pageCenter.getPageConfig(), data, cb);
        }
    };

    /**
     * Root events go to the EventHandler along with the page config and page id read at call time.
     */
    public final IListener rootEventListener = new IListener() {
        public final EventHandler eventHandler = new EventHandler();

        @Override @Nullable
        public void call(@Nullable String data) {
            if (PatchProxy.applyVoidOneRefs(data, this,
                    getClass(), "1")) {
                return;
            }
            eventHandler.handle(pageCenter.getPageConfig(), pageCenter.getPageId(), data);
        }
    };
}
