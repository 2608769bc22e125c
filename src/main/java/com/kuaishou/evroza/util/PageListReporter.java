/*
 * Forwards list and network-request events for a page to the BaseLogicUnitManager that
 * LogicUnitManagerRegistry holds for its page key. The report methods fill a HashMap with request
 * type, request path and, for successes, component hierarchy and global info. They then call
 * sendEvent, which drops the event when KSwitchUtil disables the feature or no manager is
 * registered. Otherwise it calls onEvent at once or on the main thread 1 ms later. The post
 * methods defer reporting through a View's postDelayed, and most methods first hand their
 * arguments to PatchProxy and return its answer when it takes the call.
 */
package com.kuaishou.evroza.util;

import android.view.View;

import androidx.annotation.Nullable;

import com.kuaishou.bowl.core.logicunit.BaseLogicUnitManager;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentGlobalInfo;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentHierarchyInfo;
import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import dynamicpage.LogicUnitManagerRegistry;

import java.util.HashMap;
import java.util.Map;

import maps.MapFactory;

import live.watch.PageConfig;

import util.CollectionUtils2;
import utils.MainThreadExecutor;

public class PageListReporter {
    /**
     * Event names are public static but not final, so any assignment changes the name that every
     * later report sends.
     */
    public static String scrollStartEvent = "pgy_list_scroll_start";
    public static String scrollEndEvent = "pgy_list_scroll_end";
    public static String scrollToTopEvent = "pgy_list_scroll_to_top";
    public static String componentQuantityChangeEvent = "pgy_list_component_quantity_change";
    public static String refreshDataEvent = "pgy_list_refresh_data";
    public static String loadMoreDataEvent = "pgy_list_loadmore_data";
    public static String blankEventName = "";
    public static String blankEventName2 = "";
    public static String blankEventName3 = "";
    public static String networkRequestSuccessEvent = "pgy_networkRequestSuccess";
    public static String networkRequestStartEvent = "pgy_networkRequestStart";
    public static String networkRequestFailEvent = "pgy_networkRequestFail";

    /**
     * Returns PatchProxy's object whenever it differs from the PatchProxyResult.class marker;
     * otherwise returns a map that MapFactory builds from empty key and value arrays, which
     * reportComponentQuantityChange sends as its params.
     */
    public static Map<String, Object> buildComponentParams(String pageKey, String componentName) {
        Object result = PatchProxy.applyTwoRefs(pageKey, componentName, null, PageListReporter.class, "4");
        if (result != PatchProxyResult.class) {
            return (Map) result;
        }
        return MapFactory.toMap(new String[]{}, new Object[]{});
    }

    /**
     * pageConfig must be non-null, and every caller here checks first. keepAlive is tested before
     * enableRetry, so a config with both set yields "loadMore" and one with neither yields
     * "firstRequest".
     */
    public static String getRequestType(PageConfig pageConfig) {
        if (pageConfig.keepAlive) {
            return "loadMore";
        }
        if (pageConfig.enableRetry) {
            return "refresh";
        }
        return "firstRequest";
    }


    /**
     * Uses the view only as a scheduler: the load-more event is posted to its message queue 1 ms
     * later, and a null view means no event is sent at all.
     */
    public static void postLoadMoreData(String pageKey, @Nullable View view) {
        if (PatchProxy.applyVoidTwoRefs(pageKey, view, null, PageListReporter.class, "3")) {
            return;
        }
        if (view == null) {
            return;
        }
        view.postDelayed(() -> reportLoadMoreData(pageKey), 1L);
    }

    /**
     * eventParams may be null, as reportLoadMoreData passes. With delay set, the manager is looked
     * up now and captured, so the posted event reaches that manager even if the registry changes
     * before it runs; without delay, onEvent runs on the calling thread.
     */
    public static void sendEvent(String pageKey, String event, Map<String, Object> eventParams, boolean delay) {
        if (PatchProxy.isSupport(PageListReporter.class) && PatchProxy.applyVoidFourRefs(pageKey, event, eventParams, delay, null, PageListReporter.class, "1")) {
            return;
        }
        if (KSwitchUtil.isComponentDepthFeatureDisabled()) {
            return;
        }
        BaseLogicUnitManager logicUnitManager = LogicUnitManagerRegistry.getLogicUnitManager(pageKey);
        if (logicUnitManager == null) {
            return;
        }
        if (delay) {
            MainThreadExecutor.postDelayed(() -> dispatchEvent(logicUnitManager, event, eventParams), 1L);
        } else {
            logicUnitManager.onEvent(event, eventParams);
        }
    }


