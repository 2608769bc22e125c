package logging;

/** Names one operation and marks its begin and end in trace log lines, with the time it took. */
public class LogTag {
    private final String name;
    private final long beginMs = System.currentTimeMillis();

    public LogTag(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String beginMessage() {
        return name + " begin";
    }

    public String endMessage(String message) {
        return name + " end, cost " + (System.currentTimeMillis() - beginMs) + "ms, " + message;
    }
}
