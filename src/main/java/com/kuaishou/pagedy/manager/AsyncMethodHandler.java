/*
 * Runs asynchronous calls given as JSON with a type and a data object, and reports their outcome
 * through an IListener rather than a return value. handleAsyncMethod parses the JSON into
 * MethodData and switches on type. partRefreshPage goes to refreshPartPage, which asks the
 * fragment's DynamicPageCenter to reload part of the page. scrollToTop asks PagedyManager to
 * scroll, with ScrollFinishCallback answering once the scroll is done. handleCall resolves the
 * fragment from a PageConfig first, and unknown types are ignored.
 */
package com.kuaishou.pagedy.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.bowl.data.center.data.model.page.component.PageComponentResponse;
import com.kuaishou.pagedy.PagedyManager;
import com.kuaishou.render.engine.communication.interfaces.IListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.velbeno.retrofit.multipart.PartMapUtil;

import app.evroza.scroll.EvroZaCommonUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import app.bowl.log.SuperBowlLog;

import app.util5.MapUtils;

import json.JsonUtils;

import helper.GsonHelper;
import helper.PageKeyUtil;

import dynamicpage.PageLoadEvents;
import dynamicpage.PageCenterRegistry;

import live.watch.PageConfig;

public class AsyncMethodHandler {
    public static final String PART_REFRESH_PAGE = "partRefreshPage";
    public static final String SCROLL_TO_TOP = "scrollToTop";

    /**
     * Returns null on every unpatched path, including empty input, unparseable JSON and unknown
     * types; only PatchProxy can supply another string.
     */
    public String handleAsyncMethod(Fragment fragment, String jsonString, IListener listener) {
        Object applyThreeRefs = PatchProxy.applyThreeRefs(fragment, jsonString, listener, this, AsyncMethodHandler.class, "1");
        if (applyThreeRefs != PatchProxyResult.class) {
            return (String) applyThreeRefs;
        }
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        MethodData methodData = JsonUtils.fromJson(jsonString, MethodData.class);
        if (methodData == null) {
            return null;
        }
        String type = methodData.type;
        switch (type) {
            case PART_REFRESH_PAGE:
                refreshPartPage(fragment, methodData, listener);
                return null;
            case SCROLL_TO_TOP: {
                Map<String, Object> paramMap = (Map<String, Object>) methodData.data;
                try {
                    boolean animated = true;
                    // Both flags read Boolean values from data. onlyFeed defaults to false when
                    // absent, and animated is true only when present and true: for
                    // {"animated":true}, animated is true and onlyList false; for {} both are
                    // false.
                    boolean onlyList = paramMap.get("onlyFeed") != null ? ((Boolean) paramMap.get("onlyFeed")).booleanValue() : false;
                    if (paramMap.get("animated") == null || !((Boolean) paramMap.get("animated")).booleanValue()) {
                        animated = false;
                    }
                    PagedyManager.getInstance().scrollToTop(fragment, onlyList, animated, new ScrollFinishCallback(listener));
                    return null;
                } catch (Exception e) {
                    SuperBowlLog.error("AsyncMethodHandler scrollToTop error: " + e.getMessage());
                    return null;
                }
            }
            default:
                return null;
        }
    }

    /** Handles a call for the page pageConfig belongs to: the fragment of its page center. */
    public void handleCall(PageConfig pageConfig, String jsonString, IListener listener) {
        handleAsyncMethod(DynamicPageCenter.findFragment(pageConfig), jsonString, listener);
    }

    /**
     * Expects data to hold requestPath and an optional requestParams map of strings. An empty path
     * answers the listener at once without refreshing. Other failures, including a missing page
     * center, go through the catch, which logs and answers the listener.
     */
    public final void refreshPartPage(Fragment fragment, MethodData methodData, IListener listener) {
        if (PatchProxy.applyVoidThreeRefs(fragment, methodData, listener, this, AsyncMethodHandler.class, "2")) {
            return;
        }
        try {
            Map<String, Object> data = (Map<String, Object>) methodData.data;
            String requestPath = (String) data.get("requestPath");
            Object requestParams = data.get("requestParams");
            if (TextUtils.isEmpty(requestPath)) {
                listener.call(GsonHelper.toJson(MapUtils.toMap(new String[]{}, new Object[]{})));
                return;
            }
            Map<String, String> params = (Map<String, String>) requestParams;
            // The page center is looked up by the fragment's page key, so one must be registered
            // for this fragment before the call.
            DynamicPageCenter pageCenter = PageCenterRegistry.get(PageKeyUtil.getPageKey(fragment));
            if (pageCenter == null) {
                throw new Throwable("pageCenter is null");
            }
            // Missing requestParams become an empty map, so toPartMap always gets a map.
            if (params == null) {
                params = new HashMap<>();
            }
            // The part refresh skips the cache and runs silently; the page name fields are left
            // empty.
            pageCenter.refreshPart(new PageConfig.Builder("", "", "")
                            .requestParams(PartMapUtil.toPartMap(params))
                            .setRequestPath(requestPath)
                            .setPartRefresh(true)
                            .setIgnoreCache(true)
                            .setSilentRefresh(true)
                            .build(),
                    new DynamicPageCenter.RefreshCallback() {
                        @Override
                        public void refreshComplete() {
                            if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                                return;
                            }
                            // Success and error send the listener the same JSON, built from empty
                            // key and value arrays, so the payload does not tell them apart.
                            listener.call(GsonHelper.toJson(MapUtils.toMap(new String[]{}, new Object[]{})));
                        }

                        @Override
                        public void onRefreshError(Throwable throwable) {
                            if (PatchProxy.applyVoidOneRefs(throwable, this, getClass(), "2")) {
                                return;
                            }
                            String errorMsg = EvroZaCommonUtil.getErrorMessage(throwable, "");
                            listener.call(GsonHelper.toJson(MapUtils.toMap(new String[]{}, new Object[]{})));
                        }

                        @Override
                        public boolean interceptResponse(@NonNull PageComponentResponse response) {
                            return false;
                        }

                        @Override
                        public void onResponseUpdated(PageComponentResponse startCreateAdditionalComp, PageComponentResponse updatePayloadCreate) {
                            // Response updates are forwarded to PageLoadEvents with this callback
                            // as the source.
                            PageLoadEvents.onResponseUpdated(this, startCreateAdditionalComp, updatePayloadCreate);
                        }
                    });
        } catch (Throwable e) {
            SuperBowlLog.errorWithData("AsyncMethodHandler partRefreshPage error", MapUtils.toMap(new String[]{}, new Object[]{}));
            String errorMsg = EvroZaCommonUtil.getErrorMessage(e, "");
            listener.call(GsonHelper.toJson(MapUtils.toMap(new String[]{}, new Object[]{})));
        }
    }

    /**
     * JSON shape of a call: type picks the branch in handleAsyncMethod, and data is an untyped
     * value that each branch casts to a Map.
     */
    public static final class MethodData implements Serializable {
        public String type;
        public Object data;
    }

    /**
     * Bridges PagedyManager's scroll completion to the listener passed with the scrollToTop call.
     */
    class ScrollFinishCallback implements PagedyManager.ScrollToTopCallback {
        private final IListener listener;

        private ScrollFinishCallback(IListener listener) {
            this.listener = listener;
        }

        @Override
        public void finish() {
            if (PatchProxy.applyVoid(null, this, ScrollFinishCallback.class, "1")) {
                return;
            }
            // The listener receives the literal string true once the scroll reports finished.
            listener.call("true");
        }
    }
}
