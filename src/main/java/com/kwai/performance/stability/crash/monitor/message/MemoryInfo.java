package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Memory state when a crash or ANR was recorded, with the threads alive then. */
public class MemoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public long mTotalMB;
    public long mAvailableMB;
    public long mJavaHeapLimitMB;
    public long mJavaHeapMB;
    public long mVssMB;
    public long mRssMB;
    public int mThreadsCount;
    public int mFdCount;
    public List<ThreadInfo> mAllThreads = new ArrayList<>();
}
