/*
 * Callback contract for named events with string arguments, open and close notices, buffer and
 * frame delivery with four ints and a timestamp, key-value options, ranges, flags and a
 * ConnectionCallback.
 */
package bridge;

import androidx.annotation.NonNull;

import connection.ConnectionCallback;

import java.nio.ByteBuffer;

public interface BridgeListener {
    void callWithArgs(String name, String[] args);

    void notifyOpen(String name);

    void notifyClose(String name);

    void sendBuffer(String name, ByteBuffer buffer, int i, int j, int k, int l, long timestamp);

    void sendFrame(ByteBuffer buffer, int i, int j, int k, int l, long timestamp);

    void setOption(String key, String value, int i, boolean flag);

    void removeOption(String key);

    /**
     * Per the androidx NonNull annotation, callers are expected never to pass null here.
     */
    void setCallback(@NonNull ConnectionCallback callback);

    void setRange(String name, int i, int j);

    void setFlags(int i, int j, int k, boolean flag);
}
