/*
 * Process-wide store of TraceRecords split across four lists. addRecord only builds a record and
 * appends it to pendingRecords; nothing in this class moves records into the other three lists.
 * The getters return the live lists, not copies, so a caller that adds or removes entries changes
 * the shared state.
 */
package app.trace;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TraceRecordCollector {

    /**
     * CopyOnWriteArrayList lets threads append while other threads iterate, with no
     * ConcurrentModificationException; the cost is that each write copies the backing array.
     */
    public List<TraceRecord> mainRecords = new CopyOnWriteArrayList<>();
    public List<TraceRecord> secondaryRecords = new CopyOnWriteArrayList<>();
    public List<TraceRecord> pendingRecords = new CopyOnWriteArrayList<>();
    public List<TraceRecord> finishedRecords = new CopyOnWriteArrayList<>();

    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once and
     * thread-safely, on the first getInstance call that reaches it.
     */
    public static final class SingletonHolder {
        public static final TraceRecordCollector INSTANCE = new TraceRecordCollector();

        public static TraceRecordCollector getInstance() {
            return INSTANCE;
        }
    }

    public static TraceRecordCollector getInstance() {
        Object applied = PatchProxy.apply(null, null, TraceRecordCollector.class, "1");
        if (applied != PatchProxyResult.class) {
            return (TraceRecordCollector) applied;
        }
        return SingletonHolder.getInstance();
    }

    public List<TraceRecord> getFinishedRecords() {
        return finishedRecords;
    }

    public List<TraceRecord> getSecondaryRecords() {
        return secondaryRecords;
    }

    public List<TraceRecord> getMainRecords() {
        return mainRecords;
    }

    public List<TraceRecord> getPendingRecords() {
        return pendingRecords;
    }

    public void addRecord(final String key,
                          final String tag,
                          final String path,
                          final long startTime,
                          final long endTime) {
        if (PatchProxy.isSupport(TraceRecordCollector.class) && PatchProxy.applyVoid(new Object[]{key, tag, path, Long.valueOf(startTime), Long.valueOf(endTime)}, this, TraceRecordCollector.class, "4")) {
            return;
        }
        TraceRecord record = new TraceRecord(key, tag, path, startTime, endTime);
        pendingRecords.add(record);
    }
}
