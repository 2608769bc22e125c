// APM crash monitor's per-thread CPU reader (outside code): reads this process's threads from /proc/self/task/TID/stat.
package com.kwai.performance.stability.crash.monitor.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

public final class CpuInfoUtils {

    private CpuInfoUtils() {
    }

    /** One thread's line of /proc: kernel name (at most 15 chars), state, CPU ticks and core. */
    public static class CpuInfo {
        public int tid;
        public String name;
        /** Kernel state letter; "R" is running. */
        public String status;
        /** User and system CPU time, in clock ticks. */
        public long utm;
        public long stm;
        /** The core the thread last ran on. */
        public Long cpu;
    }

    /** Every thread of this process that can be read; empty when /proc is not readable. */
    public static List<CpuInfo> getAllThreadCpuInfo() {
        List<CpuInfo> list = new ArrayList<>();
        File[] tasks = new File("/proc/self/task").listFiles();
        if (tasks == null) {
            return list;
        }
        for (File task : tasks) {
            try {
                CpuInfo info = getThreadCpuInfo(Integer.parseInt(task.getName()));
                if (info != null) {
                    list.add(info);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /** The thread's current line, or null when the thread is gone or the line can't be read. */
    public static CpuInfo getThreadCpuInfo(int tid) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/task/" + tid + "/stat"))) {
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            // "tid (name) S ...": the name may hold spaces, so the fields start after the last ')'.
            int open = line.indexOf('(');
            int close = line.lastIndexOf(')');
            if (open < 0 || close < open) {
                return null;
            }
            String[] fields = line.substring(close + 2).split(" ");
            CpuInfo info = new CpuInfo();
            info.tid = tid;
            info.name = line.substring(open + 1, close);
            // fields[0] is field 3 of stat (state); utime is field 14, stime 15, processor 39.
            info.status = fields[0];
            info.utm = Long.parseLong(fields[11]);
            info.stm = Long.parseLong(fields[12]);
            info.cpu = fields.length > 36 ? Long.parseLong(fields[36]) : 0L;
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
