/*
 * Holds one frame's byte array, timestamp, metadata pair, mode and flags in final fields, which
 * the constructor sets and getters expose.
 */
package app.text.proto;

import ocr.proto.IntPair;

public final class FrameData {
    public final int flags;

    public final IntPair metadata;

    public final long timestamp;

    public final int mode;

    public final byte[] data;

    /**
     * The parameters come in the order data, timestamp, metadata, mode, flags. The array is stored
     * by reference, so later writes by the caller show through getData.
     */
    public FrameData(byte[] data, long timestamp, IntPair intPair, int mode, int flags) {
        this.data = data;
        this.timestamp = timestamp;
        this.metadata = intPair;
        this.mode = mode;
        this.flags = flags;
    }
    public final long getTimestamp() {
        return this.timestamp;
    }

    public final IntPair getMetadata() {
        return this.metadata;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final int getMode() {
        return this.mode;
    }

    public final int getFlags() {
        return this.flags;
    }
}
