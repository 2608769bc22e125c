/*
 * String keys for the parameter map a logic unit is built from, plus runtime generic types used to
 * parse JSON into logic unit data and global config.
 */
package com.kuaishou.bowl.core.logicunit;

import com.google.common.reflect.TypeToken;
import com.kuaishou.bowl.core.logicunit.model.GlobalLogicUnitsConfig;
import com.kuaishou.bowl.data.center.data.model.page.logicunit.LogicUnitData;

import java.lang.reflect.Type;
import java.util.List;

public class Constants {
    /**
     * Every key carries the logic_unit_ prefix. LogicUnitComponent reads BUNDLE_URL,
     * DOWNGRADE_COMPONENT_KEY, NEED_SYNC, IS_GLOBAL, ENABLE_FUNCTION_REGISTER, KEY and FIELDS in
     * its constructor, using an empty string, false or an empty map when a key is absent.
     */
    public static final String BUNDLE_URL = "logic_unit_bundle_url";
    public static final String FRAGMENT = "logic_unit_fragment";
    public static final String PAGE_CODE = "logic_unit_page_code";
    public static final String NEED_SYNC = "logic_unit_need_sync";
    /**
     * PAGE_CONFIG, MERCHANT_PAGE_PERF_LOGGER and ROUTER_URI are removed from the params in onStop2
     * before they are sent on as an event.
     */
    public static final String PAGE_CONFIG = "logic_unit_page_config";
    public static final String ROUTER_URI = "logic_unit_ROUTER_URI";
    public static final String URI = "logic_unit_uri";
    public static final String MERCHANT_PAGE_PERF_LOGGER = "logic_unit_MerchantPagePerfLogger";
    public static final String DOWNGRADE_COMPONENT_KEY = "logic_unit_downgradeComponentKey";
    public static String IS_GLOBAL = "logic_unit_isGlobal";
    public static String ENABLE_FUNCTION_REGISTER = "logic_unit_enable_function_register";
    public static String KEY = "logic_unit_key";
    public static String FIELDS = "logic_unit_fields";
    /**
     * The anonymous TypeToken subclass keeps the full type List<LogicUnitData> at runtime, which
     * List.class would lose to erasure.
     */
    public static Type LOGIC_UNIT_DATA_LIST_TYPE = new TypeToken<List<LogicUnitData>>() {
    }.getType();
    public static Type GLOBAL_CONFIG_TYPE = new TypeToken<GlobalLogicUnitsConfig>(){}.getType();
}
