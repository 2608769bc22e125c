// Outside code (the IM SDK's log helpers): names one operation and marks its start and end in log lines.
package imlog;

public class LogContext {
    private final String name;
    private final long startMs = System.currentTimeMillis();

    public LogContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String startMessage() {
        return name + " start";
    }

    public String endMessage(String message) {
        return name + " end, cost " + (System.currentTimeMillis() - startMs) + "ms" + message;
    }
}
