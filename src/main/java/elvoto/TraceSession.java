/*
 * Declares a trace session with an id, type, status, enabled and recording flags, and a reset.
 */
package elvoto;

public interface TraceSession {
    void clearTrace();

    String getTraceId();

    String getTraceType();

    boolean isEnabled();

    boolean isRecording();

    void setStatus(String callback);

    void setTraceId(String key);

    void setTraceType(String value);
}
