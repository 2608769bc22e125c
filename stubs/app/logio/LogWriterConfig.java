// Outside code (the file logger's settings): where and how one module's log files are written.
package app.logio;

public final class LogWriterConfig {
    public final boolean consoleEnabled;
    public final long maxFileSize;
    public final int maxFileCount;
    public final String logDirectory;
    public final boolean compressEnabled;
    public final int bufferSize;
    public final long flushInterval;
    public final boolean logSwitchEnabled;
    public final String encryptKey;
    public final String appName;
    public final String processName;
    public final String deviceId;

    private LogWriterConfig(Builder b) {
        consoleEnabled = b.consoleEnabled;
        maxFileSize = b.maxFileSize;
        maxFileCount = b.maxFileCount;
        logDirectory = b.logDirectory;
        compressEnabled = b.compressEnabled;
        bufferSize = b.bufferSize;
        flushInterval = b.flushInterval;
        logSwitchEnabled = b.logSwitchEnabled;
        encryptKey = b.encryptKey;
        appName = b.appName;
        processName = b.processName;
        deviceId = b.deviceId;
    }

    public static final class Builder {
        private boolean consoleEnabled;
        private long maxFileSize = 2L * 1024 * 1024;
        private int maxFileCount = 10;
        private String logDirectory;
        private boolean compressEnabled;
        private int bufferSize = 16 * 1024;
        private long flushInterval = 15000L;
        private boolean logSwitchEnabled;
        private String encryptKey;
        private String appName;
        private String processName;
        private String deviceId;

        public Builder consoleEnabled(boolean v) { consoleEnabled = v; return this; }
        public Builder maxFileSize(long v) { maxFileSize = v; return this; }
        public Builder maxFileCount(int v) { maxFileCount = v; return this; }
        public Builder logDirectory(String v) { logDirectory = v; return this; }
        public Builder compressEnabled(boolean v) { compressEnabled = v; return this; }
        public Builder bufferSize(int v) { bufferSize = v; return this; }
        public Builder flushInterval(long v) { flushInterval = v; return this; }
        public Builder logSwitchEnabled(boolean v) { logSwitchEnabled = v; return this; }
        public Builder encryptKey(String v) { encryptKey = v; return this; }
        public Builder appName(String v) { appName = v; return this; }
        public Builder processName(String v) { processName = v; return this; }
        public Builder deviceId(String v) { deviceId = v; return this; }

        public LogWriterConfig build() {
            return new LogWriterConfig(this);
        }
    }
}
