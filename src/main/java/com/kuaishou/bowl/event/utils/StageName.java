package com.kuaishou.bowl.event.utils;

/** Named stages of the bowl framework's timing reports; the constant name is the reported stage. */
public enum StageName {
    dyLogicUnitSyncLoadError,
    dyLogicUnitSyncLoadStart,
    dyLogicUnitSyncLoadSuccess,
    link_match_end,
    link_match_start,
    link_request_end,
    link_request_start,
    link_trigger_end,
    link_trigger_start,
    merchant_dyLogicUnit_loadError,
    merchant_dyLogicUnit_loadStart,
    merchant_dyLogicUnit_loadSuccess,
    merchant_dyLogicUnit_onDidInvokeMethodFail,
    merchant_dyLogicUnit_onDidInvokeMethodSuccess,
    merchant_dyLogicUnit_onWillInvokeMethod,
    merchant_pgy_use_precreatern,
    pdy_white_screen_detect_cancel,
    pdy_white_screen_detect_end,
    pdy_white_screen_detect_imageupaload,
    pdy_white_screen_detect_imageupaload_success,
    pdy_white_screen_detect_intercept,
    pdy_white_screen_detect_start,
    pdy_white_screen_detect_view_dump_end,
    pdy_white_screen_detect_view_dump_start,
    pendant_match_start,
    pendant_render_view_end,
    pendant_render_view_start,
    pendant_trigger_end,
    pendant_trigger_start,
    pgy_component_bridge_dispatch,
    pgy_component_bridge_regis,
    pgy_component_precreate,
    pgy_engine_share_hit,
    pgy_feed_consume,
    pgy_feed_request,
    pgy_mode_debug_use;

    public String getStageName() {
        return name();
    }
}
