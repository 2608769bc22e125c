package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/** Extra facts dumped when an ANR is detected: the main thread's stack and message queue, and the system's view. */
public class AnrExtraDump implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mMainThreadStack;
    public String mMessageQueueDetail;
    public String mDumpsys;
    public long mTimestamp;
}
