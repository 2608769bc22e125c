// Outside code (the file logger's store): buffers a module's records and writes them to its files.
package com.kwai.logger.io;

import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.log4.LogInfo;
import app.log4.LogStore;
import app.logio.FlushCallback;
import app.logio.LogSwitch;
import app.logio.LogWriterConfig;

public class f_2 implements LogStore {
    private final LogWriterConfig config;
    private final b_2 writer;
    private final StringBuilder buffer = new StringBuilder();
    private final SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
    private long lastFlush = System.currentTimeMillis();

    public f_2(LogWriterConfig config, b_2 writer) {
        this.config = config;
        this.writer = writer;
        writer.configure(config.logDirectory, config.maxFileSize, config.maxFileCount);
    }

    @Override
    public void writeWithCallback(LogInfo logInfo, FlushCallback flushCallback) {
        write(logInfo);
        boolean ok = flushNow();
        if (flushCallback != null) {
            flushCallback.onFlushed(ok);
        }
    }

    @Override
    public void write(LogInfo logInfo) {
        if (logInfo == null) {
            return;
        }
        String line = format(logInfo);
        if (config.consoleEnabled) {
            Log.println(Log.INFO, logInfo.tag == null ? writer.getModuleName() : logInfo.tag, line);
        }
        if (!LogSwitch.isEnabled()) {
            return;
        }
        boolean due;
        synchronized (buffer) {
            buffer.append(line).append('\n');
            due = buffer.length() >= config.bufferSize
                    || System.currentTimeMillis() - lastFlush >= config.flushInterval;
        }
        if (due) {
            flushNow();
        }
    }

    private String format(LogInfo info) {
        String when;
        synchronized (time) {
            when = time.format(new Date(info.createTime > 0 ? info.createTime : System.currentTimeMillis()));
        }
        return when + " " + info.level + " [" + info.threadName + "] " + info.tag + ": " + info.message
                + (info.argsStr == null ? "" : " " + info.argsStr);
    }

    @Override
    public List<File> listFiles() {
        return writer.listFiles();
    }

    @Override
    public List<Boolean> deleteFiles(List<File> files) {
        List<Boolean> result = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                result.add(file != null && file.delete());
            }
        }
        return result;
    }

    @Override
    public void flush() {
        flushNow();
    }

    private boolean flushNow() {
        String text;
        synchronized (buffer) {
            text = buffer.toString();
            buffer.setLength(0);
            lastFlush = System.currentTimeMillis();
        }
        return text.isEmpty() || writer.write(text);
    }
}
