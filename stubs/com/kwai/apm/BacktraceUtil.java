// Stand-in for the APM native stack unwinder: the native library is not in this build, so init reports failure and frames are described from Java data only.
package com.kwai.apm;

public final class BacktraceUtil {
    /** Returned by {@link #init()} when the native unwinder is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private BacktraceUtil() {
    }

    /** Sets up the fast native unwinder; 0 on success, here always {@link #ERROR_NOT_AVAILABLE}. */
    public static int init() {
        return ERROR_NOT_AVAILABLE;
    }

    /** "class.method(file:line)" of a frame, as the lock checker matches it. */
    public static String describeFrame(StackTraceElement frame) {
        return frame == null ? "" : frame.toString();
    }

    /** The thread holding the lock a blocked thread waits on. */
    public static class LockInfo {
        /** Linux thread id of the holder, 0 when unknown. */
        public int tid;
        public String lockName;

        public LockInfo(int tid, String lockName) {
            this.tid = tid;
            this.lockName = lockName;
        }

        public boolean isValid() {
            return tid > 0;
        }
    }
}
