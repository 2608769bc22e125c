/*
 * Reads feature switches from SwitchConfigManagerImpl and turns them into booleans and maps for
 * the rendering code. Simple getters query the manager on every call. getBooleanCached and
 * getCachedSwitchValue memoise results in switchCache. The three JSON-backed settings (the
 * force-async white list, the component diff-render map and the async switch map) are parsed on
 * first use into static fields and reused after that. isComponentDiffRender and isTkAsyncSwitch
 * chain these layers: a parsed map names another switch key, whose boolean is then read through
 * the cache. Every method first lets a PatchProxy hook supply the result.
 */
package app.render2;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import app.bowl.log.SuperBowlLog;
import app.config2.SwitchConfigManagerImpl;
import gsonutil.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SwitchConfigs {
    public static final String KEY_ENABLE_ERA_AUTO_TRACK_V2 = "enableEraAutoTrackV2";
    public static final String KEY_ENABLE_ERA_AUTO_TRACK = "enableEraAutoTrack";
    public static final String KEY_LIVE_WATCH_AGREEMENT_RETRY = "LiveWatchAgreementRetry";
    public static final String KEY_PAGE_BUNDLE_DEGRADE = "merchantPageBundleDegrade";

    /**
     * This is null until isTkForceAsync first runs and non-null afterwards, so the create-view
     * config is not read again.
     */
    public static List<String> tkForceAsyncWhiteList;
    public static Map<String, String> componentDiffRenderMap;
    /**
     * getBooleanCached and getCachedSwitchValue share this map and one key space. The first value
     * stored for a key is returned from then on, and a value may be a Boolean or a Map depending
     * on the key.
     */
    public static Map<String, Object> switchCache = new HashMap<>();
    /**
     * This becomes true only when the create-view config has open set to true. While it is false,
     * isTkForceAsync returns false for every URL.
     */
    public static Boolean tkForceAsyncOpen = false;
    public static Map<String, String> tkAsyncSwitchMap;
    public static final String KEY_PGY_SPLIT_COMMON_DATA = "merchantPGYSplitCommonData";
    public static final String KEY_APP_LOGIC_DISABLE_12420 = "merchantAppLogicDisable12420";
    public static final String KEY_DISABLE_PGY_LIST_CEILING = "disablePGYListCeiling";
    public static final String KEY_PGY_CALL_VIEW_DISAPPEAR_DELAY = "merchantPGYCallViewDisappearDelay";
    public static final String KEY_LIVE_CART_PERF_OPT = "KEY_LIVE_CART_PERF_OPT";
    public static final String KEY_ENABLE_MANAGE_PRESENTER_V2 = "enableManagePresenterV2";
    public static final String KEY_ENABLE_TK_VIEW_PRELOAD = "enableElveLiaPreload";
    public static final String KEY_TK_VIEW_PRELOAD_CONFIG = "merchantElveLiaPreloadConfig";
    public static final String KEY_PGY_ENABLE_BG_FG_EVENT = "merchantPgyEnableBGFGEvent";
    public static final String KEY_PGY_TK_PRE_CREATE_RENDER_MODE_CHANGE = "merchantPgyTKPreCreateRenderModeChange";
    public static final String KEY_ENABLE_LIVE_WATCH_DY_INTERFACE_MERGE = "enableLiveWatchDyInterfaceMerge";
    public static final String KEY_PGY_TK_ASYNC_SWITCH_MAP = "merchantPGYTKAsyncSwitchMap";
    public static final String KEY_PGY_COMPONENT_DIFF_RENDER_MAP = "merchantPGYComponentDiffRenderMap";
    public static final String KEY_PGY_TK_CREATE_VIEW_OPT = "merchantPGYTKCreateViewOpt";
    public static final String KEY_PGY_FIX_TK_PRE_CREATE_CACHE = "merchantPGYFixTKPreCreateCache";
    public static final String KEY_PGY_LOGIC_UNIT_PAGE_MAP = "pgyLogicUnitPageMap";
    /**
     * Captures Map<String, String> as a Gson type so that getLogicUnitPageMap is parsed with
     * string keys and values.
     */
    public static final Type TYPE_PAGE_MAP = new TypeToken<Map<String, String>>(){}.getType();
    public static Boolean tkForceAsyncFlag = null;

    public static boolean logicV3Disable() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "14");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // This getter and the next few ask the manager on every call without caching, and a
        // missing switch yields the given default.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("logicV3FeatureDisable", false);
    }

    public static boolean binDataWithRelatedComponentDisable() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "20");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("disableBinDataWithRelatedComponent12830", false);
    }

    public static boolean appLogicDisable() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "15");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(KEY_APP_LOGIC_DISABLE_12420, false);
    }

    public static boolean logicUnitFunctionRegisterEnable() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "19");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("merchantLogicUnitEnableFunctionRegister", false);
    }

    public static boolean logicUnitTsDisable() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "18");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue("disableLogicUnitTroubleShooting12740", false);
    }

    public static boolean isCallViewDisappearDelayEnabled() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "16");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Unlike the other simple getters, this one defaults to true, so the delay stays enabled
        // unless the switch turns it off.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(KEY_PGY_CALL_VIEW_DISAPPEAR_DELAY, true);
    }

    public static boolean isTkForceAsync(String url) {
        Object result = PatchProxy.applyOneRefs(url, null, SwitchConfigs.class, "13");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // This block runs only while the list is null. The fallback below always leaves a non-null
        // list, so the config is read at most once, whatever the outcome.
        if (tkForceAsyncWhiteList == null) {
            SwitchConfig config = SwitchConfigManagerImpl.getInstance().getSwitchConfig(KEY_PGY_TK_CREATE_VIEW_OPT);
            // The switch value must already be a Gson JsonObject, such as {"open": true,
            // "whiteList": ["u1"]}. Any other value leaves force-async off.
            if (config != null && (config.getValue() instanceof JsonObject)) {
                try {
                    JsonObject value = (JsonObject) config.getValue();
                    // open must be present and true. A value that Gson cannot read as a boolean
                    // throws and is logged by the catch.
                    if (value.get("open") != null && value.get("open").getAsBoolean()) {
                        // The flag is set before the list is parsed. If the parse then throws or
                        // whiteList is missing, force-async stays on with an empty white list, and
                        // every URL is forced.
                        tkForceAsyncOpen = true;
                        JsonArray whiteList = value.getAsJsonArray("whiteList");
                        tkForceAsyncWhiteList = JsonUtils.getGson().fromJson(whiteList, List.class);
                    }
                } catch (Exception e) {
                    SuperBowlLog.warn("getTkForceAsyncConfig failed, e: " + e.getMessage());
                }
            }
        }
        if (tkForceAsyncWhiteList == null) {
            tkForceAsyncWhiteList = new ArrayList<>();
        }
        // Example: with open true and white list ["a"], "a" gives false and "b" gives true.
        // Matching is exact string equality.
        return tkForceAsyncOpen && !tkForceAsyncWhiteList.contains(url);
    }

    public static boolean getBooleanCached(String key, boolean defaultValue) {
        // The hook is consulted only when PatchProxy.isSupport reports this class.
        if (PatchProxy.isSupport(SwitchConfigs.class)) {
            Object result = PatchProxy.applyTwoRefs(key, defaultValue, null, SwitchConfigs.class, "2");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
        }

        // The first value read for a key is kept, so defaultValue matters only on that first call.
        // For example, getBooleanCached(k, true) followed by getBooleanCached(k, false) both
        // return the first result. A key holding the Map cached for KEY_ENABLE_ERA_AUTO_TRACK_V2
        // fails this cast.
        if (switchCache.containsKey(key)) {
            return (boolean) switchCache.get(key);
        }
        boolean v = SwitchConfigManagerImpl.getInstance().getBooleanValue(key, defaultValue);
        switchCache.put(key, v);
        return v;
    }

    public static Object getCachedSwitchValue(String key) {
        Object patchResult = PatchProxy.applyOneRefs(key, null, SwitchConfigs.class, "1");
        if (patchResult != PatchProxyResult.class) {
            return patchResult;
        }
        if (switchCache.containsKey(key)) {
            return switchCache.get(key);
        }
        Object result = null;
        // Only these two keys are handled. Any other key returns null without touching the manager
        // or the cache.
        switch (key) {
            case KEY_ENABLE_ERA_AUTO_TRACK_V2:
                Map map = SwitchConfigManagerImpl.getInstance().getValue(key, Map.class, null);
                // A null map is not cached, so this switch is read again on later calls until a
                // map exists.
                if (map != null) {
                    result = map;
                    switchCache.put(key, result);
                }
                break;
            case KEY_ENABLE_ERA_AUTO_TRACK:
                // The boolean is cached even when it is the default false.
                result = SwitchConfigManagerImpl.getInstance().getBooleanValue(key, false);
                switchCache.put(key, result);
                break;

        }
        return result;
    }
    
    public static Map<String, String> getLogicUnitPageMap() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "8");
        if (result != PatchProxyResult.class) {
            return (Map<String, String>) result;
        }
        // Read fresh on every call and parsed through TYPE_PAGE_MAP, with a new empty HashMap
        // passed as the default.
        return SwitchConfigManagerImpl.getInstance().getValue(KEY_PGY_LOGIC_UNIT_PAGE_MAP, TYPE_PAGE_MAP, new HashMap<>());
    }

    public static boolean isComponentDiffRender(String pageName) {
        Object result = PatchProxy.applyOneRefs(pageName, null, SwitchConfigs.class, "10");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Map<String, String> componentConfig = getComponentDiffRenderMap();
        // Two-step lookup: the page name maps to a switch key, and that key's cached boolean
        // decides. Example: with map {"home": "homeDiff"} and switch homeDiff true, "home" gives
        // true, and unlisted pages give false.
        if (!componentConfig.containsKey(pageName)) {
            return false;
        }
        String key = componentConfig.get(pageName);
        return getBooleanCached(key, false);
    }

    public static Map<String, String> getComponentDiffRenderMap() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "11");
        if (result != PatchProxyResult.class) {
            return (Map<String, String>) result;
        }
        // Parsed once. Missing config, blank text or a parse error all end with a non-null map, so
        // the switch is not read again.
        if (componentDiffRenderMap == null) {
            SwitchConfig config = SwitchConfigManagerImpl.getInstance().getSwitchConfig(KEY_PGY_COMPONENT_DIFF_RENDER_MAP);
            if (config != null && (config.getValue() != null)) {
                try {
                    // String.valueOf turns the stored value into text before the JSON parse, so
                    // that text must be a JSON object.
                    String valueStr = String.valueOf(config.getValue());
                    if (!TextUtils.isEmpty(valueStr)) {
                        // Parsing into the raw Map class does not check that the values are
                        // strings. The Map<String, String> type is assumed, not enforced.
                        componentDiffRenderMap = JsonUtils.fromJson(valueStr, Map.class);
                    }
                } catch (Exception e) {
                    SuperBowlLog.warn("getTkForceAsyncConfig failed, e: " + e.getMessage());
                }
            }
        }
        if (componentDiffRenderMap == null) {
            componentDiffRenderMap = new HashMap<>();
        }
        return componentDiffRenderMap;
    }

    public static boolean isTkAsyncSwitch(String key) {
        Object result = PatchProxy.applyOneRefs(key, null, SwitchConfigs.class, "9");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        Map<String, String> asyncSwitchMap = getTkAsyncSwitchMap();
        // This is the same two-step pattern as isComponentDiffRender, applied to the async switch
        // map.
        if (!asyncSwitchMap.containsKey(key)) {
            return false;
        }
        String asyncPageName = asyncSwitchMap.get(key);
        return getBooleanCached(asyncPageName, false);
    }

    public static Map<String, String> getTkAsyncSwitchMap() {
        Object result = PatchProxy.apply(null, null, SwitchConfigs.class, "12");
        if (result != PatchProxyResult.class) {
            return (Map<String, String>) result;
        }
        // This mirrors getComponentDiffRenderMap with its own switch key: it is parsed once, and
        // any failure leaves an empty map that is kept.
        if (tkAsyncSwitchMap == null) {
            SwitchConfig config = SwitchConfigManagerImpl.getInstance().getSwitchConfig(KEY_PGY_TK_ASYNC_SWITCH_MAP);
            if (config != null && (config.getValue() != null)) {
                try {
                    String valueStr = String.valueOf(config.getValue());
                    if (!TextUtils.isEmpty(valueStr)) {
                        tkAsyncSwitchMap = JsonUtils.fromJson(valueStr, Map.class);
                    }
                } catch (Exception e) {
                    SuperBowlLog.warn("getTkForceAsyncConfig failed, e: " + e.getMessage());
                }
            }
        }
        if (tkAsyncSwitchMap == null) {
            tkAsyncSwitchMap = new HashMap<>();
        }
        return tkAsyncSwitchMap;
    }

}
