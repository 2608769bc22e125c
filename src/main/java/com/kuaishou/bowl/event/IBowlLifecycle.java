package com.kuaishou.bowl.event;

/**
 * Host hooks of the bowl framework's lifecycle: template parse and process timings, plus the
 * level-tagged cost/event reports.
 */
public interface IBowlLifecycle {

    /** A template finished parsing. */
    void onTemplateParsed(String templateUrl, int version, long templateParseFinishTime);

    /** A template finished processing. */
    void onTemplateProcessed(String templateUrl, int version, long processFinishedTime);

    default void reportCostTime(String eventNodeName, int level, long costTime) {
    }

    default void reportEvent(String eventNodeName, int level, long value) {
    }
}
