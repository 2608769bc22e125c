// Dynamic-UI engine's metrics records (outside code): one traced event of a page container, serialised to JSON for the desktop metrics tool.
package records;

import java.util.concurrent.atomic.AtomicLong;

/** What every record carries: its process-unique id and the bundle and container it belongs to. */
public class BaseRecord {
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    public final long id = NEXT_ID.getAndIncrement();
    /** Start of the event, in ms since the epoch. */
    public final long timestamp = System.currentTimeMillis();
    public String bundleName;
    public int bundleVersion;
    public String containerName;
}
