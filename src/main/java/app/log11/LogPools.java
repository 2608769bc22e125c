/*
 * Holds the shared record pool and builder pool, eight slots each, and sizes each borrowed builder
 * from the text it will hold.
 */
package app.log11;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class LogPools {

    public static final byte OVERHEAD = 0x3C;

    public static RecordPool eventPool  = new RecordPool(8);
    public static BuilderPool bufferPool = new BuilderPool(8);

    public static LogRecord2 obtainEvent() {
        Object result = PatchProxy.apply(null, null, LogPools.class, "4");
        if (result != PatchProxyResult.class) {
            return (LogRecord2) result;
        }
        return eventPool.obtain();
    }
    public static ReusableBuilder obtainBuffer(String tag, String message) {
        Object result = PatchProxy.applyTwoRefs(tag, message, null, LogPools.class, "2");
        if (result != PatchProxyResult.class) {
            return (ReusableBuilder) result;
        }
        // Capacity is the tag length plus the message length plus 60 for the fixed parts, with
        // null counted as 0. Tag Net and a 10-character message give 3 + 60 + 10 = 73.
        int estimated = (tag != null ? tag.length() : 0) + OVERHEAD +
                (message != null ? message.length() : 0);
        return bufferPool.obtain(estimated);
    }
    /**
     * Records and builders go back to their pools only through these two methods.
     */
    public static void recycleEvent(LogRecord2 event) {
        if (PatchProxy.applyVoidOneRefs(event, null, LogPools.class, "5")) {
            return;
        }
        eventPool.release(event);
    }
    public static void recycleBuffer(ReusableBuilder buffer) {
        if (PatchProxy.applyVoidOneRefs(buffer, null, LogPools.class, "3")) {
            return;
        }
        bufferPool.release(buffer);
    }
}
