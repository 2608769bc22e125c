/*
 * Callbacks for a stream identified by an int type: raw frame data with size and timing, int state
 * changes, and string event updates.
 */
package qos;

import androidx.annotation.WorkerThread;

import java.nio.ByteBuffer;

public interface QosListener {
    void onQosData(int streamType, ByteBuffer buffer, int length, int width, int height,
                   long timestamp, short layout, int orientation);

    void onQosState(int streamType, int state);

    @WorkerThread
    void onQosEventUpdated(int streamType, String updateData);
}
