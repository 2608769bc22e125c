// Stand-in for the crash monitor's log helper: keeps the extra info and clues in memory for the next report, writes dump files; nothing is uploaded.
package com.kwai.performance.stability.crash.monitor.util;

import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MonitorLogger {

    private static final String TAG = "CrashMonitorLogger";
    private static final Map<String, Object> EXTRA_MAP = new ConcurrentHashMap<>();
    private static final Map<String, String> EXTRA_INFO = new ConcurrentHashMap<>();
    private static final Map<String, String> EXCEPTION_CLUES = new ConcurrentHashMap<>();
    private static final Map<String, AtomicInteger> LOG_INDEX = new ConcurrentHashMap<>();

    private MonitorLogger() {
    }

    /**
     * Fills a Java exception message from the throwable: its stack as the crash detail, its text
     * as the error message, and the calling thread and process ids.
     */
    public static void fillExceptionMessage(Throwable throwable, com.kwai.performance.stability.crash.monitor.message.JavaExceptionMessage message) {
        message.mCrashDetail = Log.getStackTraceString(throwable);
        message.mErrorMessage = String.valueOf(throwable);
        message.mThreadName = Thread.currentThread().getName();
        message.mPid = android.os.Process.myPid();
        message.mTid = android.os.Process.myTid();
        message.mCurrentTimeStamp = System.currentTimeMillis();
    }

    /** Extra values attached to the next exception report; null values are dropped. */
    public static void putExtra(String key, @Nullable Object value) {
        if (value == null) {
            EXTRA_MAP.remove(key);
        } else {
            EXTRA_MAP.put(key, value);
        }
    }

    public static Map<String, Object> getExtraMap() {
        return EXTRA_MAP;
    }

    public static void putExtraInfo(String key, @Nullable String value) {
        EXTRA_INFO.put(key, value == null ? "" : value);
    }

    public static Map<String, String> getExceptionClues() {
        return EXCEPTION_CLUES;
    }

    public static void putExceptionClue(String key, @Nullable String clue) {
        if (clue == null) {
            EXCEPTION_CLUES.remove(key);
        } else {
            EXCEPTION_CLUES.put(key, clue);
        }
    }

    /** The log UUID is the dump directory's name without any extension. */
    public static String getLogUUID(String fileName) {
        int dot = fileName.indexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** Index of the next report that belongs to the log UUID, counting from 1. */
    public static int getLogIndex(@Nullable String logUUID) {
        String key = logUUID == null ? "" : logUUID;
        AtomicInteger counter = LOG_INDEX.get(key);
        if (counter == null) {
            counter = new AtomicInteger();
            AtomicInteger previous = ((ConcurrentHashMap<String, AtomicInteger>) LOG_INDEX).putIfAbsent(key, counter);
            if (previous != null) {
                counter = previous;
            }
        }
        return counter.incrementAndGet();
    }

    public static void writeFile(File file, String content, boolean append) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            Log.w(TAG, "cannot create " + parent);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(content);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        }
    }

    /** Deletes a dump directory (or file) once its copy has been handed on. */
    public static void d(@Nullable File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                d(child);
            }
        }
        if (!dir.delete()) {
            Log.w(TAG, "cannot delete " + dir);
        }
    }
}
