/*
 * Static no-op fallbacks for TraceSession: both getters return null, both flags return false, and
 * every setter and clearTrace discard their input, so after setTraceId the id still reads as null.
 */
package elvoto;

public final class TraceSessionDefaults {

    public static String getTraceId(TraceSession _this) {
        return null;
    }

    public static String getTraceType(TraceSession _this) {
        return null;
    }

    public static boolean isRecording(TraceSession _this) {
        return false;
    }

    public static boolean isEnabled(TraceSession _this) {
        return false;
    }

    public static void setTraceId(TraceSession _this, String traceId) {
    }

    public static void setTraceType(TraceSession _this, String traceType) {
    }

    public static void setStatus(TraceSession _this, String status) {
    }

    public static void clearTrace(TraceSession _this) {
    }
}
