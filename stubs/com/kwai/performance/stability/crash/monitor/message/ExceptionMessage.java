// Crash record of the crash monitor (outside code): what the monitor writes about one Java crash, native crash or ANR.
package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/**
 * One crash or ANR as the crash monitor records it. Text fields hold "Unknown" until filled; the
 * backtraces and memory info are JSON text.
 */
public class ExceptionMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final String TYPE_HEAP_OOM = "HEAP_OOM";

    public String mLogUUID = "Unknown";
    public String mCrashDetail = "Unknown";
    public String mJavaBacktrace = "Unknown";
    public String mNativeBacktrace = "Unknown";
    public String mMemoryInfo = "Unknown";
    public String mFaultAddr = "Unknown";
    public String mThreadName = "Unknown";
    public String mThreadStatus = "Unknown";
    public String mThreadDetail = "Unknown";
    public String mSignal = "Unknown";
    public String mRevision = "Unknown";
    public String mRegister = "Unknown";
    public String mProcessName = "Unknown";
    public String mMessageQueueDetail = "Unknown";
    public String mManuallyKill = "Unknown";
    public String mFingerprint = "Unknown";
    public String mExtraInfo = "";
    public String mCode = "Unknown";
    public String mCause = "Unknown";
    public String mAbortMsg = "Unknown";
    public String mAbi = "Unknown";
    public String mVersionCode = "Unknown";
    public String mErrorMessage = "";
    public String mReason = "Unknown";
    public String mCrashType = "Unknown";
    public String mLaunched = "Unknown";
    public String mIsAppOnForeground = "Unknown";
    public String mDumpsys = "Unknown";
    public String mPackageName = "Unknown";
    public String mVirtualApp = "Unknown";
    /** The launch session the crash happened in. */
    public String mLaunchSessionId = "Unknown";
    /** The page and sub-scene on screen when it happened. */
    public String mPage = "Unknown";
    public String mScene = "Unknown";
    public int mPid;
    public int mTid;
    public int mIndex;
    public long mCurrentTimeStamp = System.currentTimeMillis();
    public boolean mDumpCrashHprof;

    /** The crash type an out-of-memory Java crash is recorded with. */
    public String getTypeHeapOOM() {
        return TYPE_HEAP_OOM;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{uuid=" + mLogUUID + ", type=" + mCrashType + ", pid=" + mPid
                + ", thread=" + mThreadName + "}";
    }
}
