// Stand-in for the telemetry runtime's stored event: the encoded payload with its name, times and metadata.
package runtime;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EventInternal {

    /**
     * Only payload, uptime and metadata can be read back; the library's event also exposes its
     * transport name and event time.
     */
    private final String transportName;
    private final byte[] payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    public EventInternal(String transportName, byte[] payload, long eventMillis, long uptimeMillis,
            Map<String, String> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata == null ? new HashMap<>() : new HashMap<>(metadata);
    }

    public byte[] getPayload() {
        return payload;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    public Map<String, String> getMetadata() {
        return Collections.unmodifiableMap(metadata);
    }
}
