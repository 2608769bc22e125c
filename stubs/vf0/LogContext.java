// Outside code (the IM SDK's log helpers): names one operation and formats its log lines.
package vf0;

public class LogContext {
    private final String name;

    public LogContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String withMessage(String message) {
        return name + " " + message;
    }

    public String withException(Throwable throwable) {
        return name + " failed: " + (throwable == null ? "null" : throwable.toString());
    }
}
