package com.kwai.logger;

/**
 * The global logger settings that KwaiLog.config holds.
 */
public class KwaiLogConfig {
    /** When set, verbose records are dropped. */
    public boolean verboseDisabled;

    /** Flushes the module stores; the records here are printed at once, so nothing is buffered. */
    public void flush() {
    }

    // Settings of the module file loggers, read by app.log4.LoggerFactory.

    public java.util.List<app.log4.ModuleConfig> moduleConfigs = new java.util.ArrayList<>();
    public long maxFileSize = 2L * 1024 * 1024;
    public int maxFileCount = 10;
    public String logDirectory;
    public int bufferSize = 16 * 1024;
    public long flushInterval = 15000L;
    public boolean logSwitchEnabled;
    public boolean logSwitchOn = true;
    public String encryptKey;
    public String appName;
    public String processName;
    public String deviceId;

    /** The module configs. */
    public java.util.List<app.log4.ModuleConfig> getModuleConfigs() {
        return moduleConfigs;
    }

    /** Largest size of one log file, in bytes. */
    public long getMaxFileSize() {
        return maxFileSize;
    }

    /** Most log files kept per module. */
    public int getMaxFileCount() {
        return maxFileCount;
    }

    /** The log directory. */
    public String getLogDirectory() {
        return logDirectory;
    }

    /** Bytes buffered before records are written. */
    public int getBufferSize() {
        return bufferSize;
    }

    /** Longest time records stay buffered, in milliseconds. */
    public long getFlushInterval() {
        return flushInterval;
    }

    /** Whether the file-writing switch is under this config's control (see isLogSwitchOn()). */
    public boolean isLogSwitchEnabled() {
        return logSwitchEnabled;
    }

    /** Whether records are written to files, when isLogSwitchEnabled() holds. */
    public boolean isLogSwitchOn() {
        return logSwitchOn;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getProcessName() {
        return processName;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
