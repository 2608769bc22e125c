/*
 * MCS constants; the enable prefix is built from MCS_PREFIX and resolves to "mcs.enable.".
 */
package app.core;

/**
 * MCS 相关配置
 */
public interface McsConfig {
    int MCS_BUFFER_SIZE = 4096;

    /**
     * mcs配置前缀
     */
    String MCS_PREFIX = "mcs.";
    String MCS_ENABLE_PREFIX = MCS_PREFIX + "enable.";
}
