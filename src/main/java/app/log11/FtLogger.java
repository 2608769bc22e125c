/*
 * Combines a logcat tracer and a file tracer behind the Tracer interface, using a LogConfig. open
 * must run before logging: it derives a per-process file suffix, builds the file config and both
 * tracers, and creates the log directory. Until then log, flush and close do nothing. Each log
 * call goes to every tracer whose output is enabled in the config.
 */
package app.log11;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

public class FtLogger implements Tracer {

    public FileTracer fileTracer;
    public LogcatTracer logcatTracer;
    public LogConfig config;

    public FtLogger(LogConfig config) {
        if (config == null) {
            throw new IllegalArgumentException("WTF！FtLogConfig is null");
        }
        this.config = config;
    }

    /**
     * Example with package "app.demo": process "app.demo" gives "main", "app.demo:push" gives
     * "push", and an empty name or one without a colon that is not the package gives "".
     */
    public static String processSuffix(String processName, Context context) {
        if (!TextUtils.isEmpty(processName)) {
            if (processName.equals(context.getPackageName())) {
                return "main";
            }
            int index = processName.lastIndexOf(":");
            if (index > -1) {
                return processName.substring(index + 1);
            }
        }
        return "";
    }

    @Override
    public void open(HandlerThread handlerThread, String processName, Context context) {
        String processSuffix = processSuffix(processName, context);
        // The file suffix becomes "." plus the process suffix plus the config suffix, e.g.
        // ".main.log". The thread name and priority 10 are fixed.
        FileTracerConfig config = new FileTracerConfig(this.config.getLogDir(), this.config.getMaxFiles(),
                this.config.getMaxFileSize(), this.config.getBufferSize(), "FtLog.FileTracer", this.config.getFlushDelayMillis(), 10, "." + processSuffix + this.config.getSuffix(), this.config.getRetentionMillis());
        fileTracer = new FileTracer(this.config.getLevel(), this.config.isEnableFile(), LogFormatter.INSTANCE, config, handlerThread);
        logcatTracer = new LogcatTracer(this.config.getLevel(), this.config.isEnableLogcat(), this.config.getTag());
        if (!this.config.getLogDir().exists()) {
            this.config.getLogDir().mkdirs();
        }
    }

    @Override
    public void close() {
        if (fileTracer != null) {
            fileTracer.shutdown();
        }
    }

    @Override
    public void flush(boolean sync) {
        if (fileTracer != null) {
            // Always goes through the handler queue, whatever the value of sync.
            fileTracer.requestFlush();
        }
    }

    @Override
    public int getLogLevel() {
        return config.getLevel();
    }

    @Override
    public void log(int level, String tag,
                    String prefix, Throwable tr, long tid, long lineNumber, String text) {
        // The config flags are read on every call, and lineNumber is narrowed to int before being
        // passed on.
        if (logcatTracer != null && config.isEnableLogcat()) {
            logcatTracer.log(level, text, (int) lineNumber, tid, tag, prefix, tr);
        }
        if (fileTracer != null && config.isEnableFile()) {
            fileTracer.log(level, text, (int) lineNumber, tid, tag, prefix, tr);
        }
    }

}
