/*
 * A single callback carrying one stream's buffer with its length, size, timestamp, layout and
 * orientation.
 */
package qos;

import java.nio.ByteBuffer;

public interface QosDataListener {
    void onQosData(int streamType, ByteBuffer buffer, int length, int width, int height,
                   long timestamp, short layout, int orientation);
}
