// Camera engine helper (outside code): makes the frame buffers of a camera or player session's buffer pool, all of one size.
package session;

import androidx.annotation.NonNull;

import com.kwai.camerasdk.videoCapture.FrameBuffer;

import common.FrameBufferPool;

public class FrameBufferFactory implements FrameBufferPool.Factory<FrameBuffer> {

    private final int capacity;

    public FrameBufferFactory(int capacity) {
        this.capacity = capacity;
    }

    @NonNull
    @Override
    public FrameBuffer create() {
        return new FrameBuffer(capacity);
    }
}
