package app.network;

import com.kuaishou.android.vader.Channel;

import java.util.Collections;
import java.util.Map;

import logupload.ChannelConfig;
import logupload.LogUploader;
import vader.VaderLogger;

/**
 * How a log report leaves the device: one uploader per channel (real time, high frequency,
 * normal), each channel's upload timing, and the sink that hears the log store's own events.
 */
public final class ConnectionInfo {
    /** The name of the connection a logger uses unless it names another. */
    public static final String DEFAULT_NAME = "default";

    public final String name;
    public final LogUploader realTimeUploader;
    public final LogUploader highFreqUploader;
    public final LogUploader normalUploader;
    public final Map<Channel, ChannelConfig> channelConfigs;
    public final VaderLogger logger;

    private ConnectionInfo(String name, LogUploader realTimeUploader, LogUploader highFreqUploader,
            LogUploader normalUploader, Map<Channel, ChannelConfig> channelConfigs, VaderLogger logger) {
        this.name = name;
        this.realTimeUploader = realTimeUploader;
        this.highFreqUploader = highFreqUploader;
        this.normalUploader = normalUploader;
        this.channelConfigs = Collections.unmodifiableMap(channelConfigs);
        this.logger = logger;
    }

    public static ConnectionInfo create(String name, LogUploader realTimeUploader, LogUploader highFreqUploader,
            LogUploader normalUploader, Map<Channel, ChannelConfig> channelConfigs, VaderLogger logger) {
        return new ConnectionInfo(name, realTimeUploader, highFreqUploader, normalUploader, channelConfigs, logger);
    }
}
