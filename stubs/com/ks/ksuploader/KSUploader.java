// Stand-in for the upload SDK's global settings: the log level and the log sink, which the SDK's uploaders write to.
package com.ks.ksuploader;

import androidx.annotation.Nullable;

public final class KSUploader {
    private static volatile KSUploaderLogLevel logLevel = KSUploaderLogLevel.KSUploaderLogLevel_Warn;
    @Nullable
    private static volatile KSUploaderLogListener logListener;

    private KSUploader() {
    }

    public static void setLogLevel(KSUploaderLogLevel level) {
        logLevel = level;
    }

    public static void setLogListener(@Nullable KSUploaderLogListener listener) {
        logListener = listener;
    }

    /** Hands the line to the sink when its level is at or above the set level. */
    static void log(KSUploaderLogLevel level, String log, long code) {
        KSUploaderLogListener listener = logListener;
        if (listener != null && level.ordinal() >= logLevel.ordinal()) {
            listener.onLog(level, log, code);
        }
    }
}
