/*
 * Timing point names. Each string is the constant name prefixed with "*_", so the stored text is
 * not the bare name.
 */
package com.kuaishou.evroza.report

enum class TimingName(val timingName: String) {
    // 前置请求开始
    pre_request_start("*_pre_request_start"),

    // 前置请求结束
    pre_request_end("*_pre_request_end"),

    // 请求开始
    request_start("*_request_start"),

    // 请求结束
    request_end("*_request_end"),

    /**
     * The parsed and rendered points exist for both the response path and the cache path, so the
     * two can be compared step by step.
     */
    response_parsed("*_response_parsed"),

    response_rendered("*_response_rendered"),

    // 缓存开始
    cache_start("*_cache_start"),

    // 缓存命中
    cache_success("*_cache_success"),

    cache_parsed("*_cache_parsed"),

    // 缓存渲染完成
    cache_rendered("*_cache_rendered")
}
