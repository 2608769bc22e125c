// Crash monitor (outside code): one frame of a native stack trace as the monitor parses it from a tombstone.
package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/**
 * One line of a native backtrace: the raw line and its position, and the pc, .so file, symbol and
 * build id parsed from it. Interpreter frames are not clustered.
 */
public class NativeBackTraceElement implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mLine;
    public int mIndex;
    public String mPc;
    public String mFileName;
    public String mMethodName;
    public String mBuildId;
    public boolean mNeedClustering = true;

    public NativeBackTraceElement(String line, int index) {
        mLine = line;
        mIndex = index;
    }
}
