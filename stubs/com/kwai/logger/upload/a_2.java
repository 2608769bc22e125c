// Stand-in for the log-upload SDK's (Obiwan) shared state: the log settings and the app context it was started with; the SDK is not started here, so both stay null.
package com.kwai.logger.upload;

import android.content.Context;

public final class a_2 {
    /** The log settings the SDK was started with; null while it is not started. */
    public static LogConfig c;
    /** The application context the SDK was started with. */
    public static Context d;

    private a_2() {
    }

    public static final class LogConfig {
        private final String logDir;

        public LogConfig(String logDir) {
            this.logDir = logDir;
        }

        /** The directory the log files are written to. */
        public String b() {
            return logDir;
        }
    }
}
