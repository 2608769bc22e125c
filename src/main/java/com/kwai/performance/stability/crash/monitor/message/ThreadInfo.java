package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/** One thread of a dump: its name, index, tid and its stacks as JSON. */
public class ThreadInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mName;
    public int mIndex;
    public int mTid;
    public String mJavaBacktrace;
    public String mNativeBacktrace;
}
