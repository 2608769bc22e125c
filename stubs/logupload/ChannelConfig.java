// Log upload SDK (outside code): the upload timing of one log channel.
package logupload;

public final class ChannelConfig {
    /** Wait before the first upload after events arrive. */
    public final long initialDelayMs;
    /** Gap between regular uploads. */
    public final long intervalMs;
    /** Wait before retrying a failed upload. */
    public final long retryDelayMs;
    /** Longest wait an event may spend queued. */
    public final long maxWaitMs;

    private ChannelConfig(long initialDelayMs, long intervalMs, long retryDelayMs, long maxWaitMs) {
        this.initialDelayMs = initialDelayMs;
        this.intervalMs = intervalMs;
        this.retryDelayMs = retryDelayMs;
        this.maxWaitMs = maxWaitMs;
    }

    public static ChannelConfig create(long initialDelayMs, long intervalMs, long retryDelayMs, long maxWaitMs) {
        return new ChannelConfig(initialDelayMs, intervalMs, retryDelayMs, maxWaitMs);
    }
}
