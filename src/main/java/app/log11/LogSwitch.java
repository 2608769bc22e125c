/*
 * Per-tag switches for debug, error and warn logging, each with a getter and a setter.
 */
package app.log11;

/**
 * 日志开关接口定义
 */

public interface LogSwitch {
    boolean enableDebugLog();

    void setEnableDebugLog(boolean enable);

    boolean enableErrorLog();

    void setEnableErrorLog(boolean enable);

    boolean enableWarnLog();

    void setEnableWarnLog(boolean enable);

}
