package com.kuaishou.pagedy.report;

/** The events of the page's pre-processing (cache, prefetch, precreated views); each reports under its own name. */
public enum PreProcessName {
    pgy_page_check_cache_start,
    pgy_page_cache_not_hit,
    pgy_page_check_pre_request_start,
    pgy_page_prefetch,
    pgy_page_prefetch_hit,
    pgy_page_prefetch_not_hit,
    pgy_precreate_usage;

    /** The name the event is reported under. */
    public final String processName = name();
}
