/*
 * Declares status codes 1 for success and 0 for failure, the string keys naming each kind of
 * reported event, and a single report method that takes such a key with its content string.
 */
package com.kuaishou.ark.event;

public interface IArkEvent {

    int STATE_CODE_SUCCESS = 1;

    int STATE_CODE_FAILED = 0;

    String EVENT_KEY_WHITE_SCREEN = "DynamicSolneTecEvent";
    String EVENT_KEY_DOWNLOAD = "DynamicBundleDownloadEvent";
    String EVENT_KEY_LOAD = "DynamicBundleLoadEvent";
    String EVENT_KEY_REQUEST = "DynamicRequestEvent";
    String EVENT_KEY_RENDER = "DynamicRenderEvent";
    String EVENT_KEY_PARSE = "DynamicParseEvent";
    String EVENT_KEY_INIT = "DynamicInitEvent";
    String EVENT_KEY_BUSINESS_ERROR = "ClientBusinessErrorLog";
    String EVENT_KEY_COST_TIME = "DynamicCostTimeEvent";
    String EVENT_KEY_JS_LOG = "DynamicJSLogEvent";

    void report(String key, String content);
}
