/*
 * Records its creation time and builds one text line per call; it does not write to any log
 * itself. Every public method hands its step name and parts to compose, and only end adds the time
 * elapsed since construction.
 */
package logging;

/** Names one operation in the IM SDK's log lines: each method gives a line that starts with that name. */
public class LogContext<T> {
    private final String name;
    /**
     * Set once in the constructor. end measures against it, so the cost counts from when the
     * context was created, not from begin.
     */
    private final long startMs;

    public LogContext(String name) {
        this.name = name;
        this.startMs = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String format(Object... parts) {
        return compose("format", parts);
    }

    public String begin(Object... parts) {
        return compose("begin", parts);
    }

    public String failure(Object... parts) {
        return compose("failure", parts);
    }

    public String message(Object... parts) {
        return compose("message", parts);
    }

    public String end(Object... parts) {
        return compose("end", parts);
    }

    public String appendError(Object... parts) {
        return compose("appendError", parts);
    }

    public String appendMessage(Object... parts) {
        return compose("appendMessage", parts);
    }

    public String event(Object... parts) {
        return compose("event", parts);
    }

    public String mark(Object... parts) {
        return compose("mark", parts);
    }

    public String append(Object... parts) {
        return compose("append", parts);
    }

    public String withMessage(Object... parts) {
        return compose("withMessage", parts);
    }

    public String withError(Object... parts) {
        return compose("withError", parts);
    }

    public String formatMessage(Object... parts) {
        return compose("formatMessage", parts);
    }

    public String formatException(Object... parts) {
        return compose("formatException", parts);
    }

    private String compose(String step, Object[] parts) {
        StringBuilder line = new StringBuilder(name).append(' ').append(step);
        // Worked example: a context named sendMsg created 35 ms before end("ok") yields "sendMsg
        // end cost=35ms ok".
        if ("end".equals(step)) {
            line.append(" cost=").append(System.currentTimeMillis() - startMs).append("ms");
        }
        // A null array, as from passing an explicit null cast to Object[], adds no parts. A null
        // element prints as null.
        if (parts != null) {
            for (Object part : parts) {
                line.append(' ');
                if (part instanceof Throwable) {
                    Throwable error = (Throwable) part;
                    // A throwable is shortened to its simple class name and message, with no stack
                    // trace, so an IOException("closed") shows as "IOException: closed".
                    line.append(error.getClass().getSimpleName()).append(": ").append(error.getMessage());
                } else {
                    line.append(part);
                }
            }
        }
        return line.toString();
    }
}
