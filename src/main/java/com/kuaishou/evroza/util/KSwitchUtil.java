package com.kuaishou.evroza.util;

import android.net.Uri;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.kuaishou.bowl.data.center.data.model.page.PageDyComponentInfo;
import com.kuaishou.render.engine.tn.TNSwitchInfo;
import com.kuaishou.render.engine.tn.switchinfo.TNBundleSwitchInfo;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sdk.switchconfig.SwitchConfig;

import app.bowl.log.SuperBowlLog;
import app.config2.SwitchConfigManagerImpl;
import app.render2.SwitchConfigs;
import app.util5.MapUtils;
import live.watch.PageConfig;
import jsonutil.JsonUtils;
import bundleswitch.BundleSwitchManager;

import java.util.HashMap;
import java.util.Map;

public class KSwitchUtil {
    public static final String ELASTIC_TASK_OPT_ENABLE_KEY = "kswitch_key_elastic_task_opt_enable";
    public static final String SHELF_GOODS_REPORT_OPT_KEY = "merchant_home_shelf_goods_report_opt";
    public static final String PGY_GLOBAL_SERVER_CONFIGS_KEY = "merchantPgyGlobalServerConfigs";
    public static final String PGY_CLIENT_CONFIG_KEY = "merchantPgyClientConfig";
    public static final String PGY_PRELOAD_KEY = "merchantPgyPreload";
    public static final String PGY_GLOBAL_CONFIG_PRE_DOWNLOAD_KEY = "merchantPgyGlobalConfigPreDownload";
    public static final String TN_SWITCH_KEY = "merchantTNSwitch";

    public static Map<String, String> replaceUrlMap;
    /**
     * Cache filled on first use by getTnSwitchInfoMap, keyed by bizType; replaceTnUrl reads it
     * through that getter.
     */
    public static Map<String, TNSwitchInfo> tnSwitchInfoMap;

    public static final String PGY_MULTI_CEILING_KEY = "enablePgyMultiCeiling";
    public static final String CACHE_REFRESH_OPT_KEY = "enableCacheRefreshOpt";
    public static final String OFF_SCREEN_ASYNC_SWITCH_MAP_KEY = "merchantPGYOffScreenAsyncSwitchMap";
    public static final String SUB_PAGE_OPT_KEY = "isEnableSubPageOpt";


    /**
     * Cache filled by getOffScreenSwitchMap: bizType maps to an entry whose "key" value names a
     * switch and whose optional "ratio" value is a number.
     */
    public static Map<String, Map<String, Object>> offScreenSwitchMap;

    public static final String TAB_REFRESH_OPT_KEY = "enableTabRefreshOpt";

    public static final String ERA_LIST_LOADMORE_OPT_DISABLE_KEY =
            "merchantEraListLoadmoreOptDisable12220";

    public static final String PGY_DELAY_NETWORK_DATA_KEY =
            "merchantPGYDelayNetworkData";

    /**
     * 根据页面名称 返回nest-list 优化开关的 key对应的 value
     * key: 页面名称
     */
    private static final String NEST_LIST_LAYOUT_MANAGER_OPT_KEY =
            "merchantNestListLayoutManagerOptGlobalConfigKey";

    /**
     * 根据页面名称 获取 nest-list的cachefreshdisableanimator 开关的 value
     * key：页面名称
     */
    private static final String NEST_LIST_CACHE_REFRESH_DISABLE_ANIMATOR_CONFIG_KEY =
            "merchantNestListCacheRefreshDisableAnimatorConfig";
    /**
     * 是否关闭RN的WSD
     */
    private static final String MERCHANT_RN_WSD_DETECT_DISABLE_KEY =
            "disableMerchantRNWSDDetect12610";

    /**
     * 是否开启ADWSD
     */
    private static final String MERCHANT_PGY_WSD_AD_DETECT_ENABLE_KEY =
            "merchantPGYWSDADDetectEnable";

    /**
     * 是否开启WSD图片上传
     */
    private static final String MERCHANT_PGY_WSD_Image_Upload_ENABLE_KEY =
            "merchantPGYWSDImageUploadEnable";

