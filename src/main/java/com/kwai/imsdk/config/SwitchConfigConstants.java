/*
 * Two string keys for switch settings: the old-data pull retry limit and SQLite WAL mode.
 */
package com.kwai.imsdk.config;

public class SwitchConfigConstants {
    /**
     * 拉取老数据的最大重试次数
     */
    public static final String PULL_OLD_RETRY_TIMES = "pullOldRetryTimes";
    /**
     * 是否使用WAL模式打开SQLITE
     */
    public static final String ENABLE_WAL = "IMEnableWAL";
}
