// Stand-in for the APM crash monitor's stack sampler (its native unwinder is not present here): it takes a thread's Java stack with Thread.getStackTrace.
package com.kwai.performance.stability.crash.monitor.anr;

import com.kwai.performance.stability.crash.monitor.anr.config.AnrMonitorConfigAdv;
import com.kwai.performance.stability.crash.monitor.anr.extra.ThreadHolder;
import com.kwai.performance.stability.crash.monitor.internal.AnrHandler;

public class StackSampler {

    public final AnrMonitorConfigAdv config;

    public StackSampler(AnrMonitorConfigAdv config) {
        this.config = config;
    }

    /** One stack of a thread, with the sampler's timing filled in by the caller. */
    public static class SampleResult {
        public final Thread thread;
        public final StackTraceElement[] stack;
        public final long sampleTime;
        public ThreadHolder threadHolder;
        public long delayMs;
        public long lastDispatch;
        public long lastIdle;
        public long wallCostMs;
        public long cpuCostMs;
        /** The main queue's head message, taken when the stack shows the thread only waiting. */
        public String snapshot;
        public boolean skipped;

        public SampleResult(Thread thread, StackTraceElement[] stack, long sampleTime) {
            this.thread = thread;
            this.stack = stack;
            this.sampleTime = sampleTime;
        }

        /**
         * True when the top frame is MessageQueue.nativePollOnce: the thread waits for its next
         * message, so the stack says nothing about what blocks it.
         */
        public boolean shouldSkip() {
            if (stack.length == 0) {
                return false;
            }
            StackTraceElement top = stack[0];
            return "android.os.MessageQueue".equals(top.getClassName())
                    && "nativePollOnce".equals(top.getMethodName());
        }
    }

    /** Takes the thread's stack now; a failing getStackTrace is flagged in AnrHandler. */
    public SampleResult sample(Thread thread) {
        StackTraceElement[] stack;
        try {
            stack = thread.getStackTrace();
        } catch (Throwable t) {
            AnrHandler.onStackTraceCrash();
            stack = new StackTraceElement[0];
        }
        return new SampleResult(thread, stack, System.currentTimeMillis());
    }
}
