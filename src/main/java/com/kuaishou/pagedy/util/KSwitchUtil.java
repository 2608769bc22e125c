package com.kuaishou.pagedy.util;

import app.config2.SwitchConfigManagerImpl;

/**
 * Switches of the page-dynamic containers: the shared ones of the evroza switch util, plus the
 * list and tab switches read here.
 */
public class KSwitchUtil extends com.kuaishou.evroza.util.KSwitchUtil {

    public static final String HALF_PAGE_STICKY_KEY = "enablePgyHalfPageSticky";
    public static final String NEW_TAB_FLOW_KEY = "enablePgyNewTabFlow";
    public static final String CACHE_REFRESH_CHECK_KEY = "enablePgyCacheRefreshCheck";

    /** Sticky headers on a half page: only when it is one and the switch allows it. */
    public static boolean checkHalfPage(boolean isHalfPage) {
        return isHalfPage && SwitchConfigManagerImpl.getInstance().getBooleanValue(HALF_PAGE_STICKY_KEY, true);
    }

    public static boolean isNewTabFlowEnabled() {
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(NEW_TAB_FLOW_KEY, false);
    }

    public static boolean isCacheRefreshCheckEnabled() {
        return SwitchConfigManagerImpl.getInstance().getBooleanValue(CACHE_REFRESH_CHECK_KEY, true);
    }

    /** Off-screen async rendering for the page's biz type. */
    public static boolean isOffScreenAsyncEnabled(String bizType) {
        return isOffScreenSwitchOn(bizType);
    }

    public static double getOffScreenAsyncRatio(String bizType) {
        return getOffScreenRatio(bizType);
    }
}
