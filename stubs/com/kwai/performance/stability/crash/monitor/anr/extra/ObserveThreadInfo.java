// APM crash monitor's record of a thread seen blocked on a lock (outside code): its native tid and the main-thread tokens current at that time.
package com.kwai.performance.stability.crash.monitor.anr.extra;

public class ObserveThreadInfo {
    public final int tid;
    public final long dispatchToken;
    public final long idleToken;

    public ObserveThreadInfo(int tid, long dispatchToken, long idleToken) {
        this.tid = tid;
        this.dispatchToken = dispatchToken;
        this.idleToken = idleToken;
    }
}
