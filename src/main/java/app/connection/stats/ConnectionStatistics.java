/*
 * Holds mutable connection counters, a total duration, an event list and the connector's
 * connection info; nothing here updates, resets or synchronizes them.
 */
package app.connection.stats;

import com.kuaishou.live.longconnection.connector.Connector;

import java.util.ArrayList;
import java.util.List;

/**
 * Connection statistics
 */
public class ConnectionStatistics {

    public static final String STATISTICS_TAG = "ConnectionSumStatistics";

    /**
     * The list reference is final, but its contents can still be added to or cleared.
     */
    public final List<String> events = new ArrayList<>();
    public long totalDuration;
    public long totalCount;
    public int retryCount;
    public int failCount;

    public Connector.ConnectionInfo connector;
}
