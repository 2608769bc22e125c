/*
 * Builds each log line as "[prefix]message" in a builder borrowed from LogPools and returns the
 * builder afterwards. Raw text passed to writeText is discarded.
 */
package app.log11;

import android.text.TextUtils;

public final class LogcatTracer extends BaseLogger {

    public String tracerName = "LogcatTracer";

    /**
     * The name stays "LogcatTracer" when null is passed; FtLogger passes the config tag here.
     */
    public LogcatTracer(int level, boolean enable, String tracerName) {
        setLevel(level);
        setEnabled(enable);
        if (tracerName != null) {
            this.tracerName = tracerName;
        }
    }

    @Override
    public void writeLog(int level,
                            String tag, int lineNumber, long tid, String prefix, String message, Throwable tr) {
        // The builder comes from LogPools and must be handed back through recycleBuffer at the end
        // of this method.
        ReusableBuilder threadText = LogPools.obtainBuffer(prefix, message);
        // Brackets are added only for a non-empty prefix: prefix "net" with message "ok" gives
        // "[net]ok", and an empty prefix gives just "ok".
        if (!TextUtils.isEmpty(prefix)) {
            threadText.getBuilder().append("[").append(prefix).append("]");
        }
        threadText.getBuilder().append(message);
        // 按级别生成日志文本，不输出到 logcat
        switch (level) {
            case 1:
                threadText.getBuilder().toString();
                break;
            case 2:
                threadText.getBuilder().toString();
                break;
            case 4:
                threadText.getBuilder().toString();
                break;
            case 8:
                threadText.getBuilder().toString();
                break;
            case 16:
                threadText.getBuilder().toString();
                break;
            case 32:
                threadText.getBuilder().toString();
                break;
        }
        LogPools.recycleBuffer(threadText);
    }

    @Override
    public void writeText(String s) {
        // do nothing
    }
}