    public static void postComponentQuantityChange(String pageKey, String componentName, @Nullable View view) {
        if (PatchProxy.applyVoidThreeRefs(pageKey, componentName, view, null, PageListReporter.class, "2")) {
            return;
        }
        if (view == null) {
            return;
        }
        view.postDelayed(() -> reportComponentQuantityChange(pageKey, componentName), 1L);
    }

    /**
     * Each call builds its own map and sends one success event, then recurses into every subPage
     * entry with the same key, config and cache flag; for example, an info with two leaf subPage
     * entries yields three events. isFromCache is always put, boxed as a Boolean.
     */
    public static void reportNetworkRequestSuccess(String key, PageConfig pageConfig, PageComponentInfo componentInfo, boolean fromCache) {
        if (PatchProxy.isSupport(PageListReporter.class) && PatchProxy.applyVoidFourRefs(key, pageConfig, componentInfo, fromCache, null, PageListReporter.class, "6")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (pageConfig != null) {
            params.put("requestType", getRequestType(pageConfig));
            params.put("requestPath", pageConfig.cacheKey);
        }
        if (componentInfo != null) {
            PageComponentHierarchyInfo hierarchy = componentInfo.hierarchy;
            // Hierarchy and global go into the map only when present, so receivers must treat both
            // keys as optional.
            if (hierarchy != null) {
                params.put("hierarchy", hierarchy);
            }
            PageComponentGlobalInfo global = componentInfo.global;
            if (global != null) {
                params.put("global", global);
            }
        }
        params.put("isFromCache", fromCache);
        sendEvent(key, networkRequestSuccessEvent, params, false);

        if (componentInfo != null && !CollectionUtils2.isEmpty(componentInfo.subPage)) {
            for (PageComponentInfo subInfo : componentInfo.subPage.values()) {
                reportNetworkRequestSuccess(key, pageConfig, subInfo, fromCache);
            }
        }
    }

    /**
     * throwable.getMessage() can return null, and HashMap keeps a null value, so errorMsg may be
     * present but null.
     */
    public static void reportNetworkRequestFail(String key, PageConfig pageConfig, Throwable throwable) {
        if (PatchProxy.applyVoidThreeRefs(key, pageConfig, throwable, null, PageListReporter.class, "7")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (pageConfig != null) {
            params.put("requestType", getRequestType(pageConfig));
            params.put("requestPath", pageConfig.cacheKey);
        }
        if (throwable != null) {
            params.put("errorMsg", throwable.getMessage());
        }
        sendEvent(key, networkRequestFailEvent, params, false);
    }

    /**
     * Sends only requestType and requestPath, or an empty map when pageConfig is null.
     */
    public static void reportNetworkRequestStart(String key, PageConfig pageConfig) {
        if (PatchProxy.applyVoidTwoRefs(key, pageConfig, null, PageListReporter.class, "5")) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (pageConfig != null) {
            params.put("requestType", getRequestType(pageConfig));
            params.put("requestPath", pageConfig.cacheKey);
        }
        sendEvent(key, networkRequestStartEvent, params, false);
    }

    /**
     * Passes null params, so the manager's onEvent receives null for this event.
     */
    public static void reportLoadMoreData(String pageKey) {
        sendEvent(pageKey, loadMoreDataEvent, null, false);
    }

    /**
     * Target of the delayed path in sendEvent; it takes a raw Map and forwards it unchanged.
     */
    public static void dispatchEvent(BaseLogicUnitManager manager, String event, Map e) {
        manager.onEvent(event, e);
    }

    public static void reportComponentQuantityChange(String pageKey, String componentName) {
        sendEvent(pageKey, componentQuantityChangeEvent, buildComponentParams(pageKey, componentName), false);
    }
}
