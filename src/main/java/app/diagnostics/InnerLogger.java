/*
 * Gives other code one call that forces the current KwaiLog configuration to flush.
 */
package app.diagnostics;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiLogConfig;

public class InnerLogger {
    public static final String LOG_TAG = "ObiwanInnerLog";
    /**
     * Does nothing while KwaiLog.config is null.
     */
    public static void flushLogger(String msg) {
        KwaiLogConfig config = KwaiLog.config;
        if (config != null) {
            config.flush();
        }
    }

}
