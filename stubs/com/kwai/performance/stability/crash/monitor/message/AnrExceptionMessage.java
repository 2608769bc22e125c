// ANR record of the crash monitor (outside code): an app-not-responding event with its message-queue state.
package com.kwai.performance.stability.crash.monitor.message;

/** An ANR: the main thread's message-queue barrier (negative codes when none was found) on top of the common fields. */
public class AnrExceptionMessage extends ExceptionMessage {
    private static final long serialVersionUID = 1L;

    public int mQueueBarrier = -1;
}
