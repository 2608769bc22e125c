// Stand-in for the camera SDK's trace callback contract: what the app is told about native trace sections.
package tracing;

/** Receives the native trace: start and stop requests (answer true to accept) and each decoded section. */
public interface TraceCallback {
    boolean onStartTrace(long timeStampMs);

    boolean onStopTrace(long timeStampMs);

    void onReadTraceInfo(String sectionName, long startTimeMs, long startTimeStampMs, long durationMs, String extraInfo);
}
