/*
 * Callback that receives a BacktraceUtil.ThreadStateAndLockInfo value.
 */
package monitor;

import com.kwai.performance.stability.crash.monitor.util.BacktraceUtil;

public interface ThreadStateListener {
    void onThreadState(BacktraceUtil.ThreadStateAndLockInfo threadStateAndLockInfo);
}
