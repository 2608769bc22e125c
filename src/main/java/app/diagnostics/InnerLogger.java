package app.diagnostics;

import com.kwai.logger.KwaiLog;
import com.kwai.logger.KwaiLogConfig;

public class InnerLogger {
    public static final String LOG_TAG = "ObiwanInnerLog";
    /**
     * Does nothing while KwaiLog.a is null.
     */
    public static void flushLogger(String msg) {
        KwaiLogConfig config = KwaiLog.a;
        if (config != null) {
            config.flush();
        }
    }

}
