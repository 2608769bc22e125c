/*
 * Streaming engine contract: configuration from a connection config, connecting to an ip and port
 * with a uid, sending video frames or raw bytes, QoS listener registration, timestamps and
 * teardown.
 */
package stream2;

import app.qos.QosListener;

import com.kuaishou.stream.model.StreamEngineVideoFrameParam;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import streamconfig.StreamConfig;
import streamstatus.StreamStatusCallback;

public interface StreamEngine {
    int configure(@NotNull StreamConfig.ConnectionConfig config);
    /**
     * ip and callback are marked Nullable, so implementations must accept null for both.
     */
    void connect(@Nullable String ip, int port, int uid, @Nullable StreamStatusCallback callback);
    void setCallback(@NotNull QosListener listener);
    boolean sendVideoFrame(@NotNull StreamEngineVideoFrameParam frame);
    int sendData(@NotNull byte[] data);
    void setListener(@NotNull QosListener listener);
    int disconnect();
    void setTimestamp(long timestamp);
    void release();
}
