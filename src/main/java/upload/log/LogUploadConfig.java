/*
 * Describes one log upload: tag, UploadInfo target, log file, extra file paths, timestamp and
 * session id. Builder collects these values and build() copies them into a config; toBuilder()
 * copies a config back into a new Builder, so a caller can derive a changed copy. The paired
 * static xOf accessors on both classes carry these copies. Copies share the same UploadInfo, File
 * and List references instead of duplicating them. build and toBuilder first hand the call to
 * PatchProxy and return its result when it is not PatchProxyResult.class.
 */
package upload.log;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.List;

public class LogUploadConfig {
    public String tag;
    public UploadInfo uploadInfo;
    public File logFile;
    public List<String> filePaths;
    public long timestamp;
    public String sessionId;

    /**
     * Reads every field from the builder once, so later setter calls on that builder do not reach
     * this config.
     */
    public LogUploadConfig(Builder builder) {
        this.uploadInfo = Builder.uploadInfoOf(builder);
        this.logFile = Builder.logFileOf(builder);
        this.tag = Builder.tagOf(builder);
        this.sessionId = Builder.sessionIdOf(builder);
        this.timestamp = Builder.timestampOf(builder);
        this.filePaths = Builder.filePathsOf(builder);
    }

    /**
     * Static accessors read by the Builder copy constructor.
     */
    public static long timestampOf(LogUploadConfig logUploadConfig) {
        return logUploadConfig.timestamp;
    }

    public static List filePathsOf(LogUploadConfig logUploadConfig) {
        return logUploadConfig.filePaths;
    }

    public static UploadInfo uploadInfoOf(LogUploadConfig logUploadConfig) {
        return logUploadConfig.uploadInfo;
    }

    public static File logFileOf(LogUploadConfig logUploadConfig) {
        return logUploadConfig.logFile;
    }

    public static String tagOf(LogUploadConfig logUploadConfig) {
        return logUploadConfig.tag;
    }

    public static String sessionIdOf(LogUploadConfig logUploadConfig) {
        return logUploadConfig.sessionId;
    }

    public Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, LogUploadConfig.class, "1");
        return apply != PatchProxyResult.class ? (Builder) apply : new Builder(this);
    }

    /**
     * Falls back to "SHORT_LOG_RETRIEVE" when no tag was set without storing it, so toBuilder
     * still copies a null tag.
     */
    public String getTag() {
        String str = this.tag;
        return str == null ? "SHORT_LOG_RETRIEVE" : str;
    }

    public UploadInfo getUploadInfo() {
        return this.uploadInfo;
    }

    public File getLogFile() {
        return this.logFile;
    }

    /**
     * Only tag, logFile and uploadInfo have setters; sessionId, timestamp and filePaths are public
     * fields set directly or taken from an existing config through the copy constructor.
     */
    public static final class Builder {
        public UploadInfo uploadInfo;
        public File logFile;
        public String tag;
        public String sessionId;
        public long timestamp;
        public List<String> filePaths;

        public static UploadInfo uploadInfoOf(Builder builder) {
            return builder.uploadInfo;
        }

        public static File logFileOf(Builder builder) {
            return builder.logFile;
        }

        public static String tagOf(Builder builder) {
            return builder.tag;
        }

        public static String sessionIdOf(Builder builder) {
            return builder.sessionId;
        }

        public static long timestampOf(Builder builder) {
            return builder.timestamp;
        }

        public static List filePathsOf(Builder builder) {
            return builder.filePaths;
        }

        public LogUploadConfig build() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "1");
            return apply != PatchProxyResult.class ? (LogUploadConfig) apply : new LogUploadConfig(this);
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLogFile(File file) {
            this.logFile = file;
            return this;
        }

        public Builder setUploadInfo(UploadInfo uploadInfo) {
            this.uploadInfo = uploadInfo;
            return this;
        }

        public Builder() {
        }

        /**
         * Copy constructor used by toBuilder; filePaths ends up as the same list object as in the
         * source config.
         */
        public Builder(LogUploadConfig logUploadConfig) {
            this.uploadInfo = LogUploadConfig.uploadInfoOf(logUploadConfig);
            this.logFile = LogUploadConfig.logFileOf(logUploadConfig);
            this.tag = LogUploadConfig.tagOf(logUploadConfig);
            this.sessionId = LogUploadConfig.sessionIdOf(logUploadConfig);
            this.timestamp = LogUploadConfig.timestampOf(logUploadConfig);
            this.filePaths = LogUploadConfig.filePathsOf(logUploadConfig);
        }
    }
}
