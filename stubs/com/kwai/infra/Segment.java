// Outside code (the tracing library's segment helpers): reads the trace id out of a serialized trace context.
package com.kwai.infra;

import android.text.TextUtils;

public final class Segment {
    private Segment() {
    }

    /**
     * A trace context is "traceId" or "traceId:spanId[:...]"; the trace id is the part before the
     * first colon. An empty context gives "".
     */
    public static String getTraceIdFromContext(String traceContext) {
        if (TextUtils.isEmpty(traceContext)) {
            return "";
        }
        int colon = traceContext.indexOf(':');
        return colon < 0 ? traceContext : traceContext.substring(0, colon);
    }
}
