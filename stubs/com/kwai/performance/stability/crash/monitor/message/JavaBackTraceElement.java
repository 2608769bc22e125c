// Crash monitor (outside code): one frame of a Java stack trace as the monitor parses it from a dump.
package com.kwai.performance.stability.crash.monitor.message;

import java.io.Serializable;

/**
 * One line of a Java backtrace: the raw line and its position, and what was parsed from it. A
 * title line, a "Caused by" line or a native-method frame is not clustered.
 */
public class JavaBackTraceElement implements Serializable {
    private static final long serialVersionUID = 1L;

    public String mLine;
    public int mIndex;
    public String mDeclaringClass;
    public String mMethodName;
    public String mFileName;
    public long mLineNumber;
    public boolean mIsNative;
    public boolean mIsTitle;
    public boolean mIsCausedBy;
    public boolean mNeedClustering = true;

    public JavaBackTraceElement(String line, int index) {
        mLine = line;
        mIndex = index;
    }
}
