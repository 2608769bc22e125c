/*
 * Holds logging settings. The root directory and logcat tag are required at construction. Level,
 * retention, file naming, sizes and flush timing have defaults, and FtLogger copies them into the
 * tracers when it opens.
 */
package app.log11;

import android.text.TextUtils;

import java.io.File;

/**
 * Log配置
 */
public class LogConfig {
    /**
     * 63 sets all six bits 1 to 32 that LogcatTracer treats as levels.
     */
    public int level = 63;
    /**
     * 259200000 ms equals 72 hours.
     */
    public long retentionMillis = 259200000L;//日志最大保留时间 默认3天
    public String suffix = ".log";//日志后缀 默认".log"
    /**
     * 1048576 bytes equals 1024 × 1024.
     */
    public int maxFileSize = 1048576;//最大文件大小 1M
    public int maxFiles = 36;//最多36个文件
    /**
     * FileTracer flushes at once when its active buffer reaches this length.
     */
    public int bufferSize = 4096;//缓存大小
    /**
     * Once text is buffered, it is written at most this long after the last flush.
     */
    public int flushDelayMillis = 15000;//写入文件的延迟消息，默认15秒写文件

    public boolean enableFile = true;
    public boolean enableLogcat = true;
    public File logDir;
    public String tag;

    public LogConfig(File logFileRootFolder, String logcatTAG) {
        // Throws AssertionError for a null folder or an empty or null tag.
        Assertions.check(logFileRootFolder != null, "WTF! logFileRootFolder is null");
        Assertions.check(!TextUtils.isEmpty(logcatTAG), "WTF! logcatTAG is empty");
        logDir = logFileRootFolder;
        tag = logcatTAG;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public String getSuffix() {
        return suffix;
    }

    public long getRetentionMillis() {
        return retentionMillis;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public int getFlushDelayMillis() {
        return flushDelayMillis;
    }

    public File getLogDir() {
        return logDir;
    }

    public int getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public int getMaxFiles() {
        return maxFiles;
    }

    public boolean isEnableFile() {
        return enableFile;
    }

    public boolean isEnableLogcat() {
        return enableLogcat;
    }

    /**
     * The setters return this so calls can be chained.
     */
    public LogConfig setRetentionMillis(long retentionMillis) {
        this.retentionMillis = retentionMillis;
        return this;
    }

    public LogConfig setMaxFiles(int maxFiles) {
        this.maxFiles = maxFiles;
        return this;
    }
}