    private static final String MERCHANT_PAGE_FAIL_WSD_DETECT_DISABLE_KEY =
            "merchantPageFailWSDDetectDisable12620";

    /**
     * 是否关闭自动生成LogicManager
     */
    private static final String DISABLE_AUTO_GENERATE_LOGIC_MANAGER =
            "disableAutoGenerateLogicManager12740";

    /**
     * component深度功能是否关掉
     */
    private static final String MERCHANT_DISABLE_COMPONENT_DEPTH_FEATURE =
            "merchantDisableComponentDepthFeature12720";

    /**
     * 根据页面名称 返回pgy loadmore 优化开关的 key对应的 value
     * key: 页面名称(biztype)
     * value 开关的名称
     */
    private static final String PGY_LOAD_MORE_OPT_CONFIG_KEY =
            "merchantPgyLoadMoreOptConfig";


    private static final String PGY_MULTI_TAB_CEILING_ENABLE =
            "merchantPgyMultiTabCeilingOpt";

    public static boolean isAutoGenerateLogicManagerDisabled() {
        // When PatchProxy.apply yields anything other than the PatchProxyResult.class sentinel,
        // that value is returned instead of the switch lookup; every method in this class opens
        // with the same guard.
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "29");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Returns true only when the switch is set true; with no value the false default applies.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(DISABLE_AUTO_GENERATE_LOGIC_MANAGER, false);
    }

    public static boolean isEraListLoadmoreOptDisabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "19");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(ERA_LIST_LOADMORE_OPT_DISABLE_KEY, false);
    }


    public static boolean isMerchantRnWsdDetectDisabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "23");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(MERCHANT_RN_WSD_DETECT_DISABLE_KEY, false);
    }


    public static boolean isPgyWsdAdDetectEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "24");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(MERCHANT_PGY_WSD_AD_DETECT_ENABLE_KEY, false);
    }

    public static boolean isCacheRefreshOptEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "12");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(CACHE_REFRESH_OPT_KEY, false);
    }

    public static boolean isPgyWsdImageUploadEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "20");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(MERCHANT_PGY_WSD_Image_Upload_ENABLE_KEY, false);
    }

    public static boolean isPgyMultiTabCeilingOptEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "18");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Unlike most switches here, this one falls back to true, so the multi-tab ceiling
        // optimisation is on when the key has no value.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(PGY_MULTI_TAB_CEILING_ENABLE, true);
    }

    public static boolean isNestListCacheRefreshDisableAnimator(String pageCode) {
        Object r = PatchProxy.applyOneRefs(pageCode, null, KSwitchUtil.class, "22");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // The page's own switch name comes from the config under
        // NEST_LIST_CACHE_REFRESH_DISABLE_ANIMATOR_CONFIG_KEY; a null or empty name means the page
        // has no entry and the result is false.
        String switchKey = MapUtils.getValueFromJson(NEST_LIST_CACHE_REFRESH_DISABLE_ANIMATOR_CONFIG_KEY, pageCode);
        if (TextUtils.isEmpty(switchKey)) {
            return false;
        } else {
            return SwitchConfigManagerImpl.getInstance().getBooleanValue(switchKey, false);
        }
    }

    public static boolean isNestListLayoutManagerOptEnabled(String pageCode) {
        Object r = PatchProxy.applyOneRefs(pageCode, null, KSwitchUtil.class, "21");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Same two-step lookup as isNestListCacheRefreshDisableAnimator, using the layout-manager
        // config key to find the page's switch name.
        String switchKey = MapUtils.getValueFromJson(NEST_LIST_LAYOUT_MANAGER_OPT_KEY, pageCode);
        if (TextUtils.isEmpty(switchKey)) {
            return false;
        } else {
            return SwitchConfigManagerImpl.getInstance().getBooleanValue(switchKey, false);
        }
    }

    public static boolean isPgyLoadMoreOptEnabled(String pageCode) {
        Object r = PatchProxy.applyOneRefs(pageCode, null, KSwitchUtil.class, "25");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Same two-step lookup again, keyed by PGY_LOAD_MORE_OPT_CONFIG_KEY; a page without a
        // switch name gets false.
        String switchKey = MapUtils.getValueFromJson(PGY_LOAD_MORE_OPT_CONFIG_KEY, pageCode);
        if (TextUtils.isEmpty(switchKey)) {
            return false;
        } else {
            return SwitchConfigManagerImpl.getInstance().getBooleanValue(switchKey, false);
        }
    }

    public static boolean isOffScreenSwitchOn(String biztype) {
        Object r = PatchProxy.applyOneRefs(biztype, null, KSwitchUtil.class, "13");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // getOffScreenSwitchMap returns an empty map rather than null when the config is absent,
        // so no null check is needed here.
        Map<String, Map<String, Object>> mapSwitch = getOffScreenSwitchMap();

        if (!mapSwitch.containsKey(biztype)) {
            return false;
        }
        // The entry's "key" value, through toString, names the switch read with
        // SwitchConfigs.getBooleanCached and default false: an entry {"key":"sw_x"} under biztype
        // "home" returns the cached value of sw_x.
        return SwitchConfigs.getBooleanCached(mapSwitch.get(biztype).get("key").toString(), false);
    }

    public static boolean isPgyDelayNetworkDataEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "27");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(PGY_DELAY_NETWORK_DATA_KEY, false);
    }

    public static boolean isPgyMultiCeilingEnabled(boolean isPage) {
        if (PatchProxy.isSupport(KSwitchUtil.class)) {
            Object r = PatchProxy.applyOneRefs(isPage, null, KSwitchUtil.class, "11");
            if (r != PatchProxyResult.class) {
                return (Boolean) r;
            }
        }

        // Non-page callers get false without the switch being read.
        if (!isPage) {
            return false;
        }
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(PGY_MULTI_CEILING_KEY, false);
    }

    public static boolean isGoodsReportOptEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "1");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(SHELF_GOODS_REPORT_OPT_KEY, false);
    }

    public static boolean isSubPageOptEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "17");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Falls back to true, so the sub-page optimisation is on unless the switch is set false.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(SUB_PAGE_OPT_KEY, true);
    }

    public static boolean isTabRefreshOptEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "16");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance().getBooleanValue(TAB_REFRESH_OPT_KEY, false);
    }

    public static boolean isElasticTaskOptEnabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "2");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        // Also falls back to true when the key has no value.
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(ELASTIC_TASK_OPT_ENABLE_KEY, true);
    }

    public static double getOffScreenRatio(String biztype) {
        Object r = PatchProxy.applyOneRefs(biztype, null, KSwitchUtil.class, "14");
        if (r != PatchProxyResult.class) {
            return ((Number) r).doubleValue();
        }

        Map<String, Map<String, Object>> mapSwitch = getOffScreenSwitchMap();

        if (!mapSwitch.containsKey(biztype)) {
            return 0;
        }
        // A biztype entry of {"ratio":0.3} returns 0.3; a missing biztype or a missing ratio
        // returns 0.
        if (mapSwitch.get(biztype).containsKey("ratio")) {
            return (Double) mapSwitch.get(biztype).get("ratio");
        } else {
            return 0;
        }
    }

    public static Map<String, Map<String, Object>> getOffScreenSwitchMap() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "15");
        if (r != PatchProxyResult.class) {
            return (Map<String, Map<String, Object>>) r;
        }

        // The config is parsed only while the cache is still null.
        if (offScreenSwitchMap == null) {
            SwitchConfig switchConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(
                    OFF_SCREEN_ASYNC_SWITCH_MAP_KEY);
            if (switchConfig != null && switchConfig.getValue() != null) {
                try {
                    String switchInfo = String.valueOf(switchConfig.getValue());
                    if (!TextUtils.isEmpty(switchInfo)) {
                        offScreenSwitchMap = JsonUtils.fromJson(switchInfo, Map.class);
                    }
                } catch (Exception e) {
                    SuperBowlLog.warn("replaceTnUrl failed, e: " + e.getMessage());
                }
            }
        }
        // Storing an empty map when the config is absent or fails to parse means callers never
        // receive null and later calls skip the config read for the life of the class.
        if (offScreenSwitchMap == null) {
            offScreenSwitchMap = new HashMap<>();
        }

        return offScreenSwitchMap;
    }

    public static Map<String, TNSwitchInfo> getTnSwitchInfoMap() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "7");
        if (r != PatchProxyResult.class) {
            return (Map<String, TNSwitchInfo>) r;
        }

        if (tnSwitchInfoMap == null) {
            // The empty map is stored before parsing, so a missing config or a parse exception
            // still leaves a non-null cache that later calls reuse.
            tnSwitchInfoMap = new HashMap<>();
            SwitchConfig switchConfig = SwitchConfigManagerImpl.getInstance().getSwitchConfig(
                    TN_SWITCH_KEY);
            if (switchConfig != null && switchConfig.getValue() != null) {
                try {
                    String switchInfo = String.valueOf(switchConfig.getValue());
                    if (!TextUtils.isEmpty(switchInfo)) {
                        // The TypeToken carries the full generic type, so the values come back as
                        // TNSwitchInfo objects rather than plain maps.
                        tnSwitchInfoMap = JsonUtils.fromJsonType(switchInfo,
                                new TypeToken<Map<String, TNSwitchInfo>>() {
                                }.getType());
                    }
                } catch (Exception e) {
                    SuperBowlLog.warn("replaceTnUrl failed, e: " + e.getMessage());
                }
            }
        }

        return tnSwitchInfoMap;
    }

    /**
     * 是否关闭 组件深度功能
     */
    public static boolean isComponentDepthFeatureDisabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "28");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance()
                .getBooleanValue(MERCHANT_DISABLE_COMPONENT_DEPTH_FEATURE, false);
    }

    /**
     * 是否关闭 页面失败WSD检测
     */
    public static boolean isPageFailWsdDetectDisabled() {
        Object r = PatchProxy.apply(null, null, KSwitchUtil.class, "26");
        if (r != PatchProxyResult.class) {
            return (Boolean) r;
        }

        return SwitchConfigManagerImpl.getInstance()
                .getBooleanValue(MERCHANT_PAGE_FAIL_WSD_DETECT_DISABLE_KEY, false);
    }

    public static PageDyComponentInfo replaceBundleUrlBySubSwitch(PageDyComponentInfo bundleInfo,
                                                                  String pageId) {
        Object r = PatchProxy.applyTwoRefs(bundleInfo, pageId, null,
                KSwitchUtil.class, "9");
        if (r != PatchProxyResult.class) {
            return (PageDyComponentInfo) r;
        }

        // Every early return hands back the same object unchanged, so callers can always use the
        // return value.
        if (bundleInfo == null || TextUtils.isEmpty(bundleInfo.bundleUrl)
                || TextUtils.isEmpty(bundleInfo.name) || TextUtils.isEmpty(pageId)) {
            return bundleInfo;
        }

        // pageId -》 biztype
        PageConfig pageConfig = PageConfig.findByKey(pageId);
        if (pageConfig == null || TextUtils.isEmpty(pageConfig.bizType)) {
            SuperBowlLog.info("pageCode is null");
            return bundleInfo;
        }

        //页面切换开关
        Map<String, Map<String, TNBundleSwitchInfo>> bundleSwitchMap = BundleSwitchManager.getBundleSwitchMap();
        if (bundleSwitchMap == null || !bundleSwitchMap.containsKey(pageConfig.bizType)) {
            return bundleInfo;
        }
        Map<String, TNBundleSwitchInfo> bundleSwitchInfoMap = bundleSwitchMap.get(pageConfig.bizType);
        Uri uri = Uri.parse(bundleInfo.bundleUrl);
        if (uri == null) {
            return bundleInfo;
        }
        // Stays -1 when neither query parameter is present or the value fails to parse, so such
        // URLs pass the version check against any tkMinVersion of -1 or more.
        int minBundleVersion = -1;
        try {
            // minVersion takes priority; minBundleVersion is read only when minVersion is absent
            // or empty.
            String minVersion = uri.getQueryParameter("minVersion");
            if (TextUtils.isEmpty(minVersion)) {
                minVersion = uri.getQueryParameter("minBundleVersion");
            }
            if (!TextUtils.isEmpty(minVersion)) {
                minBundleVersion = Integer.parseInt(minVersion);
            }
        } catch (Exception e) {
            SuperBowlLog.error("parse error: " + e);
        }

        // Sub-switch names are the component name with a renderEngine_ prefix: name "cart" gives
        // "renderEngine_cart".
        String subSwitchName = "renderEngine_" + bundleInfo.name;
        SuperBowlLog.info("sub switch name: " + subSwitchName);
        if (bundleSwitchInfoMap.containsKey(subSwitchName)) {
            TNBundleSwitchInfo tnBundleSwitchInfo = bundleSwitchInfoMap.get(subSwitchName);
            if (tnBundleSwitchInfo != null && !TextUtils.isEmpty(tnBundleSwitchInfo.replaceUrl)) {
                SuperBowlLog.info("sub switch name match success");
                // The URL is replaced only when its minimum version does not exceed tkMinVersion:
                // minVersion=3 against tkMinVersion 5 replaces it, minVersion=7 does not.
                if (minBundleVersion <= tnBundleSwitchInfo.tkMinVersion) {
                    String newUrl = tnBundleSwitchInfo.replaceUrl;
                    SuperBowlLog.info("replaceTnUrl success, new url: " + newUrl);
                    bundleInfo.bundleUrl = newUrl;
                    if (newUrl.startsWith("kwai://tn")) {
                        bundleInfo.renderType = "TN";
                    }
                }
            }
        }
        return bundleInfo;
    }

    public static PageDyComponentInfo replaceTnUrl(PageDyComponentInfo bundleInfo, String pageId) {
        Object r = PatchProxy.applyTwoRefs(bundleInfo, pageId, null,
                KSwitchUtil.class, "10");
        if (r != PatchProxyResult.class) {
            return (PageDyComponentInfo) r;
        }

        if (bundleInfo == null || TextUtils.isEmpty(bundleInfo.bundleUrl)
                || TextUtils.isEmpty(pageId)) {
            return bundleInfo;
        }

        // pageId -》 biztype
        PageConfig pageConfig = PageConfig.findByKey(pageId);
        if (pageConfig == null || TextUtils.isEmpty(pageConfig.bizType)) {
            return bundleInfo;
        }

        // The map is parsed once and cached by getTnSwitchInfoMap, so repeated calls here reuse
        // the same lookup table.
        Map<String, TNSwitchInfo> tnSwitchInfoMap = getTnSwitchInfoMap();
        if (tnSwitchInfoMap == null || !tnSwitchInfoMap.containsKey(pageConfig.bizType)) {
            return bundleInfo;
        }

        TNSwitchInfo tnSwitchInfo = tnSwitchInfoMap.get(pageConfig.bizType);
        String tempUrl = bundleInfo.bundleUrl;

        // bundleMap is keyed by the full current bundle URL, so only an exact string match is
        // replaced; any difference, even in the query, misses.
        if (tnSwitchInfo != null && tnSwitchInfo.bundleMap != null
                && tnSwitchInfo.bundleMap.containsKey(tempUrl)) {
            String newUrl = tnSwitchInfo.bundleMap.get(tempUrl);
            // An empty replacement leaves both the URL and renderType as they were.
            if (!TextUtils.isEmpty(newUrl)) {
                SuperBowlLog.info("replaceTnUrl success, new url: " + newUrl);
                bundleInfo.bundleUrl = newUrl;
                if (newUrl.startsWith("kwai://tn")) {
                    bundleInfo.renderType = "TN";
                }
            }
        }
        return bundleInfo;
    }

}
