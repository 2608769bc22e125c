/*
 * Models a log line made of a tag, a key, a value and optional extra strings. The factories pick
 * the event or custom tag from LogSink, and toString flattens everything into one comma-separated
 * line prefixed by the tag.
 */
package app.log8;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class BatchLogEntry extends LogEntry {
    public final String key;
    public final String value;
    public final String[] extras;

    public BatchLogEntry(String tag, String key, String value, String[] extras) {
        super(tag);
        this.key = key;
        this.value = value;
        this.extras = extras;
    }

    public static BatchLogEntry newEvent(String key, String value, String... extras) {
        // When PatchProxy returns anything other than the PatchProxyResult.class marker, that
        // object is returned instead of building the entry; the same check opens each method here.
        Object result = PatchProxy.applyThreeRefs(key, value, extras, null, BatchLogEntry.class, "2");
        if (result != PatchProxyResult.class) {
            return (BatchLogEntry) result;
        }
        return new BatchLogEntry(LogSink.EVENT_TYPE, key, value, extras);
    }

    public static BatchLogEntry newCustom(String key, String value, String... extras) {
        Object result = PatchProxy.applyThreeRefs(key, value, extras, null, BatchLogEntry.class, "1");
        if (result != PatchProxyResult.class) {
            return (BatchLogEntry) result;
        }
        return new BatchLogEntry(LogSink.CUSTOM_TYPE, key, value, extras);
    }

    @NonNull
    @Override
    public String toString() {
        Object result = PatchProxy.apply(null, this, BatchLogEntry.class, "3");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        // A null key or value prints as empty so later fields keep their positions, while null
        // extras are dropped entirely; for example newEvent(null, "v", "a", null, "b") gives
        // "E:,v,a,b".
        StringBuilder sb = new StringBuilder(tag + ":");
        sb.append(key == null ? "" : key)
                .append(LogSink.SEPARATOR)
                .append(value == null ? "" : value);
        if (extras != null) {
            for (String extra : extras) {
                if (extra == null) {
                    continue;
                }
                sb.append(LogSink.SEPARATOR)
                        .append(extra);
            }
        }
        return sb.toString();
    }
}
