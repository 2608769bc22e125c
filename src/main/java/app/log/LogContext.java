package app.log;

/** Names one operation in log lines and measures how long it took. */
public class LogContext {
    private final String tag;
    private final long startMs = System.currentTimeMillis();

    public LogContext(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getErrorMessage(Throwable error) {
        return tag + " failed after " + (System.currentTimeMillis() - startMs) + "ms: "
                + (error == null ? "unknown error" : error);
    }

    public String getEndMessage() {
        return tag + " done in " + (System.currentTimeMillis() - startMs) + "ms";
    }
}
