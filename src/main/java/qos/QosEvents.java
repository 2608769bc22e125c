/*
 * Static counterparts of QosListener's three callbacks, each taking the listener first. All bodies
 * are empty, so calls return at once without touching the listener.
 */
package qos;

import androidx.annotation.WorkerThread;

import java.nio.ByteBuffer;

public final class QosEvents {
    public static void dispatchQosData(QosListener listener, int streamType, ByteBuffer buffer,
                                       int length, int width, int height, long timestamp,
                                       short layout, int orientation) {
    }

    public static void dispatchQosState(QosListener listener, int streamType, int state) {
    }

    @WorkerThread
    public static void dispatchQosUpdate(QosListener listener, int streamType, String updateData) {
    }
}
