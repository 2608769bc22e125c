// APM crash monitor's backtrace helpers (outside code): the native thread id of a Java thread, and the state and lock of a thread as the monitor reads them.
package com.kwai.performance.stability.crash.monitor.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public final class BacktraceUtil {

    private BacktraceUtil() {
    }

    /** A thread's state, and whether it waits on a lock that another thread holds. */
    public static class ThreadStateAndLockInfo {
        /** Native thread id; 0 when unknown. */
        public int tid;
        public String state;
        /** Native id of the thread holding the lock waited on; 0 when none. */
        public int lockOwnerTid;

        public boolean isBlock() {
            return "BLOCKED".equals(state) || lockOwnerTid != 0;
        }
    }

    /**
     * The native id of the thread, found by its name among this process's tasks
     * (/proc/self/task/TID/comm holds the first 15 characters); 0 when not found.
     */
    public static int getNativeTid(Thread thread) {
        if (thread == null) {
            return 0;
        }
        String name = thread.getName();
        if (name.length() > 15) {
            name = name.substring(0, 15);
        }
        File[] tasks = new File("/proc/self/task").listFiles();
        if (tasks == null) {
            return 0;
        }
        for (File task : tasks) {
            try (BufferedReader reader = new BufferedReader(new FileReader(new File(task, "comm")))) {
                String comm = reader.readLine();
                if (name.equals(comm)) {
                    return Integer.parseInt(task.getName());
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }
}
