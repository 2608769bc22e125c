/*
 * Event names for reporting. Each constant's processName string is spelled the same as the
 * constant, so renaming one without the other makes them differ.
 */
package com.kuaishou.evroza.report

enum class PreProcessName(val processName: String) {
    pgy_page_check_pre_request_start("pgy_page_check_pre_request_start"),

    pgy_page_check_cache_start("pgy_page_check_cache_start"),

    // 没有命中缓存的事件
    pgy_page_cache_not_hit("pgy_page_cache_not_hit"),

    //预加载开始
    pgy_page_prefetch("pgy_page_prefetch"),

    //预加载不命中
    pgy_page_prefetch_not_hit("pgy_page_prefetch_not_hit"),

    //预加载命中
    pgy_page_prefetch_hit("pgy_page_prefetch_hit"),

    //PreCreate使用情况
    pgy_precreate_usage("pgy_precreate_usage"),
}
