/*
 * Exposes multi-tab container controls to JavaScript as the React module KrnMultiTabBridge. Each
 * method finds its target IKrnMultiTab through KrnTabLookup by the container id the script passes,
 * validates any map arguments, and forwards the call. Results go back through the Promise: resolve
 * with true, or with a fresh key for scroll updates, or reject with one of three string codes.
 * Calls that scroll, reload, change bounce or dismiss are posted to the UI thread and resolve only
 * after the container call has run there; the others call the container on the calling thread and
 * resolve at once.
 */
package com.kuaishou.base_rn.tabs;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.kuaishou.krn.base.KrnBridge;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.UUID;

import krn.multitab.ScrollTarget;

import res.ResColors;

import app.resource2.ResourceUtils;

import krn.tab.KrnTabLookup;

@ReactModule(name = KrnMultiTabBridge.NAME)
public class KrnMultiTabBridge extends KrnBridge {

    public static final String NAME = "KrnMultiTabBridge";

    /**
     * Rejection codes seen by JavaScript: 1001 for a null map, 1002 for a map that fails parsing
     * or lacks a required key, 1003 when no container is found under the id.
     */
    public static final String KRN_MULTI_TAB_PARAMS_NULL_CODE = "1001";
    public static final String KRN_MULTI_TAB_PARAMS_PARSE_ERROR_CODE = "1002";
    public static final String KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE = "1003";

