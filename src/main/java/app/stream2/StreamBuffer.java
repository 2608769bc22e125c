/*
 * Plain holder pairing a ByteBuffer with position, limit, timestamp, flags and length.
 */
package app.stream2;

import java.nio.ByteBuffer;

public class StreamBuffer {
    public ByteBuffer buffer;
    public int position;
    public int limit;
    public long timestamp;
    public int flags;
    public int length;
}
