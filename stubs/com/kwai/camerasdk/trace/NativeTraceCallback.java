// Stand-in for the camera engine's native trace callback: native code asks it to start and stop a
// trace and hands over the trace buffer when it is full.
package com.kwai.camerasdk.trace;

public interface NativeTraceCallback {
    boolean onStartTrace(long timeStampMs);

    boolean onStopTrace(long timeStampMs);

    int onTraceInfoBufferFull(long written);
}