    public KrnMultiTabBridge(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void scrollToTop(final int containerId, final Promise promise) {
        // A patch taking over this method returns true here and the body is skipped; the other
        // methods open the same way.
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidTwoRefs(containerId, promise, this,
                KrnMultiTabBridge.class, "1")) {
            return;
        }
        // The lookup runs on the calling thread; only the scroll itself is posted to the UI
        // thread, and the promise resolves after it has run.
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            UiThreadUtil.runOnUiThread(
                    () -> {
                        multiTab.scrollToTop();
                        promise.resolve(true);
                    });
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void setOlyStickyConfig(final int containerId, final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, data, promise, this,
                KrnMultiTabBridge.class, "2")) {
            return;
        }
        // A null map is rejected with 1001 before parsing; a map that parseParams cannot turn into
        // a ScrollTarget is rejected with 1002.
        if (null == data) {
            promise.reject(KRN_MULTI_TAB_PARAMS_NULL_CODE, "params is null");
            return;
        }
        final ScrollTarget param = parseParams(data, ScrollTarget.class);
        if (null == param) {
            promise.reject(KRN_MULTI_TAB_PARAMS_PARSE_ERROR_CODE, "params parse error");
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // Unlike scrollToTop, this is called on the calling thread rather than posted to the
            // UI thread.
            multiTab.setOlyStickyConfig(param);
            promise.resolve(true);
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void scrollToTab(final int containerId, final ReadableMap params, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, params, promise, this,
                KrnMultiTabBridge.class, "5")) {
            return;
        }
        if (null == params) {
            promise.reject(KRN_MULTI_TAB_PARAMS_NULL_CODE, "params is null");
            return;
        }
        // Both keys are required: {index: 2, animated: true} scrolls to tab index 2 with
        // animation, while {index: 2} alone is rejected with 1002 before any container lookup.
        if (!params.hasKey("index")) {
            promise.reject(KRN_MULTI_TAB_PARAMS_PARSE_ERROR_CODE, "param index cannot be empty");
            return;
        }
        if (!params.hasKey("animated")) {
            promise.reject(KRN_MULTI_TAB_PARAMS_PARSE_ERROR_CODE, "param animated cannot be empty.");
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // Values are read before posting, so the lambda captures plain values instead of the
            // map.
            final int index = params.getInt("index");
            final boolean animated = params.getBoolean("animated");
            UiThreadUtil.runOnUiThread(
                    () -> {
                        multiTab.scrollToTab(index, animated);
                        promise.resolve(true);
                    });
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void updateMultiTabData(final int containerId, final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class) && PatchProxy.applyVoidThreeRefs(containerId, data, promise, this, KrnMultiTabBridge.class, "4")) {
            return;
        }
        if (null == data) {
            promise.reject(KRN_MULTI_TAB_PARAMS_NULL_CODE, "params is null");
            return;
        }
        // The raw map, not the parsed object, decides which keys were absent; those fields are
        // then overwritten with explicit values.
        KrnMultiTransData param = parseParams(data, KrnMultiTransData.class);
        if (null == param) {
            promise.reject(KRN_MULTI_TAB_PARAMS_PARSE_ERROR_CODE, "params parse error");
            return;
        }
        if (!data.hasKey("reboundMaxHeight")) {
            // An absent reboundMaxHeight becomes -1.0, whatever parseParams put in the field.
            param.reboundMaxHeight = -1.0d;
        }
        if (data.hasKey("pagerConfig")) {
            ReadableMap _pagerConfig = data.getMap("pagerConfig");
            // Both the raw sub-map and the parsed pagerConfig must be non-null, so a null
            // pagerConfig from the script skips these defaults.
            if (_pagerConfig != null && param.pagerConfig != null) {
                // An absent backgroundColor becomes -1 and an absent darkModeBackgroundColor takes
                // the pagerDarkModeBackground resource color; e.g. {pagerConfig: {backgroundColor:
                // 0}} keeps 0 and gets the resource dark color.
                if (!_pagerConfig.hasKey("backgroundColor")) {
                    param.pagerConfig.backgroundColor = -1;
                }
                if (!_pagerConfig.hasKey("darkModeBackgroundColor")) {
                    param.pagerConfig.darkModeBackgroundColor = ResourceUtils.getColor(ResColors.pagerDarkModeBackground);
                }
            }
        }
        IKrnMultiTab multiTab2 = KrnTabLookup.find(containerId);
        if (null != multiTab2) {
            multiTab2.updateMultiTabData(param);
            promise.resolve(true);
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void updateStickyOffset(final int containerId, final int stickyOffset, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class) && PatchProxy.applyVoidThreeRefs(containerId, stickyOffset, promise, this, KrnMultiTabBridge.class, "3")) {
            return;
        }
        IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // The script passes stickyOffset in dp; dpToPx converts it to pixels before it reaches
            // the container.
            multiTab.setStickyOffset(ResourceUtils.dpToPx(stickyOffset));
            promise.resolve(true);
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void reloadTab(final int containerId, final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, data, promise, this,
                KrnMultiTabBridge.class, "6")) {
            return;
        }
        // The tab reload runs on the UI thread and the promise resolves after it.
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            UiThreadUtil.runOnUiThread(
                    () -> {
                        multiTab.reloadTab();
                        promise.resolve(true);
                    });
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void updateContainerScrollBehavior(final int containerId, final int bounce, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, bounce, promise, this,
                KrnMultiTabBridge.class, "7")) {
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // bounce is passed through unchanged; the container gives it meaning.
            UiThreadUtil.runOnUiThread(
                    () -> {
                        multiTab.updateContainerScrollBehavior(bounce);
                        promise.resolve(true);
                    });
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void updatePagerScrollBehavior(final int containerId, final int bounce, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, bounce, promise, this,
                KrnMultiTabBridge.class, "8")) {
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // Same as updateContainerScrollBehavior, but applied to the pager.
            UiThreadUtil.runOnUiThread(
                    () -> {
                        multiTab.updatePagerScrollBehavior(bounce);
                        promise.resolve(true);
                    });
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void startContainerScrollUpdate(final int containerId, final int to, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, to, promise, this,
                KrnMultiTabBridge.class, "9")) {
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // Each start gets a random UUID key that is given to the container and returned to
            // JavaScript, which must keep it for stopContainerScrollUpdate; the script's to
            // argument fills the container's duration parameter.
            final String key = UUID.randomUUID().toString();
            multiTab.startContainerScrollUpdate(containerId, to, key);
            promise.resolve(key);
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }
    /**
     * No promise: when no container matches, the call is silently ignored; the key is passed on as
     * given.
     */
    @ReactMethod
    public void stopContainerScrollUpdate(final int containerId, final String key) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidTwoRefs(containerId, key, this,
                KrnMultiTabBridge.class, "10")) {
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            multiTab.stopContainerScrollUpdate(key);
        }
    }
    @ReactMethod
    public void startPagerScrollUpdate(final int containerId, final int to, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, to, promise, this,
                KrnMultiTabBridge.class, "11")) {
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // Pager counterpart of startContainerScrollUpdate, with its own fresh key for
            // stopPagerScrollUpdate.
            final String key = UUID.randomUUID().toString();
            multiTab.startPagerScrollUpdate(containerId, to, key);
            promise.resolve(key);
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void stopPagerScrollUpdate(final int containerId, final String key) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidTwoRefs(containerId, key, this,
                KrnMultiTabBridge.class, "12")) {
            return;
        }
        // Silently ignored when no container matches.
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            multiTab.stopPagerScrollUpdate(key);
        }
    }

    /**
     * Runs synchronously and blocks the script until it returns; a patch result is read as a
     * Number and narrowed to int.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public int getContainerHeight(final int containerId) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)) {
            Object result = PatchProxy.applyOneRefs(containerId, this, KrnMultiTabBridge.class, "13");
            if (result != PatchProxyResult.class) {
                return ((Number) result).intValue();
            }
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            return multiTab.getContainerHeight();
        }
        // 0 means no container was found, which the script cannot tell apart from a container that
        // is 0 tall.
        return 0;
    }

    @ReactMethod
    public void showFloatComponent(final int containerId, final ReadableMap data, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, data, promise, this,
                KrnMultiTabBridge.class, "14")) {
            return;
        }
        if (null == data) {
            promise.reject(KRN_MULTI_TAB_PARAMS_NULL_CODE, "params is null");
            return;
        }
        // Parsed into componentName, params, floatType and layout; a null map gives 1001 and a
        // parse failure gives 1002.
        final KrnMultiTabFloatViewConfig param = parseParams(data, KrnMultiTabFloatViewConfig.class);
        if (null == param) {
            promise.reject(KRN_MULTI_TAB_PARAMS_PARSE_ERROR_CODE, "params parse error");
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            // Shown on the calling thread, unlike dismissFloatComponent, which is posted to the UI
            // thread.
            multiTab.showFloatComponent(param);
            promise.resolve(true);
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @ReactMethod
    public void dismissFloatComponent(final int containerId, final String componentName, final Promise promise) {
        if (PatchProxy.isSupport(KrnMultiTabBridge.class)
                && PatchProxy.applyVoidThreeRefs(containerId, componentName, promise, this,
                KrnMultiTabBridge.class, "15")) {
            return;
        }
        final IKrnMultiTab multiTab = KrnTabLookup.find(containerId);
        if (null != multiTab) {
            UiThreadUtil.runOnUiThread(
                    () -> {
                        // componentName is passed to the container as its tabKey argument.
                        multiTab.dismissFloatComponent(componentName);
                        promise.resolve(true);
                    });
            return;
        }
        promise.reject(KRN_MULTI_TAB_CONTAINER_NOT_FIND_CODE, "container not find");
    }

    @Override
    @NonNull
    public String getName() {
        // Must match the @ReactModule name, which is why both use NAME.
        return NAME;
    }

}
