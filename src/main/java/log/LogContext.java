/*
 * Builds text lines for one named operation without logging them. Each public method puts its own
 * step word after the name, then the given parts separated by spaces. The clock starts when the
 * object is created, so only the end line reports elapsed time.
 */
package log;

/** Names one operation in the IM SDK's log lines: each method gives a line that starts with that name. */
public class LogContext {
    private final String name;
    /**
     * Wall-clock start, read once in the constructor; end lines measure from here.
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

    public String message(Object... parts) {
        return compose("message", parts);
    }

    public String error(Object... parts) {
        return compose("error", parts);
    }

    public String errorMessage(Object... parts) {
        return compose("errorMessage", parts);
    }

    public String start(Object... parts) {
        return compose("start", parts);
    }

    public String step(Object... parts) {
        return compose("step", parts);
    }

    public String failed(Object... parts) {
        return compose("failed", parts);
    }

    public String end(Object... parts) {
        return compose("end", parts);
    }

    public String prefix(Object... parts) {
        return compose("prefix", parts);
    }

    public String describe(Object... parts) {
        return compose("describe", parts);
    }

    /** A line of this operation carrying the given message. */
    public String wrap(Object... parts) {
        // The step word here is "info", while wrapError shares "error" with the error method.
        return compose("info", parts);
    }

    /** A line of this operation reporting the given error. */
    public String wrapError(Object... parts) {
        return compose("error", parts);
    }

    /**
     * Example: a LogContext named "sync" whose end("ok") runs 120 ms after creation yields "sync
     * end cost=120ms ok".
     */
    private String compose(String step, Object[] parts) {
        StringBuilder line = new StringBuilder(name).append(' ').append(step);
        if ("end".equals(step)) {
            line.append(" cost=").append(System.currentTimeMillis() - startMs).append("ms");
        }
        if (parts != null) {
            for (Object part : parts) {
                line.append(' ');
                // A throwable shows as its simple class name and message, with no stack trace: new
                // IOException("timeout") becomes "IOException: timeout"; a null part prints as
                // "null", and a null array adds nothing.
                if (part instanceof Throwable) {
                    Throwable error = (Throwable) part;
                    line.append(error.getClass().getSimpleName()).append(": ").append(error.getMessage());
                } else {
                    line.append(part);
                }
            }
        }
        return line.toString();
    }
}
