// Stand-in for the APM ANR monitor's dump helper (the monitor's native dumping is not present here): it names the main thread and its message queue, describes the message at the queue's head, and logs the errors the samplers report.
package com.kwai.performance.stability.crash.monitor.anr;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;

import com.google.gson.Gson;
import com.kwai.performance.stability.crash.monitor.message.AnrExtraDump;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

public final class AnrDumpHelper {

    private static final String TAG = "AnrDumpHelper";
    private static final AnrDumpHelper INSTANCE = new AnrDumpHelper();
    private static final Config CONFIG = new Config();

    private AnrDumpHelper() {
    }

    public static AnrDumpHelper getInstance() {
        return INSTANCE;
    }

    public Thread getMainThread() {
        return Looper.getMainLooper().getThread();
    }

    public MessageQueue getMessageQueue() {
        return Looper.getMainLooper().getQueue();
    }

    /**
     * The message at the head of the main queue (what the main thread waits on, a sync barrier
     * when its target is null), as Message.toString gives it; null when the queue is empty or
     * can't be read.
     */
    public String takeSnapshot() {
        MessageQueue queue = getMessageQueue();
        try {
            java.lang.reflect.Field field = MessageQueue.class.getDeclaredField("mMessages");
            field.setAccessible(true);
            synchronized (queue) {
                Message head = (Message) field.get(queue);
                return head == null ? null : head.toString();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Logs an error that a sampler ran into, under its key. */
    public static void reportException(String key, Throwable throwable) {
        Log.w(TAG, key, throwable);
    }

    /** The extra dump saved (as JSON) in the ANR's dump folder; null when there is none or it can't be read. */
    public static AnrExtraDump loadExtraDump(File dumpDir) {
        File file = new File(dumpDir, "extra");
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            return new Gson().fromJson(reader, AnrExtraDump.class);
        } catch (Exception e) {
            Log.w(TAG, "read " + file + " failed", e);
            return null;
        }
    }

    /** Fills what the saved dump lacks: with no time saved, the time its folder was written. */
    public static void fillExtraDump(File dumpDir, AnrExtraDump dump) {
        if (dump.mTimestamp == 0 && dumpDir != null) {
            dump.mTimestamp = dumpDir.lastModified();
        }
    }

    public static Config getConfig() {
        return CONFIG;
    }

    /** What the ANR dumps hold: every part of the extra dump. */
    public static final class Config {
        public int getDumpOptions() {
            return AnrExtraDump.DUMP_ALL;
        }
    }
}
