/*
 * Answers synchronous method calls for a dynamic page fragment, where each call arrives as a JSON
 * string with a type and a data field and the reply is a string or null. dispatch parses the call
 * into MethodData and picks a branch by type. The branches save and read the page stash through
 * PagedyManager, report the tab scroll offset and index from PageValueStore, list the parameters
 * of displayed ComponentProvider components, or query a view rectangle on screen or in its parent.
 * Most methods first offer the call to PatchProxy and return its value when that is anything other
 * than PatchProxyResult.class.
 */
package com.kuaishou.pagedy.manager;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import collection.CollectionUtils2;

import com.kuaishou.bowl.core.component.Component;
import com.kuaishou.pagedy.PageDyComponentApi;
import com.kuaishou.pagedy.PagedyManager;
import com.kuaishou.pagedy.util.KSwitchUtil;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.refresh.ComponentProvider;

import live.watch.PageConfig;

import dynamicpage.PageValueStore;

import helper.FragmentIds;
import helper.GsonHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import app.bowl.log.SuperBowlLog;

import app.util5.MapUtils;

import app.evroza.scroll.BridgeUtilsKt;

public class MethodHandler {
    public String dispatch(Fragment fragment, String data) {
        // When PatchProxy returns any value other than the PatchProxyResult.class marker, that
        // value replaces the whole dispatch; the same check opens the other methods here, each
        // with its own string id.
        Object proxyResult = PatchProxy.applyTwoRefs(fragment, data, this,
                MethodHandler.class, "1");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        // Empty or null input returns null before any parsing.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        MethodData methodData = null;
        // Parse failures are printed and swallowed, so malformed JSON reaches the null check below
        // and returns null.
        try {
            methodData = JsonUtils.fromJson(data, MethodData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (methodData == null) {
            return null;
        }
        String type = methodData.type;
        switch (type) {
            // Writes the payload to the stash first, then answers through the same path as
            // GET_STASH_PAGE_DATA.
            case STASH_PAGE_DATA: {
                stashPageData(fragment, methodData);
                // reply with the stored data
                return getStashPageData(fragment, methodData);
            }
            case GET_STASH_PAGE_DATA: {
                return getStashPageData(fragment, methodData);
            }

            case GET_TAB_SCROLL_DISTANCE: {
                // The fragment id keys both stored values; for example, offset 120 and index 2
                // give a JSON object with offsetY 120 and tabIndex 2.
                String tabKey = FragmentIds.getId(fragment);
                int offsetY = PageValueStore.getPageValue(tabKey);
                int tabIndex = PageValueStore.getPageCounter(tabKey);
                Map<String, Integer> resultMap = new HashMap<>();
                resultMap.put("offsetY", offsetY);
                resultMap.put("tabIndex", tabIndex);
                return GsonHelper.toJson(resultMap);
            }
            case GET_PGY_LIST_DISPLAYED_COMPONENT_LIST: {
                return getListDisplayComponentList(fragment, methodData);
            }
            case GET_LOCATION_ON_SCREEN: {
                // data is cast to a map; a missing instanceId or childId is sent as an empty
                // string, and true selects the on-screen rectangle.
                Map<String, Object> dataMap = (Map<String, Object>) methodData.data;
                return BridgeUtilsKt.queryViewRect(fragment,
                        dataMap.get("instanceId") != null ? dataMap.get("instanceId").toString() : "",
                        dataMap.get("childId") != null ? dataMap.get("childId").toString() : ""
                        , true).toJson();
            }
            case GET_LOCATION_ON_PARENT: {
                Map<String, Object> dataMap = (Map<String, Object>) methodData.data;
                // Same lookup as the on-screen case, with false selecting the rectangle relative
                // to the parent.
                return BridgeUtilsKt.queryViewRect(fragment,
                        dataMap.get("instanceId") != null ? dataMap.get("instanceId").toString() : "",
                        dataMap.get("childId") != null ? dataMap.get("childId").toString() : ""
                        , false).toJson();
            }
        }
        // Types with no case, such as GET_GLOBAL_DATA, return null.
        return null;
    }

    /** Dispatches a call for the page pageConfig belongs to: the fragment of its page center. */
    public String dispatch(PageConfig pageConfig, String data) {
        return dispatch(DynamicPageCenter.findFragment(pageConfig), data);
    }

    /**
     * Collects the runtime parameters of each displayed ComponentProvider and wraps them with code
     * 1 and the page name found from the fragment id. A disabled feature switch gives an empty
     * string, while null data, no displayed components or any exception give buildEmptyResult.
     */
    public final String getListDisplayComponentList(Fragment fragment, MethodData methodData) {
        Object proxyResult = PatchProxy.applyTwoRefs(fragment, methodData, this,
                MethodHandler.class, "4");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        if (KSwitchUtil.isComponentDepthFeatureDisabled()) {
            return "";
        }
        // Computed outside the try so that the catch branch can still report the page name.
        String pageUri = PageConfig.getPageName(FragmentIds.getId(fragment));
        try {
            if (methodData.data == null) {
                SuperBowlLog.info("MethodHandler getListDisplayComponentList 数据data为空");
                return  buildEmptyResult("", pageUri);
            }
            List<Component> displayComponents = PageDyComponentApi.getDisplayComponents(fragment, component -> isPgyComponent(component), false);
            if (CollectionUtils2.isEmpty(displayComponents)) {
                return  buildEmptyResult("", pageUri);
            }
            Map<String, Object> runTimeInfo = new HashMap<>();
            // Only a map payload contributes; its router entry, or an empty map when that entry is
            // absent, becomes the runtime info handed to every component.
            if (methodData.data instanceof Map) {
                Map data = (Map) methodData.data;
                runTimeInfo.putAll(MapUtils.getOrDefault(data, "router", new HashMap<>()));
            }
            List<Object> result = new ArrayList<>();
            for (Component component: displayComponents) {
                // The cast holds because getDisplayComponents was filtered with isPgyComponent.
                ComponentProvider publicComponent = (ComponentProvider) component;
                result.addAll(publicComponent.convertParams((Map) runTimeInfo));
            }
            return buildResult(1, "",pageUri, result);
        } catch (Exception e) {
            SuperBowlLog.info("MethodHandler getListDisplayComponentList error: " + e.getMessage());
            return  buildEmptyResult("", pageUri);
        }

    }

    public static boolean isPgyComponent(Component component) {
        return  component instanceof ComponentProvider;
    }

    /**
     * Code 0 with an empty list marks a reply that has no components.
     */
    public final String buildEmptyResult(String msg, String pageUri) {
        Object proxyResult = PatchProxy.applyTwoRefs(msg, pageUri, this,
                MethodHandler.class, "6");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        return  buildResult(0,msg, pageUri, new ArrayList<>());
    }

    /**
     * Asks PatchProxy for a replacement only after PatchProxy.isSupport confirms it; otherwise the
     * reply is Gson JSON of the map that MapUtils.toMap builds from the given key and value
     * arrays.
     */
    public final String buildResult(int code, String msg, String pageUri, Object data) {
        if (PatchProxy.isSupport(MethodHandler.class)) {
            Object proxyResult = PatchProxy.applyFourRefs(code, msg, pageUri, data, this,
                    MethodHandler.class, "5");
            if (proxyResult != PatchProxyResult.class) {
                return (String) proxyResult;
            }
        }
        return GsonHelper.toJson(MapUtils.toMap(new String[]{}, new Object[]{}));
    }

    /**
     * Null data reads the fragment's stash with a null argument, and String data reads it with
     * that string. Any other data type, or an exception from PagedyManager (which is logged),
     * returns null.
     */
    public final String getStashPageData(Fragment fragment, MethodData methodData) {
        Object proxyResult = PatchProxy.applyTwoRefs(fragment, methodData, this,
                MethodHandler.class, "3");
        if (proxyResult != PatchProxyResult.class) {
            return (String) proxyResult;
        }
        if (methodData == null) {
            return null;
        }
        try {
            if (methodData.data == null) {
                return PagedyManager.getInstance().getStashData(fragment, null);
            } else if (methodData.data instanceof String) {
                return PagedyManager.getInstance().getStashData(fragment, (String) methodData.data);
            }
        } catch (Exception e) {
            SuperBowlLog.error("MethodHandler getStashPageData error: " + e.getMessage());
        }
        return null;
    }

    /**
     * Only a Map payload is saved for this fragment; null data or other types do nothing, and
     * errors are logged rather than thrown.
     */
    public final void stashPageData(Fragment fragment, MethodData methodData) {
        if (PatchProxy.applyVoidTwoRefs(fragment, methodData, this,
                MethodHandler.class, "2")) {
            return;
        }
        if (methodData == null) {
            return;
        }
        try {
            if (methodData.data == null) {
                return;
            }
            if (methodData.data instanceof Map) {
                PagedyManager.getInstance().saveStash(fragment, (Map) methodData.data);
            }
        } catch (Exception e) {
            SuperBowlLog.error("MethodHandler stashPageData error: " + e.getMessage());
        }
    }

    /**
     * Values of MethodData.type that dispatch matches on.
     */
    public static final String STASH_PAGE_DATA                          = "stashPageData";
    public static final String GET_STASH_PAGE_DATA                      = "getStashPageData";
    public static final String GET_LOCATION_ON_SCREEN                   = "getLocationOnScreen";
    public static final String GET_LOCATION_ON_PARENT                   = "getLocationOnParent";
    public static final String GET_TAB_SCROLL_DISTANCE                  = "getTabScrollDistance";
    public static final String GET_PGY_LIST_DISPLAYED_COMPONENT_LIST    = "getPgyListDisplayedComponentList";
    public static final String GET_GLOBAL_DATA                          = "getGlobalData";

    /**
     * Parsed from the call JSON: type selects the branch, and data holds whatever JSON value came
     * with it, so each branch checks or casts it.
     */
    public static final class MethodData implements Serializable {
        public String type;
        public Object data;

    }
}
