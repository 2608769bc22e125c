package log;

/** Names one operation (a logic id) and builds the start, end and failure lines of its log. */
public class LogTrace {
    private final String name;
    private final long startMs = System.currentTimeMillis();

    public LogTrace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The tag of the operation's log lines. */
    public String startTag() {
        return name;
    }

    public String endMessage() {
        return name + " end, cost " + (System.currentTimeMillis() - startMs) + "ms";
    }

    public String failMessage(Throwable throwable) {
        return name + " failed: " + (throwable == null ? "null" : throwable.toString()) + " ";
    }
}
