/*
 * Bounded map of frames keyed by timestamp. addFrame logs a warning and refuses a frame once
 * capacity entries are held, removeFrame frees a slot, and both methods lock the same instance.
 */
package app.text.proto;

import android.annotation.SuppressLint;

import java.util.HashMap;
import java.util.Map;

import ocr.proto.VisionLogger;

public final class FrameBuffer2 {
    public final int capacity;

    public final Map frames;

    @SuppressLint({"UseSparseArrays"})
    public FrameBuffer2(int capacity) {
        this.capacity = capacity;
        this.frames = new HashMap();
    }

    public final synchronized boolean addFrame(Object object, long timestamp) {
        // This is an equality test, so with capacity 0 every frame is dropped. When the map is
        // full, a timestamp that is already present is refused as well, even though put would only
        // replace it.
        if (this.frames.size() == this.capacity) {
            VisionLogger.LOGGER.warn(this, "Buffer is full. Drop frame " + timestamp);
            return false;
        }
        else {
            this.frames.put(timestamp, object);
            return true;
        }
    }

    public final synchronized void removeFrame(long timestamp) {
        this.frames.remove(timestamp);
    }
}
