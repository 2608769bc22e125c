package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/** Extra facts dumped when an ANR is detected: the main thread's stack and message queue, and the system's view. */
public class AnrExtraDump implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mMainThreadStack;
    public String mMessageQueueDetail;
    public String mDumpsys;
    public long mTimestamp;

    /** Parts of the dump, as bits of the dump options. */
    public static final int DUMP_MAIN_THREAD_STACK = 1;
    public static final int DUMP_MESSAGE_QUEUE = 2;
    public static final int DUMP_DUMPSYS = 4;
    public static final int DUMP_ALL = DUMP_MAIN_THREAD_STACK | DUMP_MESSAGE_QUEUE | DUMP_DUMPSYS;

    /** Drops the parts whose bit is not in dumpOptions, so they stay out of the report's JSON. */
    public void clearDataNotNeedToJson(int dumpOptions) {
        if ((dumpOptions & DUMP_MAIN_THREAD_STACK) == 0) {
            mMainThreadStack = null;
        }
        if ((dumpOptions & DUMP_MESSAGE_QUEUE) == 0) {
            mMessageQueueDetail = null;
        }
        if ((dumpOptions & DUMP_DUMPSYS) == 0) {
            mDumpsys = null;
        }
    }
}
