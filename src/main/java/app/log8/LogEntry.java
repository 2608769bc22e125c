/*
 * Base log record carrying just a tag, which each entry type in this package prints first.
 */
package app.log8;

public class LogEntry {
    public final String tag;

    public LogEntry(String tag) {
        this.tag = tag;
    }
}
